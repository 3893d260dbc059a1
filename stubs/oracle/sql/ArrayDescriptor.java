// Stand-in for the database driver's class of this name, so that the library builds and runs
// without the driver and the database; see README.md. createDescriptor stands in for the
// database's type dictionary: it knows the six collection types of oracle.spatial.type.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

//---------------------------------------------------------------------
public class ArrayDescriptor
{
  //---------------------------------------------------------------------
  /**
   * Each collection type's element type.
   */
  private static final Map<String, String> _baseNames = Map.of(
    "MDSYS.SDO_NUMBER_ARRAY", "NUMBER",
    "MDSYS.SDO_ORDINATE_ARRAY", "NUMBER",
    "MDSYS.SDO_ELEM_INFO_ARRAY", "NUMBER",
    "MDSYS.SDO_EDGE_ARRAY", "MDSYS.SDO_NUMBER_ARRAY",
    "MDSYS.SDO_TGL_OBJECT_ARRAY", "MDSYS.SDO_TGL_OBJECT",
    "MDSYS.SDO_TOPO_OBJECT_ARRAY", "MDSYS.SDO_TOPO_OBJECT");

  private final String _name;
  private final String _baseName;
  //---------------------------------------------------------------------
  /* constructors */
  //---------------------------------------------------------------------
  private ArrayDescriptor(String name, String baseName)
  {
    _name = name;
    _baseName = baseName;
  }

  /**
   * Looks the collection type up by name; the connection is not used and may be null.
   */
  public static ArrayDescriptor createDescriptor(String sqlName, Connection c) throws SQLException
  {
    // Only these six names resolve here. The driver's descriptor reads any collection type from
    // the database.
    String baseName = _baseNames.get(sqlName);
    if (baseName == null) throw new SQLException("unknown collection type " + sqlName);
    return new ArrayDescriptor(sqlName, baseName);
  }
  //---------------------------------------------------------------------
  public String getName()
  {
    return _name;
  }

  public String getBaseName()
  {
    return _baseName;
  }
}
