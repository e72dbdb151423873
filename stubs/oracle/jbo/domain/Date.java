// Stand-in for Oracle ADF Business Components (oracle.jbo.domain), for building and testing only: not in the jar.
package oracle.jbo.domain;

public class Date {

    /**
     * Keeps milliseconds, whereas ADF's Date holds whole seconds.
     */
    private final java.sql.Date data;

    public Date(java.sql.Timestamp t) {
        data = new java.sql.Date(t.getTime());
    }

    public Date(java.sql.Date d) {
        data = new java.sql.Date(d.getTime());
    }

    /** A java.sql.Date holding the whole instant, time of day included. */
    public Object getData() {
        return data;
    }
}
