// Stand-in for Oracle ADF Business Components (oracle.jbo.domain), for building and testing only: not in the jar.
package oracle.jbo.domain;

import java.math.BigDecimal;

public class Number {

    private final BigDecimal value;

    /** A decimal value written as text, such as "-3.5". */
    public Number(String value) {
        this.value = new BigDecimal(value);
    }

    /** The plain digits, with no exponent and no trailing zeros after the point. */
    public String toString() {
        return value.stripTrailingZeros().toPlainString();
    }
}
