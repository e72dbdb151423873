/*
 * Checks FileUtils copying, zipping and unzipping, and its export of view-object rows to delimited
 * or fixed-length text, including the refusals of bad arguments and of a zip entry outside the
 * target folder. Whole file contents are compared, so every padding and separator character is
 * asserted.
 */
package qualavik.dataHandling;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.jbo.InMemoryViewObject;
import oracle.jbo.domain.Number;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Month 11 is December in the zero-based Calendar months, and the time is local midnight.
     */
    private static final oracle.jbo.domain.Date DAY = DateUtils.getOracleDate(new java.util.GregorianCalendar(2026, 11, 5));

    private File newFile(String name, String text) throws IOException {
        File f = tmp.newFile(name);
        Files.writeString(f.toPath(), text);
        return f;
    }

    private static List<String> entries(File zip) throws IOException {
        try (ZipFile z = new ZipFile(zip)) {
            // Gives the names in the order the zip lists its entries, which is the order they were
            // written.
            return Collections.list(z.entries()).stream().map(ZipEntry::getName).toList();
        }
    }

    /** NOME String(5), PEZZI Number(4), DATA Date with format property "fmt" = yyyyMMdd. */
    private static InMemoryViewObject table() {
        // Precision gives the fixed-length widths. The second row has a null text, a null date and
        // a negative number.
        InMemoryViewObject vo = new InMemoryViewObject();
        vo.addAttribute("NOME", String.class, 5, 0, null);
        vo.addAttribute("PEZZI", Number.class, 4, 0, null);
        vo.addAttribute("DATA", oracle.jbo.domain.Date.class, 0, 0, Map.of("fmt", "yyyyMMdd"));
        vo.addRow("ab", new Number("12"), DAY);
        vo.addRow(null, new Number("-7"), null);
        return vo;
    }

    @Test
    public void copiesToAPathOrATempFile() throws Exception {
        File in = newFile("a.txt", "uno");
        // With a target path the copy lands there; without one it goes to a new temporary file,
        // and a null source gives null.
        File out = FileUtils.copy(in, new File(tmp.getRoot(), "b.txt").getPath());
        assertEquals("uno", Files.readString(out.toPath()));
        File temp = FileUtils.copy(in);
        temp.deleteOnExit();
        assertEquals("uno", Files.readString(temp.toPath()));
        assertNull(FileUtils.copy(null));
    }

    @Test
    public void zipsWithGivenOrOwnNames() throws Exception {
        File[] files = {newFile("a.txt", "uno"), newFile("b.txt", "due")};
        // Given names replace the entry names. With null names the files' own names are used and
        // the zip is a new temporary file.
        File given = FileUtils.zipFiles(files, new String[] {"x.txt", "y.txt"}, tmp.newFile("given.zip"));
        assertEquals(List.of("x.txt", "y.txt"), entries(given));
        File temp = FileUtils.zipFiles(files, null);
        temp.deleteOnExit();
        assertEquals(List.of("a.txt", "b.txt"), entries(temp));
        // The Vector overload zips the same files under their own names.
        assertEquals(List.of("a.txt", "b.txt"), entries(FileUtils.zipFiles(new Vector(Arrays.asList(files)), tmp.newFile("v.zip"))));
    }

    @Test
    public void unzipsIntoAFolderOrTheTempFolder() throws Exception {
        File zip = FileUtils.zipFiles(new File[] {newFile("a.txt", "uno")}, new String[] {"qualavik-unzip.txt"}, tmp.newFile("a.zip"));
        File dir = tmp.newFolder("out");
        File inDir = (File) FileUtils.unzipFiles(zip, dir.getPath()).get(0);
        // Compared canonically so that two spellings of the same path still match.
        assertEquals(new File(dir, "qualavik-unzip.txt").getCanonicalFile(), inDir.getCanonicalFile());
        assertEquals("uno", Files.readString(inDir.toPath()));
        // Without a folder the entries land directly in java.io.tmpdir.
        File inTemp = (File) FileUtils.unzipFiles(zip).get(0);
        inTemp.deleteOnExit();
        assertEquals(new File(System.getProperty("java.io.tmpdir")).getCanonicalFile(), inTemp.getCanonicalFile().getParentFile());
        assertEquals("uno", Files.readString(inTemp.toPath()));
    }

    @Test
    public void refusesAnEntryOutsideTheFolder() throws Exception {
        // The entry name climbs out of the target folder, so unzipping must throw before anything
        // is written to the folder's parent.
        File zip = FileUtils.zipFiles(new File[] {newFile("a.txt", "uno")}, new String[] {"../evil.txt"}, tmp.newFile("a.zip"));
        File dir = tmp.newFolder("out");
        assertThrows(IOException.class, () -> FileUtils.unzipFiles(zip, dir.getPath()));
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
    }

    @Test
    public void exportsATableDelimitedOrFixedLength() throws Exception {
        String dir = tmp.getRoot().getPath();
        // Delimited export with a header line. The DATA attribute's fmt property gives its
        // pattern, and nulls become empty fields: ab;12;20261205, then ;-7;.
        File delimited = FileUtils.getFileFromTable("delimited.txt", dir, table(), ";", "\n", null, false, "fmt", true);
        assertEquals("NOME;PEZZI;DATA\nab;12;20261205\n;-7;\n", Files.readString(delimited.toPath()));
        // Fixed length pads with '_': text on the right to 5, the number on the left to 4, and the
        // date fills the 8 characters of yyyyMMdd, so a null date is 8 pad characters. The last
        // flag, which gave a header above, gives none here.
        File fixed = FileUtils.getFileFromTable("fixed.txt", dir, table(), null, "\n", "_", true, "fmt", true);
        assertEquals("ab_____12" + "20261205\n" + "_______-7" + "________\n", Files.readString(fixed.toPath()));
    }

    @Test
    public void failsAnExportThatCannotTakeItsName() throws Exception {
        // A folder already holds the export's name, so the export must throw and leave nothing
        // else in the root.
        File taken = tmp.newFolder("taken.txt");
        new File(taken, "a.txt").createNewFile();
        assertThrows(IOException.class, () -> FileUtils.getFileFromTable("taken.txt", tmp.getRoot().getPath(), table(), ";", "\n", null, false, null, false));
        assertEquals(List.of("taken.txt"), Arrays.asList(tmp.getRoot().list()));
    }

    @Test
    public void refusesAnExportWithoutPadcharDelimiterOrFolder() throws Exception {
        String dir = tmp.getRoot().getPath();
        // Fixed length without a pad character, delimited output without a delimiter, and a
        // missing folder each fail with their own message and create no file.
        assertTrue(assertThrows(Exception.class, () -> FileUtils.getFileFromTable("f.txt", dir, table(), ";", "\n", null, true, null, false))
            .getMessage().contains("padding"));
        assertTrue(assertThrows(Exception.class, () -> FileUtils.getFileFromTable("f.txt", dir, table(), null, "\n", " ", false, null, false))
            .getMessage().contains("delimitatore"));
        assertTrue(assertThrows(Exception.class, () -> FileUtils.getFileFromTable("f.txt", dir + "/manca", table(), ";", "\n", null, false, null, false))
            .getMessage().contains("non esiste"));
        assertEquals(0, tmp.getRoot().list().length);
    }

    @Test
    public void turnsARowIntoARecord() throws Exception {
        InMemoryViewObject vo = new InMemoryViewObject();
        vo.addAttribute("NOME", String.class, 5, 0, null);
        vo.addAttribute("PREZZO", Number.class, 6, 2, null);
        vo.addAttribute("DATA", oracle.jbo.domain.Date.class, 0, 0, null);
        vo.addRow("ab", new Number("3.50"), DAY);
        // Number 3.50 prints as 3.5, and with no format property name the date falls back to the
        // default dd/MM/yyyy pattern.
        assertEquals("ab|3.5|05/12/2026", FileUtils.getStringFromRecord(vo.createRowSetIterator(null).next(), vo, "|", null, null, false, null));

        // An attribute of a type the exporter does not handle makes the record fail.
        vo.addAttribute("ALTRO", Integer.class, 0, 0, null);
        assertTrue(assertThrows(Exception.class, () -> FileUtils.getStringFromRecord(vo.createRowSetIterator(null).next(), vo, "|", null, null, false, null))
            .getMessage().contains("non gestito"));
    }

    @Test
    public void padsDecimalsToTheSameWidth() throws Exception {
        InMemoryViewObject vo = new InMemoryViewObject();
        vo.addAttribute("PREZZO", Number.class, 6, 2, null);
        vo.addRow(new Number("3.5"));
        vo.addRow(new Number("123.5"));
        // Precision 6 and scale 2 give six integer digits, a point and two decimals: 3.5 becomes
        // 000003.50 and 123.5 becomes 000123.50.
        assertEquals("000003.50\n000123.50\n", Files.readString(
            FileUtils.getFileFromTable("prezzi.txt", tmp.getRoot().getPath(), vo, null, "\n", "0", true, null, false).toPath()));
    }
}
