/*
 * Maps the two-attribute SQL object MDSYS.SDO_TGL_OBJECT to a Java object holding two NUMBERs, in
 * both directions. create() reads a STRUCT's attributes by position, the first into the layer id
 * and the second into the id, and toDatum writes them back in that same order under _SQL_NAME. The
 * field order must therefore match the attribute order of the SQL type, or values swap silently.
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
public class SdoTglObject implements ORAData, ORADataFactory
{
  //---------------------------------------------------------------------
  public static final String _SQL_NAME = "MDSYS.SDO_TGL_OBJECT";
  /**
   * The JDBC type code for the value this class maps: an object, not a collection.
   */
  public static final int _SQL_TYPECODE = Types.STRUCT;

  /**
   * Either field may be null for a SQL NULL attribute; toDatum, create and toString all carry that
   * null through.
   */
  NUMBER _tgLayerId;
  NUMBER _tgId;

  /**
   * SdoTglObjectArray uses this shared instance to build each of its elements; create() touches
   * none of its fields.
   */
  private static final SdoTglObject _SdoTglObjectFactory = new SdoTglObject();

  public static ORADataFactory getORADataFactory()
  { return _SdoTglObjectFactory; }
  //---------------------------------------------------------------------
  /* constructors */
  //---------------------------------------------------------------------
  public SdoTglObject()
  {
    // Both attributes start as SQL NULL; the shared factory instance is built this way.
    this(null, null);
  }

  public SdoTglObject(NUMBER tgLayerId, NUMBER tgId)
  {
    _tgLayerId = tgLayerId;
    _tgId = tgId;
  }
  //---------------------------------------------------------------------
  /* ORAData interface */
  //---------------------------------------------------------------------
  public Datum toDatum(Connection c) throws SQLException
  {
    // Attribute order mirrors create(): index 0 is the layer id, index 1 the id, so layer 2 and id
    // 20 give a STRUCT with attributes (2,20).
    return new STRUCT(StructDescriptor.createDescriptor(_SQL_NAME, c), c,
      new Datum[] { _tgLayerId, _tgId });
  }
  //---------------------------------------------------------------------
  /* ORADataFactory interface */
  //---------------------------------------------------------------------
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL object gives a Java null, not an object whose fields are null.
    if (d == null) return null;
    // d must be a STRUCT or the cast throws.
    Datum[] a = ((STRUCT)d).getOracleAttributes();
    // Each attribute must be a NUMBER or null; a null casts without error and becomes a null
    // field, as in (null,1).
    return new SdoTglObject((NUMBER)a[0], (NUMBER)a[1]);
  }
  //---------------------------------------------------------------------
  /* accessor methods */
  //---------------------------------------------------------------------
  public NUMBER getTgLayerId()
  {
    return _tgLayerId;
  }

  public NUMBER getTgId()
  {
    return _tgId;
  }
  //---------------------------------------------------------------------
  /* string convertor */
  //---------------------------------------------------------------------
  public String toString()
  {
    // Null values print as "null" since stringValue() needs an object.
    return _SQL_NAME + "("
      + ((_tgLayerId == null) ? "null" : _tgLayerId.stringValue()) + ","
      + ((_tgId == null) ? "null" : _tgId.stringValue()) + ")";
  }
}
