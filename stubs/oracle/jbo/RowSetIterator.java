// Stand-in for Oracle ADF Business Components (oracle.jbo), for building and testing only: not in the jar.
package oracle.jbo;

public interface RowSetIterator {

    /** The next row, or null after the last one. */
    Row next();

    void closeRowSetIterator();
}
