/*
 * Walks six SQL collection mappings through both directions and prints what it sees. Each block
 * hands a mapping's factory a datum built by array() and struct(), casts the result back, and
 * passes its length, element type name and a slice to read(). It then builds a collection in Java,
 * binds it with toDatum on the shared connection c, and prints the datum through bound(), whose
 * text() renders nested collections and objects. The edge block reuses both number arrays from the
 * first block, so that block must run first.
 */
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.stream.Collectors;

import oracle.spatial.type.*;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.Datum;
import oracle.sql.NUMBER;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

//---------------------------------------------------------------------
/**
 * Runs each of the six mappings both ways: reads a collection from the datum that a query hands
 * over, then builds one in Java and binds it with toDatum. There is no database here: the
 * connection is null and stubs/ stands in for the driver and the type dictionary.
 */
public class SdoTypesExample
{
  /**
   * Every descriptor lookup and toDatum call here gets this null, which works only because the
   * descriptor lookups do not use the connection.
   */
  static final Connection c = null;

  public static void main(String[] args) throws SQLException
  {
    // The third element is a SQL NULL, given as a Java null among the datums.
    SdoNumberArray numbers = (SdoNumberArray)SdoNumberArray.getORADataFactory().create(
      array("MDSYS.SDO_NUMBER_ARRAY", n(1), n(2.5), null), Types.ARRAY);
    // Five elements are asked for from index 2 of a three-element array, but the slice stops at
    // the end, so it holds only indexes 2 and 3: 2.5 and the null.
    read(numbers, numbers.length(), numbers.getBaseTypeName(), new SdoNumberArray(numbers.getArray(2, 5)));
    SdoNumberArray builtNumbers = new SdoNumberArray(new NUMBER[] { n(7) });
    // Indexes start at 1, so index 2 lies one past the end of the one-element array; the set there
    // grows it to hold 7 and 8.
    builtNumbers.setElement(n(8), 2);
    bound(builtNumbers.toDatum(c));

    SdoOrdinateArray ordinates = (SdoOrdinateArray)SdoOrdinateArray.getORADataFactory().create(
      array("MDSYS.SDO_ORDINATE_ARRAY", n(10), n(20), n(30.5), n(40)), Types.ARRAY);
    // From index 2 with count 2 the slice holds the second and third ordinates, 20 and 30.5.
    read(ordinates, ordinates.length(), ordinates.getBaseTypeName(), new SdoOrdinateArray(ordinates.getArray(2, 2)));
    bound(new SdoOrdinateArray(new NUMBER[] { n(0), n(0), n(5), n(5) }).toDatum(c));

    SdoElemInfoArray elemInfo = (SdoElemInfoArray)SdoElemInfoArray.getORADataFactory().create(
      array("MDSYS.SDO_ELEM_INFO_ARRAY", n(1), n(1003), n(1)), Types.ARRAY);
    // Index 3 is the last of three elements, so the one-element slice holds 1.
    read(elemInfo, elemInfo.length(), elemInfo.getBaseTypeName(), new SdoElemInfoArray(elemInfo.getArray(3, 1)));
    bound(new SdoElemInfoArray(new NUMBER[] { n(1), n(2), n(1) }).toDatum(c));

    // Each element of an edge array is itself an SDO_NUMBER_ARRAY datum, so the outer array() call
    // nests two inner ones, holding (1,2) and (3).
    SdoEdgeArray edges = (SdoEdgeArray)SdoEdgeArray.getORADataFactory().create(
      array("MDSYS.SDO_EDGE_ARRAY", array("MDSYS.SDO_NUMBER_ARRAY", n(1), n(2)),
        array("MDSYS.SDO_NUMBER_ARRAY", n(3))), Types.ARRAY);
    // From index 2 with count 1 the slice holds just the inner array with 3.
    read(edges, edges.length(), edges.getBaseTypeName(), new SdoEdgeArray(edges.getArray(2, 1)));
    // Binding this edge array gives a datum that nests one collection per inner number array, and
    // text() prints each inner one in full.
    bound(new SdoEdgeArray(new SdoNumberArray[] { numbers, builtNumbers }).toDatum(c));

    // Each element is an SDO_TGL_OBJECT struct whose two NUMBER attributes SdoTglObject's factory
    // reads by position, first as layer id and second as id.
    SdoTglObjectArray tglObjects = (SdoTglObjectArray)SdoTglObjectArray.getORADataFactory().create(
      array("MDSYS.SDO_TGL_OBJECT_ARRAY", struct("MDSYS.SDO_TGL_OBJECT", n(1), n(10)),
        struct("MDSYS.SDO_TGL_OBJECT", n(1), n(11))), Types.ARRAY);
    read(tglObjects, tglObjects.length(), tglObjects.getBaseTypeName(), new SdoTglObjectArray(tglObjects.getArray(2, 1)));
    bound(new SdoTglObjectArray(new SdoTglObject[] { new SdoTglObject(n(2), n(20)) }).toDatum(c));

    SdoTopoObjectArray topoObjects = (SdoTopoObjectArray)SdoTopoObjectArray.getORADataFactory().create(
      array("MDSYS.SDO_TOPO_OBJECT_ARRAY", struct("MDSYS.SDO_TOPO_OBJECT", n(5), n(2)),
        struct("MDSYS.SDO_TOPO_OBJECT", n(6), n(3))), Types.ARRAY);
    // Index 1 with count 1 keeps only the first object, (5,2).
    read(topoObjects, topoObjects.length(), topoObjects.getBaseTypeName(), new SdoTopoObjectArray(topoObjects.getArray(1, 1)));
    // The trailing null is an element with no object; if it reaches the datum as a null, text()
    // prints it as null.
    bound(new SdoTopoObjectArray(new SdoTopoObject[] { new SdoTopoObject(n(7), n(1)), null }).toDatum(c));
  }
  //---------------------------------------------------------------------
  /* the database's part: the datums a query hands over */
  //---------------------------------------------------------------------
  static NUMBER n(double d)
  { return new NUMBER(d); }

  /**
   * Throws SQLException for a collection name the descriptor lookup does not know; every
   * collection datum in main comes from here.
   */
  static ARRAY array(String sqlName, Datum... elements) throws SQLException
  { return new ARRAY(ArrayDescriptor.createDescriptor(sqlName, c), c, elements); }

  /**
   * Declares no SQLException, unlike array(), because the struct descriptor lookup accepts any
   * name.
   */
  static STRUCT struct(String sqlName, Datum... attributes)
  { return new STRUCT(StructDescriptor.createDescriptor(sqlName, c), c, attributes); }
  //---------------------------------------------------------------------
  /* printing */
  //---------------------------------------------------------------------
  static void read(Object wrapper, int length, String baseTypeName, Object slice)
  {
    // The wrapper and slice print through their own toString; length and base type name are the
    // values main read just before this call.
    System.out.println("read  " + wrapper + "\n      length " + length + " of " + baseTypeName
      + ", slice " + slice);
  }

  static void bound(Datum d)
  {
    System.out.println("bound " + text(d));
  }

  /**
   * A datum's text: a NUMBER's value, or a collection's or object's type name and contents.
   */
  static String text(Datum d)
  {
    // SQL NULL elements reach here as Java nulls, inside nested collections as well as at the top.
    if (d == null) return "null";
    if (d instanceof NUMBER) return ((NUMBER)d).stringValue();
    // A datum that is neither NUMBER nor ARRAY is taken to be a STRUCT, so any other Datum
    // subclass fails this cast.
    String name = (d instanceof ARRAY) ? ((ARRAY)d).getSQLTypeName() : ((STRUCT)d).getSQLTypeName();
    Datum[] parts = (d instanceof ARRAY) ? ((ARRAY)d).getOracleArray() : ((STRUCT)d).getOracleAttributes();
    // Recurses into every part, so a bound object with attributes 2 and 20 prints as
    // MDSYS.SDO_TGL_OBJECT(2,20).
    return name + "(" + Arrays.stream(parts).map(SdoTypesExample::text).collect(Collectors.joining(",")) + ")";
  }
}
