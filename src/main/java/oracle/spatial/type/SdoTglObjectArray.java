/*
 * Wraps the database object collection named in _SQL_NAME as an array of SdoTglObject values for
 * JDBC. The shared state is one MutableArray field. It is filled by a constructor or by create,
 * read and changed by the accessors, and sent back by toDatum under the SQL type name. Each
 * element goes through the SdoTglObject factory, and getORADataFactory returns the shared instance
 * that builds these wrappers from fetched values.
 */
package oracle.spatial.type;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jpub.runtime.MutableArray;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

//---------------------------------------------------------------------
public class SdoTglObjectArray implements ORAData, ORADataFactory
{
  //---------------------------------------------------------------------
  public static final String _SQL_NAME = "MDSYS.SDO_TGL_OBJECT_ARRAY";
  public static final int _SQL_TYPECODE = Types.ARRAY;

  /**
   * Holds the elements for all accessors, toDatum and toString; create replaces it on each new
   * wrapper.
   */
  MutableArray _array;

  /**
   * Factory singleton with no elements of its own; the driver uses it only to call create.
   */
  private static final SdoTglObjectArray _SdoTglObjectArrayFactory = new SdoTglObjectArray();

  public static ORADataFactory getORADataFactory()
  { return _SdoTglObjectArrayFactory; }
  //---------------------------------------------------------------------
  /* constructors */
  //---------------------------------------------------------------------
  public SdoTglObjectArray()
  {
    // Casts null to SdoTglObject[] so the array constructor runs with no supplied elements, which
    // create then overrides.
    this((SdoTglObject[])null);
  }

  public SdoTglObjectArray(SdoTglObject[] a)
  {
    // Elements are objects, hence java.sql.Types.STRUCT, and the SdoTglObject factory
    // that turns each one into a wrapper.
    _array = new MutableArray(Types.STRUCT, a, SdoTglObject.getORADataFactory());
  }
  //---------------------------------------------------------------------
  /* ORAData interface */
  //---------------------------------------------------------------------
  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }
  //---------------------------------------------------------------------
  /* ORADataFactory interface */
  //---------------------------------------------------------------------
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL becomes null. sqlType is ignored, and a Datum that is not an ARRAY fails the cast
    // with ClassCastException.
    if (d == null) return null;
    SdoTglObjectArray a = new SdoTglObjectArray();
    // Backs the new wrapper with the fetched ARRAY, using the same STRUCT type and element factory
    // as the constructor, so elements come back as SdoTglObject.
    a._array = new MutableArray(Types.STRUCT, (ARRAY)d, SdoTglObject.getORADataFactory());
    return a;
  }
  //---------------------------------------------------------------------
  public int length() throws SQLException
  {
    return _array.length();
  }

  public int getBaseType() throws SQLException
  {
    return _array.getBaseType();
  }

  public String getBaseTypeName() throws SQLException
  {
    return _array.getBaseTypeName();
  }

  public ArrayDescriptor getDescriptor() throws SQLException
  {
    return _array.getDescriptor();
  }
  //---------------------------------------------------------------------
  /* array accessor methods */
  //---------------------------------------------------------------------
  public SdoTglObject[] getArray() throws SQLException
  {
    // The result is sized from length() to match the current element count.
    return (SdoTglObject[])_array.getObjectArray(
      new SdoTglObject[_array.length()]);
  }

  public SdoTglObject[] getArray(long index, int count) throws SQLException
  {
    // Sized by sliceLength for this index and count instead of by count itself.
    return (SdoTglObject[])_array.getObjectArray(index,
      new SdoTglObject[_array.sliceLength(index, count)]);
  }

  public void setArray(SdoTglObject[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }

  public void setArray(SdoTglObject[] a, long index) throws SQLException
  {
    _array.setObjectArray(a, index);
  }

  public SdoTglObject getElement(long index) throws SQLException
  {
    return (SdoTglObject) _array.getObjectElement(index);
  }

  public void setElement(SdoTglObject a, long index) throws SQLException
  {
    _array.setObjectElement(a, index);
  }

  //---------------------------------------------------------------------
  /* string convertor */
  //---------------------------------------------------------------------
  public String toString()
  {
   try
   {
    String s = _SQL_NAME + "(";
    SdoTglObject[] a = getArray();
    for (int i = 0; i < a.length; i++)
    {
      // Concatenation uses each element's toString and prints a null element as "null". For
      // example, elements p and q give "MDSYS.SDO_TGL_OBJECT_ARRAY(p,q)", and no elements give
      // "MDSYS.SDO_TGL_OBJECT_ARRAY()".
      s += a[i];
      // The separator is skipped after the final element.
      if (i < a.length - 1)
        s += ",";
    }
    return s + ")";
   }
   catch(SQLException e)
   {
   // A failure reading the elements yields the exception text, since toString cannot declare
   // SQLException.
   return e.toString();
   }
  }
}
