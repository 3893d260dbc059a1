// Stand-in for the database driver's class of this name, so that the library builds and runs
// without the driver and the database; see README.md.
package oracle.jpub.runtime;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;

import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.Datum;
import oracle.sql.NUMBER;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

//---------------------------------------------------------------------
/**
 * The elements of a collection in their Java form: what the factory made of each datum, or the
 * datum itself where there is no factory. Indexes follow java.sql.Array: the first element is at
 * index 1.
 */
public class MutableArray
{
  //---------------------------------------------------------------------
  private final int _sqlType;
  private final ORADataFactory _factory;
  private ArrayDescriptor _descriptor;
  private Object[] _elements;
  //---------------------------------------------------------------------
  /* constructors */
  //---------------------------------------------------------------------
  public MutableArray(int sqlType, Object[] a, ORADataFactory factory)
  {
    _sqlType = sqlType;
    _factory = factory;
    setObjectArray(a);
  }

  public MutableArray(int sqlType, ARRAY a, ORADataFactory factory) throws SQLException
  {
    this(sqlType, a.getOracleArray(), factory);
    _descriptor = a.getDescriptor();
    if (factory != null)
      for (int i = 0; i < _elements.length; i++)
        _elements[i] = factory.create((Datum)_elements[i], sqlType);
  }
  //---------------------------------------------------------------------
  /* conversion to the SQL value */
  //---------------------------------------------------------------------
  public Datum toDatum(Connection c, String sqlName) throws SQLException
  {
    ArrayDescriptor descriptor = ArrayDescriptor.createDescriptor(sqlName, c);
    Datum[] d = new Datum[_elements.length];
    for (int i = 0; i < d.length; i++)
      d[i] = (_factory == null || _elements[i] == null)
        ? (Datum)_elements[i] : ((ORAData)_elements[i]).toDatum(c);
    _descriptor = descriptor;
    return new ARRAY(descriptor, c, d);
  }
  //---------------------------------------------------------------------
  public int length()
  {
    return _elements.length;
  }

  public int getBaseType()
  {
    return _sqlType;
  }

  public String getBaseTypeName()
  {
    return (_descriptor == null) ? null : _descriptor.getBaseName();
  }

  public ArrayDescriptor getDescriptor()
  {
    return _descriptor;
  }

  /**
   * How many elements a slice from index holds: at most count, and none past the end.
   */
  public int sliceLength(long index, int count)
  {
    return (int)Math.max(0, Math.min(count, _elements.length - index + 1));
  }
  //---------------------------------------------------------------------
  /* datum accessor methods, for elements kept as NUMBER */
  //---------------------------------------------------------------------
  public Datum[] getOracleArray() throws SQLException
  {
    return getOracleArray(1, _elements.length);
  }

  public Datum[] getOracleArray(long index, int count) throws SQLException
  {
    return (Datum[])getObjectArray(index, new NUMBER[sliceLength(index, count)]);
  }

  public void setOracleArray(Datum[] a)
  {
    setObjectArray(a);
  }

  public void setOracleArray(Datum[] a, long index) throws SQLException
  {
    setObjectArray(a, index);
  }

  public Datum getOracleElement(long index) throws SQLException
  {
    return (Datum)getObjectElement(index);
  }

  public void setOracleElement(Datum a, long index) throws SQLException
  {
    setObjectElement(a, index);
  }
  //---------------------------------------------------------------------
  /* object accessor methods */
  //---------------------------------------------------------------------
  /**
   * Fills a, whose runtime type the caller chooses, from the first element on.
   */
  public Object[] getObjectArray(Object[] a) throws SQLException
  {
    return getObjectArray(1, a);
  }

  /**
   * Fills a with a.length elements from index on.
   */
  public Object[] getObjectArray(long index, Object[] a) throws SQLException
  {
    for (int i = 0; i < a.length; i++)
      a[i] = getObjectElement(index + i);
    return a;
  }

  /**
   * Holds a copy of a; a null array gives an empty one.
   */
  public void setObjectArray(Object[] a)
  {
    _elements = (a == null) ? new Object[0] : Arrays.copyOf(a, a.length, Object[].class);
  }

  public void setObjectArray(Object[] a, long index) throws SQLException
  {
    for (int i = 0; i < a.length; i++)
      setObjectElement(a[i], index + i);
  }

  public Object getObjectElement(long index) throws SQLException
  {
    if (index < 1 || index > _elements.length)
      throw new SQLException("index " + index + " outside 1.." + _elements.length);
    return _elements[(int)index - 1];
  }

  /**
   * A set past the end grows the array, with nulls in any gap.
   */
  public void setObjectElement(Object a, long index) throws SQLException
  {
    if (index < 1) throw new SQLException("index " + index + " below 1");
    if (index > _elements.length) _elements = Arrays.copyOf(_elements, (int)index);
    _elements[(int)index - 1] = a;
  }
}
