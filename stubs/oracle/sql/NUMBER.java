// Stand-in for the database driver's class of this name, so that the library builds and runs
// without the driver and the database; see README.md.
package oracle.sql;

import java.math.BigDecimal;

//---------------------------------------------------------------------
public class NUMBER extends Datum
{
  //---------------------------------------------------------------------
  private final BigDecimal _value;
  //---------------------------------------------------------------------
  /* constructors */
  //---------------------------------------------------------------------
  public NUMBER(double d)
  {
    _value = BigDecimal.valueOf(d);
  }
  //---------------------------------------------------------------------
  /* string convertor */
  //---------------------------------------------------------------------
  /**
   * The plain decimal text without trailing zeros: "10", "10.5".
   */
  public String stringValue()
  {
    return _value.stripTrailingZeros().toPlainString();
  }
}
