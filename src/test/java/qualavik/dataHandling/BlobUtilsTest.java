/*
 * Checks that BlobUtils moves content between files, text, objects, streams and BlobDomain values
 * without change, and what it returns for null input or for a name that is not an existing file.
 */
package qualavik.dataHandling;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;

import oracle.jbo.domain.BlobDomain;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BlobUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadsAFileIntoABlob() throws Exception {
        File f = tmp.newFile("in.txt");
        Files.writeString(f.toPath(), "contenuto");
        assertEquals("contenuto", BlobUtils.getStringFromBlob(BlobUtils.getBlobFromFile(f.getPath())));
        // The casts pick the String and File overloads, and a null argument gives a null blob from
        // both.
        assertNull(BlobUtils.getBlobFromFile((String) null));
        assertNull(BlobUtils.getBlobFromFile((File) null));
    }

    @Test
    public void writesABlobToAnExistingOrATempFile() throws Exception {
        BlobDomain blob = BlobUtils.getBlobFromString("nuovo");
        File existing = tmp.newFile("out.txt");
        Files.writeString(existing.toPath(), "vecchio contenuto");
        // An existing path is overwritten, not appended to, and the same file comes back.
        assertEquals(existing, BlobUtils.getFileFromBlob(blob, existing.getPath()));
        assertEquals("nuovo", Files.readString(existing.toPath()));

        // A name that is not an existing file gives a new temporary file whose name starts with
        // it.
        File temp = BlobUtils.getFileFromBlob(blob, "qualavik-blob");
        temp.deleteOnExit();
        assertTrue(temp.getName().startsWith("qualavik-blob"));
        assertEquals("nuovo", Files.readString(temp.toPath()));
    }

    @Test
    public void storesTextAndObjectsAsText() throws Exception {
        assertEquals("testo", BlobUtils.getStringFromBlob(BlobUtils.getBlobFromString("testo")));
        assertEquals("42", BlobUtils.getStringFromBlob(BlobUtils.getBlobFromOther(Integer.valueOf(42))));
        // An empty string survives the round trip as empty, not as null.
        assertEquals("", BlobUtils.getStringFromBlob(BlobUtils.getBlobFromString("")));
    }

    @Test
    public void rebuildsAnObjectThroughItsStringConstructor() throws Exception {
        BlobDomain blob = BlobUtils.getBlobFromOther(new BigDecimal("12.50"));
        // The object is stored as its text and rebuilt through a String constructor. BigDecimal
        // equals compares scale, so 12.50 must come back with two decimals.
        assertEquals(new BigDecimal("12.50"), BlobUtils.getClassFromBlob(blob, BigDecimal.class));
        // Object has no String constructor, so the reflective lookup fails.
        assertThrows(NoSuchMethodException.class, () -> BlobUtils.getClassFromBlob(blob, Object.class));
    }

    @Test
    public void writesAndReadsThroughStreams() throws Exception {
        BlobDomain blob = new BlobDomain();
        OutputStream out = BlobUtils.getBlobOutputStream(blob);
        out.write(new byte[] {1, 2, 3});
        out.close();
        InputStream in = BlobUtils.getBlobInputStream(blob);
        assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
    }
}
