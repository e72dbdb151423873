/*
 * Checks what PrintUtils writes for arrays, vectors, maps and sets, and for a null array.
 */
package qualavik.debug;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class PrintUtilsTest {

    @Test
    public void printsCollectionsToTheChosenStream() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The printer is shared static state, so the finally block restores System.out for later
        // code.
        PrintUtils.setPrinter(new PrintStream(bytes, true));
        try {
            PrintUtils.printArray(new Object[] {"a"});
            PrintUtils.printArray(new Vector(Arrays.asList("b")));
            PrintUtils.printHash(new HashMap(java.util.Map.of("k", "c")));
            PrintUtils.printHash(new Hashtable(java.util.Map.of("k", "d")));
            PrintUtils.printHash(new HashSet(Arrays.asList("e")));
            PrintUtils.printArray((Object[]) null);
        } finally {
            PrintUtils.setPrinter(System.out);
        }
        // Each block is the type name between dashes, one line per entry, then a dashed line. Map
        // entries show [key]= value, set elements stand alone, and a null array prints only null
        // after its header.
        assertEquals(String.join(System.lineSeparator(),
            "----Object[]----", "[0]= a", "----------------",
            "----Vector----", "[0]= b", "--------------",
            "----HashMap---", "[k]= c", "--------------",
            "----Hashtable---", "[k]= d", "----------------",
            "----HashSet---", "e", "----------------",
            "----Object[]----", "null", ""), bytes.toString());
    }
}
