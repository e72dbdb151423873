// Stand-in for Oracle ADF Business Components (oracle.jbo), for building and testing only: not in the jar.
package oracle.jbo;

public interface ViewObject {

    RowSetIterator createRowSetIterator(String name);

    int getAttributeCount();

    AttributeDef getAttributeDef(int index);
}
