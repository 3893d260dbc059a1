// Stand-in for the database driver's interface of this name, so that the library builds and runs
// without the driver and the database; see README.md.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

//---------------------------------------------------------------------
/**
 * A Java object that turns itself into the SQL value it maps.
 */
public interface ORAData
{
  Datum toDatum(Connection c) throws SQLException;
}
