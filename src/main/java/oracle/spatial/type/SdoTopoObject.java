/*
 * Maps the SQL object MDSYS.SDO_TOPO_OBJECT, a pair of NUMBERs, to and from a Java object.
 * create() takes the first attribute of a STRUCT as the topo id and the second as the topo type,
 * and toDatum builds a STRUCT from the two fields in that order under _SQL_NAME. Read and write
 * must agree on that positional order for a round trip to return the same values.
 */
package oracle.spatial.type;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.sql.Datum;
import oracle.sql.NUMBER;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

//---------------------------------------------------------------------
public class SdoTopoObject implements ORAData, ORADataFactory
{
  //---------------------------------------------------------------------
  public static final String _SQL_NAME = "MDSYS.SDO_TOPO_OBJECT";
  /**
   * The JDBC type code for the mapped value: a single object, not a collection.
   */
  public static final int _SQL_TYPECODE = Types.STRUCT;

  /**
   * Either field may hold null for a SQL NULL attribute; both conversions and toString pass it
   * through unchanged.
   */
  NUMBER _topoId;
  NUMBER _topoType;

  /**
   * SdoTopoObjectArray uses this shared instance to build each of its elements; create() touches
   * none of its fields.
   */
  private static final SdoTopoObject _SdoTopoObjectFactory = new SdoTopoObject();

  public static ORADataFactory getORADataFactory()
  { return _SdoTopoObjectFactory; }
  //---------------------------------------------------------------------
  /* constructors */
  //---------------------------------------------------------------------
  public SdoTopoObject()
  {
    // Starts with both attributes as SQL NULL; the shared factory instance comes from this
    // constructor.
    this(null, null);
  }

  public SdoTopoObject(NUMBER topoId, NUMBER topoType)
  {
    _topoId = topoId;
    _topoType = topoType;
  }
  //---------------------------------------------------------------------
  /* ORAData interface */
  //---------------------------------------------------------------------
  public Datum toDatum(Connection c) throws SQLException
  {
    // Index 0 carries the topo id and index 1 the topo type, so id 7 and type 1 bind as attributes
    // (7,1).
    return new STRUCT(StructDescriptor.createDescriptor(_SQL_NAME, c), c,
      new Datum[] { _topoId, _topoType });
  }
  //---------------------------------------------------------------------
  /* ORADataFactory interface */
  //---------------------------------------------------------------------
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null datum stands for a SQL NULL object and gives a Java null.
    if (d == null) return null;
    // d must be a STRUCT or the cast throws.
    Datum[] a = ((STRUCT)d).getOracleAttributes();
    // Attributes must be NUMBERs or null; a null attribute casts without error and leaves that
    // field null.
    return new SdoTopoObject((NUMBER)a[0], (NUMBER)a[1]);
  }
  //---------------------------------------------------------------------
  /* accessor methods */
  //---------------------------------------------------------------------
  public NUMBER getTopoId()
  {
    return _topoId;
  }

  public NUMBER getTopoType()
  {
    return _topoType;
  }
  //---------------------------------------------------------------------
  /* string convertor */
  //---------------------------------------------------------------------
  public String toString()
  {
    // Null values print as "null" since stringValue() needs an object.
    return _SQL_NAME + "("
      + ((_topoId == null) ? "null" : _topoId.stringValue()) + ","
      + ((_topoType == null) ? "null" : _topoType.stringValue()) + ")";
  }
}
