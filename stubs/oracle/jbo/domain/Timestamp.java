// Stand-in for Oracle ADF Business Components (oracle.jbo.domain), for building and testing only: not in the jar.
package oracle.jbo.domain;

public class Timestamp {

    private final java.sql.Timestamp data;

    public Timestamp(java.util.Date d) {
        data = new java.sql.Timestamp(d.getTime());
    }

    public Timestamp(Date d) {
        this((java.util.Date) d.getData());
    }

    /** A java.sql.Timestamp of the same instant. */
    public Object getData() {
        return data;
    }
}
