/*
 * Represents the database number collection named in _SQL_NAME as NUMBER values for JDBC code, and
 * SdoEdgeArray uses it as the element type. Its one MutableArray field is the shared state.
 * Constructors or create supply it, the accessors read and write it, and toDatum converts it back
 * under the SQL type name. The shared instance returned by getORADataFactory acts as the factory
 * that wraps fetched ARRAY values.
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
public class SdoNumberArray implements ORAData, ORADataFactory
{
  //---------------------------------------------------------------------
  public static final String _SQL_NAME = "MDSYS.SDO_NUMBER_ARRAY";
  public static final int _SQL_TYPECODE = Types.ARRAY;

  /**
   * Single source of truth for the elements; create overwrites it on the instance it builds.
   */
  MutableArray _array;

  /**
   * Factory singleton passed out by getORADataFactory, which SdoEdgeArray hands to its
   * MutableArray to wrap each inner collection.
   */
  private static final SdoNumberArray _SdoNumberArrayFactory = new SdoNumberArray();

  public static ORADataFactory getORADataFactory()
  { return _SdoNumberArrayFactory; }
  //---------------------------------------------------------------------
  /* constructors */
  //---------------------------------------------------------------------
  public SdoNumberArray()
  {
    // Delegates with a typed null array, leaving the instance without supplied elements until it
    // is set or replaced by create.
    this((NUMBER[])null);
  }

  public SdoNumberArray(NUMBER[] a)
  {
    // No factory is given, so elements remain NUMBER values and are read through the Oracle-array
    // accessors.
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
    // A null Datum yields null. The sqlType argument plays no part, and any Datum other than an
    // ARRAY fails the cast.
    if (d == null) return null;
    SdoNumberArray a = new SdoNumberArray();
    // Rebinds the wrapper to the fetched ARRAY with the same NUMERIC type and no element factory
    // as the constructor.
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
    // Elements are held as NUMBER, hence the NUMBER[] cast on the result.
    return (NUMBER[])_array.getOracleArray();
  }

  public NUMBER[] getArray(long index, int count) throws SQLException
  {
    // Reads count NUMBER elements starting at index.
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
      // The explicit null test keeps stringValue from being called on null. For example, 2.5 and
      // null give "MDSYS.SDO_NUMBER_ARRAY(2.5,null)".
      s += (a[i] == null) ? "null" : a[i].stringValue();
      // A separator follows each element except the last.
      if (i + 1 < a.length) s += ",";
    }
    return s + ")";
   }
   catch(SQLException e)
   {
   // The exception text is returned in place of a string form, because toString cannot propagate
   // SQLException.
   return e.toString();
   }
  }
}
