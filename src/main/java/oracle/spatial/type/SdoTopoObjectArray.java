/*
 * Exposes the database object collection named in _SQL_NAME to JDBC code as an array of
 * SdoTopoObject values. A single MutableArray field carries the data. Constructors or create set
 * it, the get and set methods operate on it, and toDatum converts it back under the SQL type name.
 * Elements are converted through the SdoTopoObject factory, and the shared instance from
 * getORADataFactory creates wrappers for fetched ARRAY values.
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
public class SdoTopoObjectArray implements ORAData, ORADataFactory
{
  //---------------------------------------------------------------------
  public static final String _SQL_NAME = "MDSYS.SDO_TOPO_OBJECT_ARRAY";
  public static final int _SQL_TYPECODE = Types.ARRAY;

  /**
   * Element storage shared by every method; create installs one backed by the fetched value.
   */
  MutableArray _array;

  /**
   * Shared factory instance whose own array stays unset; it exists so create can be called.
   */
  private static final SdoTopoObjectArray _SdoTopoObjectArrayFactory = new SdoTopoObjectArray();

  public static ORADataFactory getORADataFactory()
  { return _SdoTopoObjectArrayFactory; }
  //---------------------------------------------------------------------
  /* constructors */
  //---------------------------------------------------------------------
  public SdoTopoObjectArray()
  {
    // The typed null picks the element-array constructor and leaves the instance without supplied
    // elements.
    this((SdoTopoObject[])null);
  }

  public SdoTopoObjectArray(SdoTopoObject[] a)
  {
    // Elements are objects, hence java.sql.Types.STRUCT, and the SdoTopoObject factory
    // converts each element to its wrapper.
    _array = new MutableArray(Types.STRUCT, a, SdoTopoObject.getORADataFactory());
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
    // Null Datum maps to null. sqlType has no effect, and a non-ARRAY Datum throws
    // ClassCastException at the cast.
    if (d == null) return null;
    SdoTopoObjectArray a = new SdoTopoObjectArray();
    // Swaps the default array for one over the fetched ARRAY, with STRUCT type and the
    // SdoTopoObject factory, so elements read back as SdoTopoObject.
    a._array = new MutableArray(Types.STRUCT, (ARRAY)d, SdoTopoObject.getORADataFactory());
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
  public SdoTopoObject[] getArray() throws SQLException
  {
    // length() sizes the target array to the collection's current element count.
    return (SdoTopoObject[])_array.getObjectArray(
      new SdoTopoObject[_array.length()]);
  }

  public SdoTopoObject[] getArray(long index, int count) throws SQLException
  {
    // The target array is sized with sliceLength for the given index and count, not with count
    // directly.
    return (SdoTopoObject[])_array.getObjectArray(index,
      new SdoTopoObject[_array.sliceLength(index, count)]);
  }

  public void setArray(SdoTopoObject[] a) throws SQLException
  {
    _array.setObjectArray(a);
  }

  public void setArray(SdoTopoObject[] a, long index) throws SQLException
  {
    _array.setObjectArray(a, index);
  }

  public SdoTopoObject getElement(long index) throws SQLException
  {
    return (SdoTopoObject) _array.getObjectElement(index);
  }

  public void setElement(SdoTopoObject a, long index) throws SQLException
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
    SdoTopoObject[] a = getArray();
    for (int i = 0; i < a.length; i++)
    {
      // Each element is added through string concatenation, so a null element appears as "null".
      // For example, elements m and n give "MDSYS.SDO_TOPO_OBJECT_ARRAY(m,n)", and an empty
      // collection gives "MDSYS.SDO_TOPO_OBJECT_ARRAY()".
      s += a[i];
      // A comma goes between elements only, never after the last.
      if (i < a.length - 1)
        s += ",";
    }
    return s + ")";
   }
   catch(SQLException e)
   {
   // toString cannot throw SQLException, so a read failure returns the exception text rather than
   // a partial listing.
   return e.toString();
   }
  }
}
