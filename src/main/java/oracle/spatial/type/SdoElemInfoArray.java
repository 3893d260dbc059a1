/*
 * Wraps the database collection type named in _SQL_NAME as an array of raw NUMBER values for JDBC
 * reads and writes. A single MutableArray field carries the data. It is filled by a constructor or
 * by create, changed and read through the get and set methods, and sent back by toDatum under the
 * SQL type name. One shared instance, returned by getORADataFactory, serves as the factory that
 * builds wrappers from fetched values.
 */
package oracle.spatial.type;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jpub.runtime.MutableArray;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.Datum;
import oracle.sql.NUMBER;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

//---------------------------------------------------------------------
public class SdoElemInfoArray implements ORAData, ORADataFactory
{
  //---------------------------------------------------------------------
  public static final String _SQL_NAME = "MDSYS.SDO_ELEM_INFO_ARRAY";
  public static final int _SQL_TYPECODE = Types.ARRAY;

  /**
   * Backing store for all elements; every accessor and toDatum go through it, and create swaps it
   * out for a fetched array.
   */
  MutableArray _array;

  /**
   * Factory singleton; its own array is never filled, and it exists so create can be called.
   */
  private static final SdoElemInfoArray _SdoElemInfoArrayFactory = new SdoElemInfoArray();

  public static ORADataFactory getORADataFactory()
  { return _SdoElemInfoArrayFactory; }
  //---------------------------------------------------------------------
  /* constructors */
  //---------------------------------------------------------------------
  public SdoElemInfoArray()
  {
    // The null is cast to the element array type, so this instance starts with no supplied
    // elements before create replaces its array.
    this((NUMBER[])null);
  }

  public SdoElemInfoArray(NUMBER[] a)
  {
    // With no factory the elements stay raw NUMBER values, which is why the accessors use the
    // Oracle-array calls.
    _array = new MutableArray(Types.NUMERIC, a, null);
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
    // A SQL NULL maps to null, not to an empty instance. sqlType is ignored, and a Datum that is
    // not an ARRAY throws ClassCastException at the cast.
    if (d == null) return null;
    SdoElemInfoArray a = new SdoElemInfoArray();
    // Replaces the default constructor's array with one over the fetched ARRAY, using the same
    // NUMERIC type and no element factory.
    a._array = new MutableArray(Types.NUMERIC, (ARRAY)d, null);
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
  public NUMBER[] getArray() throws SQLException
  {
    // The elements come back as NUMBER values, so the result is cast to NUMBER[].
    return (NUMBER[])_array.getOracleArray();
  }

  public NUMBER[] getArray(long index, int count) throws SQLException
  {
    // Returns count elements starting at index, as NUMBER values.
    return (NUMBER[])_array.getOracleArray(index, count);
  }

  public void setArray(NUMBER[] a) throws SQLException
  {
    _array.setOracleArray(a);
  }

  public void setArray(NUMBER[] a, long index) throws SQLException
  {
    _array.setOracleArray(a, index);
  }

  public NUMBER getElement(long index) throws SQLException
  {
    return (NUMBER) _array.getOracleElement(index);
  }

  public void setElement(NUMBER a, long index) throws SQLException
  {
    _array.setOracleElement(a, index);
  }
  //---------------------------------------------------------------------
  /* string convertor */
  //---------------------------------------------------------------------

  public String toString()
  {
   try
   {
    String s = _SQL_NAME + "(";
    NUMBER[] a = getArray();
    for (int i = 0; i < a.length; i++)
    {
      // Null elements are checked first because calling stringValue on null would throw
      // NullPointerException. For example, values 1, null and 3 give
      // "MDSYS.SDO_ELEM_INFO_ARRAY(1,null,3)".
      s += (a[i] == null) ? "null" : a[i].stringValue();
      // i + 1 < a.length holds for every element but the last, so no trailing comma is added.
      if (i + 1 < a.length) s += ",";
    }
    return s + ")";
   }
   catch(SQLException e)
   {
   // A failure while reading the elements is returned as the exception text, because toString
   // cannot throw SQLException.
   return e.toString();
   }
  }
}
