// Stand-in for Oracle ADF Business Components (oracle.jbo), for building and testing only: not in the jar.
// A view object held in memory, with no database: the caller adds the attribute definitions, then the rows.
package oracle.jbo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InMemoryViewObject implements ViewObject {

    private final List<AttributeDef> defs = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();

    /** Adds an attribute after the others; properties may be null. */
    public void addAttribute(String columnName, Class javaType, int precision, int scale, Map<String, Object> properties) {
        defs.add(new AttributeDef() {
            public String getColumnName() { return columnName; }
            public Class getJavaType() { return javaType; }
            public int getPrecision() { return precision; }
            public int getScale() { return scale; }
            public Object getProperty(String name) { return properties == null ? null : properties.get(name); }
        });
    }

    /** Adds a row, with one value for each attribute, in the order they were added. */
    public void addRow(Object... values) {
        rows.add(index -> values[index]);
    }

    /**
     * The name is ignored here, whereas in ADF it names the new iterator.
     */
    public RowSetIterator createRowSetIterator(String name) {
        Iterator<Row> it = rows.iterator();
        return new RowSetIterator() {
            public Row next() { return it.hasNext() ? it.next() : null; }
            // Does nothing here, unlike ADF, where closing removes the iterator from its row set.
            public void closeRowSetIterator() { }
        };
    }

    public int getAttributeCount() {
        return defs.size();
    }

    public AttributeDef getAttributeDef(int index) {
        return defs.get(index);
    }
}
