/*
 * Checks the ObjectTransformationUtils helpers that join arrays, merge vectors and maps, index
 * arrays into maps and box primitives.
 */
package qualavik.dataHandling;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

public class ObjectTransformationUtilsTest {

    @Test
    public void joinsArrays() {
        assertEquals("1, b", ObjectTransformationUtils.arrayToString(new Object[] {1, "b"}));
        // Each element is quoted and its own single quotes are doubled, as SQL literals need.
        assertEquals("'a', 'it''s'", ObjectTransformationUtils.arrayToSQLString(new Object[] {"a", "it's"}));
    }

    @Test
    public void mergesVectorsAndMaps() throws Exception {
        Vector v1 = new Vector(Arrays.asList("a", "b", "c"));
        Vector v2 = new Vector(Arrays.asList("x"));
        // Elements alternate while both vectors have them, then the rest of the longer one
        // follows: a, x, b, c.
        assertEquals(Arrays.asList("a", "x", "b", "c"), ObjectTransformationUtils.merge(v1, v2));
        Map m1 = new HashMap(Map.of("k", 1, "j", 2));
        // Values of the second map win on shared keys, and the result is a HashMap.
        Map merged = ObjectTransformationUtils.merge(m1, Map.of("k", 3));
        assertEquals(Map.of("k", 3, "j", 2), merged);
        assertEquals(HashMap.class, merged.getClass());
    }

    @Test
    public void mapsAnArrayByIndex() {
        Object[] array = {"a", "b"};
        assertEquals(Map.of(0, "a", 1, "b"), ObjectTransformationUtils.objectArrayToMap(array, false));
        // Keys are the indices, as Integer, or as String when the flag is true.
        assertEquals(Map.of("0", "a", "1", "b"), ObjectTransformationUtils.objectArrayToMap(array, true));
    }

    @Test
    public void wrapsPrimitives() {
        // Each primitive comes back boxed in its own wrapper type.
        assertEquals(Integer.valueOf(1), ObjectTransformationUtils.getWrapper(1));
        assertEquals(Float.valueOf(1.5f), ObjectTransformationUtils.getWrapper(1.5f));
        assertEquals(Double.valueOf(2.5), ObjectTransformationUtils.getWrapper(2.5));
        assertEquals(Short.valueOf((short) 3), ObjectTransformationUtils.getWrapper((short) 3));
        assertEquals(Long.valueOf(4L), ObjectTransformationUtils.getWrapper(4L));
        assertEquals(Boolean.TRUE, ObjectTransformationUtils.getWrapper(true));
    }
}
