// Stand-in for the database driver's class of this name, so that the library builds and runs
// without the driver and the database; see README.md.
package oracle.sql;

import java.sql.Connection;

//---------------------------------------------------------------------
/**
 * A SQL object value: its descriptor and its attribute datums.
 */
public class STRUCT extends Datum
{
  //---------------------------------------------------------------------
  private final StructDescriptor _descriptor;
  private final Datum[] _attributes;
  //---------------------------------------------------------------------
  /* constructors */
  //---------------------------------------------------------------------
  public STRUCT(StructDescriptor descriptor, Connection c, Datum[] attributes)
  {
    _descriptor = descriptor;
    _attributes = attributes.clone();
  }
  //---------------------------------------------------------------------
  public String getSQLTypeName()
  {
    return _descriptor.getName();
  }

  public Datum[] getOracleAttributes()
  {
    return _attributes.clone();
  }
}
