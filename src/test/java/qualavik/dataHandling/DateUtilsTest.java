/*
 * Checks DateUtils conversions among java.util.Date, java.sql.Date, Calendar, Oracle Date and
 * timestamps. It also checks formatting with explicit and default patterns, and the static setters
 * for those defaults. The setters change shared state, so the defaults dd/MM/yyyy and HH:mm are
 * restored after each test.
 */
package qualavik.dataHandling;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.stream.IntStream;

import oracle.jbo.InMemoryViewObject;

import org.junit.After;
import org.junit.Test;

public class DateUtilsTest {

    /**
     * A fixed local time with nonzero seconds.
     */
    private static final Calendar CAL = new GregorianCalendar(2026, Calendar.DECEMBER, 5, 14, 30, 15);

    private static void assertAllEqual(String expected, String... actual) {
        for (String s : actual)
            assertEquals(expected, s);
    }

    @Test
    public void convertsKeepingTheInstant() {
        // The extra 123 ms makes any conversion that drops milliseconds fail the comparison below.
        long ms = CAL.getTimeInMillis() + 123;
        java.util.Date d = new java.util.Date(ms);
        java.sql.Date sql = new java.sql.Date(ms);
        Calendar c = DateUtils.getCalendar(d);
        oracle.jbo.domain.Date od = DateUtils.getOracleDate(d);
        // Every route in and out of each type, including through a timestamp, must end at the same
        // millisecond.
        long[] all = {
            DateUtils.getJavaDate(od).getTime(), DateUtils.getJavaDate(sql).getTime(), DateUtils.getJavaDate(c).getTime(),
            DateUtils.getSQLDate(od).getTime(), DateUtils.getSQLDate(d).getTime(), DateUtils.getSQLDate(c).getTime(),
            DateUtils.getJavaDate(DateUtils.getOracleDate(sql)).getTime(), DateUtils.getJavaDate(DateUtils.getOracleDate(c)).getTime(),
            DateUtils.getCalendar(sql).getTimeInMillis(), DateUtils.getCalendar(od).getTimeInMillis(),
            DateUtils.getJavaDate(DateUtils.getTimeStamp(d)).getTime(), DateUtils.getJavaDate(DateUtils.getTimeStamp(sql)).getTime(),
            DateUtils.getJavaDate(DateUtils.getTimeStamp(od)).getTime(), DateUtils.getJavaDate(DateUtils.getTimeStamp(c)).getTime()};
        for (long l : all)
            assertEquals(ms, l);
    }

    @Test
    public void formatsWithAGivenOrTheDefaultPattern() {
        java.util.Date d = CAL.getTime();
        java.sql.Date sql = DateUtils.getSQLDate(d);
        oracle.jbo.domain.Date od = DateUtils.getOracleDate(d);
        String p = "yyyy-MM-dd HH:mm";
        assertAllEqual("2026-12-05 14:30", DateUtils.dateToString(p, d), DateUtils.dateToString(p, sql),
            DateUtils.dateToString(p, od), DateUtils.dateToString(p, CAL), DateUtils.dateToString(p, DateUtils.getTimeStamp(d)));
        // With no pattern the defaults apply, dd/MM/yyyy for the date and HH:mm for the time, so
        // seconds are dropped.
        assertAllEqual("05/12/2026", DateUtils.dateToString(d), DateUtils.dateToString(sql), DateUtils.dateToString(od), DateUtils.dateToString(CAL));
        assertAllEqual("14:30", DateUtils.timeToString(d), DateUtils.timeToString(sql), DateUtils.timeToString(od), DateUtils.timeToString(CAL));
    }

    @Test
    public void formatsTheSameFromManyThreads() throws Exception {
        // Formats 20000 days in parallel on four threads, and each default-pattern result must
        // equal the explicit-pattern one, so formatting state must not leak between threads. i *
        // 86400000L is long arithmetic; as int, 19999 * 86400000 would overflow.
        List<java.util.Date> wrong = new ForkJoinPool(4).submit(() -> IntStream.range(0, 20000).parallel()
            .mapToObj(i -> new java.util.Date(CAL.getTimeInMillis() + i * 86400000L))
            .filter(d -> !DateUtils.dateToString(d).equals(DateUtils.dateToString("dd/MM/yyyy", d))).toList()).get();
        assertEquals(List.of(), wrong);
    }

    /**
     * Runs after each test so that a pattern set by one test cannot change the results of the
     * next.
     */
    @After
    public void restoreDefaultPatterns() {
        DateUtils.setDatePattern("dd/MM/yyyy");
        DateUtils.setTimePattern("HH:mm");
    }

    @Test
    public void settersChangeTheDefaultPatterns() throws Exception {
        java.util.Date d = CAL.getTime();
        // A one-row view whose export further down shows FileUtils formatting dates with the
        // current default date pattern.
        InMemoryViewObject vo = new InMemoryViewObject();
        vo.addAttribute("DATA", oracle.jbo.domain.Date.class, 0, 0, null);
        vo.addRow(DateUtils.getOracleDate(d));

        DateUtils.setDatePattern("yyyy-MM-dd");
        assertEquals("2026-12-05", DateUtils.dateToString(d));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), DateUtils.getToday());
        // getNow joins the date pattern and the time pattern with a space.
        assertTrue(DateUtils.getNow().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        DateUtils.setTimePattern("HH.mm");
        assertEquals("14.30", DateUtils.timeToString(d));
        // Changing the time pattern leaves the date pattern as it was.
        assertEquals("2026-12-05", DateUtils.dateToString(d));
        assertEquals("2026-12-05", FileUtils.getStringFromRecord(vo.createRowSetIterator(null).next(), vo, ";", null, null, false, null));
        assertTrue(DateUtils.getNow().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d\\.\\d\\d"));

        // An explicit date-time pattern replaces that pair for getNow.
        DateUtils.setDateTimePattern("HH:mm dd/MM");
        assertTrue(DateUtils.getNow().matches("\\d\\d:\\d\\d \\d\\d/\\d\\d"));
    }

    @Test
    public void setsHourAndMinuteOnADate() throws Exception {
        // Hour 9 and minute 5 replace 14:30, while the day and the 15 seconds are kept.
        oracle.jbo.domain.Date od = DateUtils.getOracleDateTime(DateUtils.getOracleDate(CAL), 9, 5);
        assertEquals("05/12/2026 09:05:15", DateUtils.dateToString("dd/MM/yyyy HH:mm:ss", od));
    }

    @Test
    public void givesTodayAndNow() {
        long before = System.currentTimeMillis();
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()), DateUtils.getToday());
        assertTrue(DateUtils.getNow().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        // The timestamp is taken before the Oracle date, so the two instants must be in order and
        // both must lie between the bounds read around them.
        long ts = DateUtils.getJavaDate(DateUtils.getTimestampNow()).getTime();
        long od = DateUtils.getJavaDate(DateUtils.getOracleDateNow()).getTime();
        assertTrue(ts >= before && od >= ts && od <= System.currentTimeMillis());
    }
}
