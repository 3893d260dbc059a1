// Stand-in for the database driver's class of this name, so that the library builds and runs
// without the driver and the database; see README.md.
package oracle.sql;

import java.sql.Connection;

//---------------------------------------------------------------------
public class StructDescriptor
{
  //---------------------------------------------------------------------
  private final String _name;
  //---------------------------------------------------------------------
  /* constructors */
  //---------------------------------------------------------------------
  private StructDescriptor(String name)
  {
    _name = name;
  }

  /**
   * The connection is not used and may be null.
   */
  public static StructDescriptor createDescriptor(String sqlName, Connection c)
  {
    // Any name passes here. The driver looks types up.
    return new StructDescriptor(sqlName);
  }
  //---------------------------------------------------------------------
  public String getName()
  {
    return _name;
  }
}
