// Stand-in for Oracle ADF Business Components (oracle.jbo), for building and testing only: not in the jar.
package oracle.jbo;

public interface Row {

    Object getAttribute(int index);
}
