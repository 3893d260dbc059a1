// Stand-in for the database driver's class of this name, so that the library builds and runs
// without the driver and the database; see README.md.
package oracle.sql;

//---------------------------------------------------------------------
/**
 * The abstract base of SQL values.
 */
public abstract class Datum
{
}
