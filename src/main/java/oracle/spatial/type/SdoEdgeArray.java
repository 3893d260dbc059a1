/*
 * Wraps the database collection type named in _SQL_NAME so JDBC code can read and write it as an
 * array of SdoNumberArray values, each of which is itself a number collection. One MutableArray
 * field holds the contents. The constructors or create fill it, the get and set accessors read and
 * change it, and toDatum hands it back to the driver under the SQL type name. The class is both
 * the value and its own factory, and getORADataFactory returns the shared factory instance.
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
public class SdoEdgeArray implements ORAData, ORADataFactory
{
  //---------------------------------------------------------------------
  public static final String _SQL_NAME = "MDSYS.SDO_EDGE_ARRAY";
  public static final int _SQL_TYPECODE = Types.ARRAY;

  /**
   * Holds every element; all accessors, toDatum and toString delegate to it, and create replaces
   * it after construction.
   */
  MutableArray _array;

  /**
   * Shared factory instance with no elements of its own, used only so the driver can call create.
   */
  private static final SdoEdgeArray _SdoEdgeArrayFactory = new SdoEdgeArray();

  public static ORADataFactory getORADataFactory()
  { return _SdoEdgeArrayFactory; }
  //---------------------------------------------------------------------
  /* constructors */
  //---------------------------------------------------------------------
  public SdoEdgeArray()
  {
    // The cast types the null as the element array, so this instance starts with no supplied
    // elements; create relies on that before swapping in its own array.
    this((SdoNumberArray[])null);
  }

  public SdoEdgeArray(SdoNumberArray[] a)
  {
    // Each element is itself a collection, hence java.sql.Types.ARRAY and the SdoNumberArray
    // factory to wrap each one.
    _array = new MutableArray(Types.ARRAY, a, SdoNumberArray.getORADataFactory());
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
    // A SQL NULL becomes a Java null rather than an empty wrapper. sqlType is never read, and a
    // non-null Datum that is not an ARRAY fails the cast with ClassCastException.
    if (d == null) return null;
    SdoEdgeArray a = new SdoEdgeArray();
    // Discards the array built by the default constructor and backs the new wrapper with the
    // fetched ARRAY, keeping the same element type and factory the constructor uses.
    a._array = new MutableArray(Types.ARRAY, (ARRAY)d, SdoNumberArray.getORADataFactory());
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
  public SdoNumberArray[] getArray() throws SQLException
  {
    // The target array is sized by length(), so the result matches the current element count.
    return (SdoNumberArray[])_array.getObjectArray(
      new SdoNumberArray[_array.length()]);
  }

  public SdoNumberArray[] getArray(long index, int count) throws SQLException
  {
    // The target array is sized by sliceLength for this index and count rather than by count
    // directly.
    return (SdoNumberArray[])_array.getObjectArray(index,
      new SdoNumberArray[_array.sliceLength(index, count)]);
  }

  public void setArray(SdoNumberArray[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }

  public void setArray(SdoNumberArray[] a, long index) throws SQLException
  {
    _array.setObjectArray(a, index);
  }

  public SdoNumberArray getElement(long index) throws SQLException
  {
    return (SdoNumberArray) _array.getObjectElement(index);
  }

  public void setElement(SdoNumberArray a, long index) throws SQLException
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
    SdoNumberArray[] a = getArray();
    for (int i = 0; i < a.length; i++)
    {
      // String concatenation prints a null element as "null"; other elements use their own
      // toString. For example, elements a and b give "MDSYS.SDO_EDGE_ARRAY(a,b)", and an empty
      // collection gives "MDSYS.SDO_EDGE_ARRAY()".
      s += a[i];
      // A comma goes only between elements, so there is no separator after the last one.
      if (i < a.length - 1)
        s += ",";
    }
    return s + ")";
   }
   catch(SQLException e)
   {
   // toString cannot declare SQLException, so a read failure returns the exception text instead of
   // throwing.
   return e.toString();
   }
  }
}
