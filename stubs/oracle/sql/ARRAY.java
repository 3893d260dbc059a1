// Stand-in for the database driver's class of this name, so that the library builds and runs
// without the driver and the database; see README.md.
package oracle.sql;

import java.sql.Connection;

//---------------------------------------------------------------------
/**
 * A SQL collection value: its descriptor and its element datums.
 */
public class ARRAY extends Datum
{
  //---------------------------------------------------------------------
  private final ArrayDescriptor _descriptor;
  private final Datum[] _elements;
  //---------------------------------------------------------------------
  /* constructors */
  //---------------------------------------------------------------------
  public ARRAY(ArrayDescriptor descriptor, Connection c, Datum[] elements)
  {
    _descriptor = descriptor;
    _elements = elements.clone();
  }
  //---------------------------------------------------------------------
  public ArrayDescriptor getDescriptor()
  {
    return _descriptor;
  }

  public String getSQLTypeName()
  {
    return _descriptor.getName();
  }

  public Datum[] getOracleArray()
  {
    return _elements.clone();
  }
}
