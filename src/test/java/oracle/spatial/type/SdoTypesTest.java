/*
 * JUnit tests that build collection datums with array() and struct(), hand them to each mapping's
 * factory, and compare toString, lengths, element access and base type names. The same tests build
 * collections in Java and send them through bindAndRead, which binds with toDatum, checks the SQL
 * type name and reads the datum back with the same factory, so any change across the round trip
 * shows in the printed text. The later tests fix the index rules: indexes start at 1, slices stop
 * at the end, reads outside throw SQLException, and sets past the end grow the array with null
 * gaps.
 */
package oracle.spatial.type;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.SQLException;
import java.sql.Types;

import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.Datum;
import oracle.sql.NUMBER;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

import org.junit.jupiter.api.Test;

//---------------------------------------------------------------------
/**
 * Each mapping both ways: read from the datum a query hands over, and built in Java and bound
 * with toDatum; then the rules of indexes, slices and SQL NULL that they rest on.
 */
class SdoTypesTest
{
  //---------------------------------------------------------------------
  /* the database's part */
  //---------------------------------------------------------------------
  static NUMBER n(double d)
  { return new NUMBER(d); }

  /**
   * The descriptor lookup ignores the null connection but throws for any name outside its six
   * collection types.
   */
  static ARRAY array(String sqlName, Datum... elements) throws SQLException
  { return new ARRAY(ArrayDescriptor.createDescriptor(sqlName, null), null, elements); }

  static STRUCT struct(String sqlName, Datum... attributes)
  { return new STRUCT(StructDescriptor.createDescriptor(sqlName, null), null, attributes); }

  /**
   * Binds x, checks the datum's SQL type name, and reads the datum back through f.
   */
  static ORAData bindAndRead(ORAData x, String sqlName, ORADataFactory f) throws SQLException
  {
    // Every caller passes a collection mapping, so the datum is an ARRAY; an object mapping's
    // STRUCT would fail this cast.
    ARRAY d = (ARRAY)x.toDatum(null);
    assertEquals(sqlName, d.getSQLTypeName());
    // Reads back with the same Types.ARRAY code the tests use when reading datums built by
    // array().
    return f.create(d, Types.ARRAY);
  }
  //---------------------------------------------------------------------
  /* the jobs */
  //---------------------------------------------------------------------
  @Test
  void numberArray() throws SQLException
  {
    SdoNumberArray a = (SdoNumberArray)SdoNumberArray.getORADataFactory().create(
      array("MDSYS.SDO_NUMBER_ARRAY", n(1), n(2.5), n(10)), Types.ARRAY);
    // NUMBER text drops trailing zeros, so 1.0 prints as 1 and 10.0 as 10, while 2.5 stays 2.5.
    assertEquals("MDSYS.SDO_NUMBER_ARRAY(1,2.5,10)", a.toString());
    assertEquals(3, a.length());
    // Index 2 is the second element because indexes start at 1.
    assertEquals("2.5", a.getElement(2).stringValue());
    // The base type is the JDBC code of the elements, NUMERIC here, while the base type name comes
    // from the descriptor's element type.
    assertEquals(Types.NUMERIC, a.getBaseType());
    assertEquals("NUMBER", a.getBaseTypeName());
    assertEquals("MDSYS.SDO_NUMBER_ARRAY", a.getDescriptor().getName());

    SdoNumberArray b = new SdoNumberArray(new NUMBER[] { n(7) });
    // setArray without an index replaces the whole content, so 7 is gone and the round trip gives
    // (8,9).
    b.setArray(new NUMBER[] { n(8), n(9) });
    assertEquals("MDSYS.SDO_NUMBER_ARRAY(8,9)",
      bindAndRead(b, "MDSYS.SDO_NUMBER_ARRAY", SdoNumberArray.getORADataFactory()).toString());
    // Checks that binding leaves b with the descriptor toDatum looked up, though b was built in
    // Java.
    assertEquals("MDSYS.SDO_NUMBER_ARRAY", b.getDescriptor().getName());
  }

  @Test
  void ordinateArray() throws SQLException
  {
    SdoOrdinateArray a = (SdoOrdinateArray)SdoOrdinateArray.getORADataFactory().create(
      array("MDSYS.SDO_ORDINATE_ARRAY", n(10), n(20.5)), Types.ARRAY);
    assertEquals("MDSYS.SDO_ORDINATE_ARRAY(10,20.5)", a.toString());
    // getArray() with no arguments returns a zero-based Java array, so [1] is the second element,
    // unlike getElement(2).
    assertEquals("20.5", a.getArray()[1].stringValue());

    SdoOrdinateArray b = new SdoOrdinateArray(new NUMBER[] { n(0), n(5) });
    assertEquals("MDSYS.SDO_ORDINATE_ARRAY(0,5)",
      bindAndRead(b, "MDSYS.SDO_ORDINATE_ARRAY", SdoOrdinateArray.getORADataFactory()).toString());
  }

  @Test
  void elemInfoArray() throws SQLException
  {
    SdoElemInfoArray a = (SdoElemInfoArray)SdoElemInfoArray.getORADataFactory().create(
      array("MDSYS.SDO_ELEM_INFO_ARRAY", n(1), n(1003), n(1)), Types.ARRAY);
    assertEquals("MDSYS.SDO_ELEM_INFO_ARRAY(1,1003,1)", a.toString());

    SdoElemInfoArray b = new SdoElemInfoArray(new NUMBER[] { n(1), n(2) });
    // Index 2 lies inside the two-element array, so 3 replaces 2 rather than growing the array.
    b.setElement(n(3), 2);
    assertEquals("MDSYS.SDO_ELEM_INFO_ARRAY(1,3)",
      bindAndRead(b, "MDSYS.SDO_ELEM_INFO_ARRAY", SdoElemInfoArray.getORADataFactory()).toString());
  }

  @Test
  void edgeArray() throws SQLException
  {
    SdoEdgeArray a = (SdoEdgeArray)SdoEdgeArray.getORADataFactory().create(
      array("MDSYS.SDO_EDGE_ARRAY", array("MDSYS.SDO_NUMBER_ARRAY", n(1), n(2)),
        array("MDSYS.SDO_NUMBER_ARRAY", n(3))), Types.ARRAY);
    assertEquals("MDSYS.SDO_EDGE_ARRAY(MDSYS.SDO_NUMBER_ARRAY(1,2),MDSYS.SDO_NUMBER_ARRAY(3))",
      a.toString());
    // Element 2 is the inner array holding only 3, so its length is 1.
    assertEquals(1, a.getElement(2).length());
    // An edge array's elements are collections, so its base type is ARRAY and its base type name
    // is the inner collection type.
    assertEquals(Types.ARRAY, a.getBaseType());
    assertEquals("MDSYS.SDO_NUMBER_ARRAY", a.getBaseTypeName());

    SdoEdgeArray b = new SdoEdgeArray(new SdoNumberArray[] { new SdoNumberArray(new NUMBER[] { n(4) }) });
    ARRAY d = (ARRAY)b.toDatum(null);
    // Checks that the bound datum nests an ARRAY for each inner collection, each carrying its own
    // type name.
    assertEquals("MDSYS.SDO_NUMBER_ARRAY", ((ARRAY)d.getOracleArray()[0]).getSQLTypeName());
    assertEquals("MDSYS.SDO_EDGE_ARRAY(MDSYS.SDO_NUMBER_ARRAY(4))",
      SdoEdgeArray.getORADataFactory().create(d, Types.ARRAY).toString());
  }

  @Test
  void tglObjectArray() throws SQLException
  {
    SdoTglObjectArray a = (SdoTglObjectArray)SdoTglObjectArray.getORADataFactory().create(
      array("MDSYS.SDO_TGL_OBJECT_ARRAY", struct("MDSYS.SDO_TGL_OBJECT", n(1), n(10))), Types.ARRAY);
    assertEquals("MDSYS.SDO_TGL_OBJECT_ARRAY(MDSYS.SDO_TGL_OBJECT(1,10))", a.toString());
    assertEquals("10", a.getElement(1).getTgId().stringValue());
    assertEquals("MDSYS.SDO_TGL_OBJECT", a.getBaseTypeName());

    SdoTglObjectArray b = new SdoTglObjectArray(new SdoTglObject[] { new SdoTglObject(n(2), n(20)) });
    // Binding turns each object into a STRUCT element whose attributes keep the constructor's
    // order, so index 1 holds the id 20.
    STRUCT s = (STRUCT)((ARRAY)b.toDatum(null)).getOracleArray()[0];
    assertEquals("MDSYS.SDO_TGL_OBJECT", s.getSQLTypeName());
    assertEquals("20", ((NUMBER)s.getOracleAttributes()[1]).stringValue());
    assertEquals("MDSYS.SDO_TGL_OBJECT_ARRAY(MDSYS.SDO_TGL_OBJECT(2,20))",
      bindAndRead(b, "MDSYS.SDO_TGL_OBJECT_ARRAY", SdoTglObjectArray.getORADataFactory()).toString());
  }

  @Test
  void topoObjectArray() throws SQLException
  {
    SdoTopoObjectArray a = (SdoTopoObjectArray)SdoTopoObjectArray.getORADataFactory().create(
      array("MDSYS.SDO_TOPO_OBJECT_ARRAY", struct("MDSYS.SDO_TOPO_OBJECT", n(5), n(2))), Types.ARRAY);
    assertEquals("MDSYS.SDO_TOPO_OBJECT_ARRAY(MDSYS.SDO_TOPO_OBJECT(5,2))", a.toString());
    // getArray() is zero-based, so [0] is the only object, with topo id 5.
    assertEquals("5", a.getArray()[0].getTopoId().stringValue());

    SdoTopoObjectArray b = new SdoTopoObjectArray(new SdoTopoObject[] { new SdoTopoObject(n(7), n(1)) });
    assertEquals("MDSYS.SDO_TOPO_OBJECT_ARRAY(MDSYS.SDO_TOPO_OBJECT(7,1))",
      bindAndRead(b, "MDSYS.SDO_TOPO_OBJECT_ARRAY", SdoTopoObjectArray.getORADataFactory()).toString());
  }
  //---------------------------------------------------------------------
  /* the rules the jobs rest on */
  //---------------------------------------------------------------------
  @Test
  void sqlNullGivesNull() throws SQLException
  {
    // A null datum gives a null result from a collection factory and from an object factory alike.
    assertNull(SdoNumberArray.getORADataFactory().create(null, Types.ARRAY));
    assertNull(SdoTopoObject.getORADataFactory().create(null, Types.STRUCT));
    SdoTglObjectArray a = (SdoTglObjectArray)SdoTglObjectArray.getORADataFactory().create(
      array("MDSYS.SDO_TGL_OBJECT_ARRAY", null, struct("MDSYS.SDO_TGL_OBJECT", null, n(1))), Types.ARRAY);
    assertEquals("MDSYS.SDO_TGL_OBJECT_ARRAY(null,MDSYS.SDO_TGL_OBJECT(null,1))", a.toString());
    // Binding keeps the null element a null datum rather than an object with null attributes.
    assertNull(((ARRAY)a.toDatum(null)).getOracleArray()[0]);
  }

  @Test
  void slicesStopAtTheEnd() throws SQLException
  {
    SdoNumberArray a = new SdoNumberArray(new NUMBER[] { n(1), n(2), n(3) });
    // Five elements are asked of three from index 2; only indexes 2 and 3 exist, so the slice
    // holds two.
    assertEquals("MDSYS.SDO_NUMBER_ARRAY(2,3)", new SdoNumberArray(a.getArray(2, 5)).toString());
    // Index 4 is one past the end, so the slice is empty instead of an error.
    assertEquals(0, a.getArray(4, 1).length);
    SdoEdgeArray e = new SdoEdgeArray(new SdoNumberArray[] { a, a });
    // From index 2 of two elements with count 3, only one element remains.
    assertEquals(1, e.getArray(2, 3).length);
    // A start far past the end still gives an empty slice, not a negative length.
    assertEquals(0, e.getArray(9, 1).length);
  }

  @Test
  void getOutsideTheArrayThrows()
  {
    SdoOrdinateArray a = new SdoOrdinateArray(new NUMBER[] { n(1) });
    // Index 0 lies below the first index, 1, and index 2 lies past the only element; both throw.
    assertThrows(SQLException.class, () -> a.getElement(0));
    assertThrows(SQLException.class, () -> a.getElement(2));
    // A slice that starts below 1 throws, unlike one that starts past the end.
    assertThrows(SQLException.class, () -> a.getArray(0, 1));
  }

  @Test
  void setPastTheEndGrows() throws SQLException
  {
    SdoTopoObjectArray a = new SdoTopoObjectArray();
    // A collection made in Java has no descriptor until it is bound or read from a datum.
    assertNull(a.getDescriptor());
    // Setting index 2 of an empty array grows it to two elements and leaves index 1 null.
    a.setElement(new SdoTopoObject(n(1), n(1)), 2);
    assertEquals("MDSYS.SDO_TOPO_OBJECT_ARRAY(null,MDSYS.SDO_TOPO_OBJECT(1,1))", a.toString());
    SdoNumberArray b = new SdoNumberArray(new NUMBER[] { n(1), n(2) });
    // With an index, setArray writes element by element from there: 8 replaces 2 at index 2, and 9
    // lands at index 3, growing the array to three.
    b.setArray(new NUMBER[] { n(8), n(9) }, 2);
    assertEquals("MDSYS.SDO_NUMBER_ARRAY(1,8,9)", b.toString());
  }
}
