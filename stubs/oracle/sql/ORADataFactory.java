// Stand-in for the database driver's interface of this name, so that the library builds and runs
// without the driver and the database; see README.md.
package oracle.sql;

import java.sql.SQLException;

//---------------------------------------------------------------------
/**
 * Turns a SQL value, as a query hands it over, into its Java object.
 */
public interface ORADataFactory
{
  ORAData create(Datum d, int sqlType) throws SQLException;
}
