// Stand-in for Oracle ADF Business Components (oracle.jbo), for building and testing only: not in the jar.
package oracle.jbo;

public interface AttributeDef {

    String getColumnName();

    Class getJavaType();

    int getPrecision();

    int getScale();

    Object getProperty(String name);
}
