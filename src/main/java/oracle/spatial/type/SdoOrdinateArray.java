/*
 * Maps the database collection type named in _SQL_NAME to an array of NUMBER values for JDBC. All
 * state is the one MutableArray field. A constructor or create fills it, the get and set methods
 * work on it, and toDatum turns it back into a database value under the SQL type name.
 * getORADataFactory exposes a shared instance whose create method builds wrappers from fetched
 * values.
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
public class SdoOrdinateArray implements ORAData, ORADataFactory
{
  //---------------------------------------------------------------------
  public static final String _SQL_NAME = "MDSYS.SDO_ORDINATE_ARRAY";
  public static final int _SQL_TYPECODE = Types.ARRAY;

  /**
   * Holds the elements that every method reads or writes; create assigns a fresh one backed by the
   * fetched ARRAY.
   */
  MutableArray _array;

  /**
   * Shared factory instance; only its create method matters, as its own array stays unset.
   */
  private static final SdoOrdinateArray _SdoOrdinateArrayFactory = new SdoOrdinateArray();

  public static ORADataFactory getORADataFactory()
  { return _SdoOrdinateArrayFactory; }
  //---------------------------------------------------------------------
  /* constructors */
  //---------------------------------------------------------------------
  public SdoOrdinateArray()
  {
    // Passes a null array typed as NUMBER[], so construction starts with no supplied elements.
    this((NUMBER[])null);
  }

  public SdoOrdinateArray(NUMBER[] a)
  {
    // Elements have no factory, so they stay NUMBER and go through the Oracle-array get and set
    // calls.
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
    // SQL NULL gives a null result. sqlType is unused, and a non-ARRAY Datum throws
    // ClassCastException at the cast.
    if (d == null) return null;
    SdoOrdinateArray a = new SdoOrdinateArray();
    // Replaces the array from the default constructor with one over the fetched value, keeping
    // NUMERIC and no element factory.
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
    // Elements are stored as NUMBER, so the returned array is cast to NUMBER[].
    return (NUMBER[])_array.getOracleArray();
  }

  public NUMBER[] getArray(long index, int count) throws SQLException
  {
    // Returns count NUMBER elements beginning at index.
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
      // The null test avoids a NullPointerException from stringValue. For example, 10, 20 and null
      // give "MDSYS.SDO_ORDINATE_ARRAY(10,20,null)".
      s += (a[i] == null) ? "null" : a[i].stringValue();
      // Adds a comma after every element except the last.
      if (i + 1 < a.length) s += ",";
    }
    return s + ")";
   }
   catch(SQLException e)
   {
   // toString cannot throw SQLException, so a failure reading the elements returns the exception
   // text instead.
   return e.toString();
   }
  }
}
