package qualavik.dataHandling;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import oracle.jbo.domain.Timestamp;

/**
 * Classe di utilita' per la gestione delle conversioni
 * tra i vari oggetti di tipo Date.
 * Le date possono avere i seguenti formati di default:
 * "dd/MM/yyyy"(con il metodo <EM>setDatePattern</EM> si può impostare
 * un nuovo pattern per le date),
 * "HH:mm" e "dd/MM/yyyy HH:mm"(metodo <em>setDateTimePattern</em>).
 */
public final class DateUtils {

	/**
	 * These patterns are mutable and shared by every caller in the JVM; the setters below change
	 * them globally.
	 */
	public static String DATE_PATTERN = "dd/MM/yyyy";
	public static String TIME_PATTERN = "HH:mm";
	public static String DATE_TIME_PATTERN = DATE_PATTERN + " " + TIME_PATTERN;

	/**
	 * The three formatters are built from the current patterns: each setter below rebuilds the
	 * formatters of the patterns it changes. SimpleDateFormat is not thread-safe, so the methods of
	 * this class that use or replace them are synchronized.
	 */
	public static SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat(DATE_PATTERN);
	public static SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat(TIME_PATTERN);
	public static SimpleDateFormat DATE_TIME_FORMATTER = new SimpleDateFormat(DATE_TIME_PATTERN);

    /**
     * Questo metodo permette di cambiare il pattern della data
     * (DATE_PATTERN) e di conseguenza quello di data e ora.
     * @param pattern
     */
    public static synchronized void setDatePattern(String pattern){
        DATE_PATTERN = pattern;
        // DATE_TIME_PATTERN is rebuilt from the new date pattern, discarding anything set by
        // setDateTimePattern. For example, "yyyy-MM-dd" gives "yyyy-MM-dd HH:mm".
        DATE_TIME_PATTERN = DATE_PATTERN + " " + TIME_PATTERN;
        DATE_FORMATTER = new SimpleDateFormat(DATE_PATTERN);
        DATE_TIME_FORMATTER = new SimpleDateFormat(DATE_TIME_PATTERN);
    }

    /**
     * Questo metodo permette di cambiare il pattern del tempo
     * (TIME_PATTERN) e di conseguenza quello di data e ora.
     * @param pattern
     */
    public static synchronized void setTimePattern(String pattern){
        TIME_PATTERN = pattern;
        DATE_TIME_PATTERN = DATE_PATTERN + " " + TIME_PATTERN;
        TIME_FORMATTER = new SimpleDateFormat(TIME_PATTERN);
        DATE_TIME_FORMATTER = new SimpleDateFormat(DATE_TIME_PATTERN);
    }

    /**
     * Questo metodo permette di cambiare il pattern di data e ora
     * (DATE_TIME_PATTERN).
     * @param pattern
     */
    public static synchronized void setDateTimePattern(String pattern){
        // DATE_PATTERN is left unchanged, and a later setDatePattern or setTimePattern overwrites
        // this value.
        DATE_TIME_PATTERN = pattern;
        DATE_TIME_FORMATTER = new SimpleDateFormat(DATE_TIME_PATTERN);
    }

    /**
     * Restituisce l' oggetto di tipo Date contenuto
     * nell'oggetto oracle.jbo.domain.Date passato come parametro.
     * @param d oracle.jbo.domain.Date
     * @return java.util.Date
     */
    public static java.util.Date getJavaDate(oracle.jbo.domain.Date d){
        // The cast throws ClassCastException if getData returns anything other than a
        // java.util.Date.
        return (java.util.Date)d.getData();
    }

    /**
     * Restituisce l' oggetto di tipo Date passato come parametro.
     * @param d java.sql.Date
     * @return java.util.Date
     */
    public static java.util.Date getJavaDate(java.sql.Date d){
        // java.sql.Date extends java.util.Date, so the same object is returned.
        return d;
    }

    /**
     * Restituisce un oggetto di tipo Date a partire
     * da un'istanza di Calendar.
     * @param c java.util.Calendar
     * @return java.util.Date
     */
    public static java.util.Date getJavaDate(java.util.Calendar c){
        return c.getTime();
    }

    /**
     * Restituisce un oggetto di tipo Date a partire
     * da un'istanza di Timestamp ricevuta come parametro.
     * @param t oracle.jbo.domain.Timestamp
     * @return java.util.Date
     */
    public static java.util.Date getJavaDate(oracle.jbo.domain.Timestamp t){
        return (java.util.Date)t.getData();
    }

    /**
     * Restituisce un oggetto di tipo java.sql.Date a partire
     * da un'istanza di oracle.jbo.domain.Date passata come parametro.
     * @param d oracle.jbo.domain.Date
     * @return java.sql.Date
     */
    public static java.sql.Date getSQLDate(oracle.jbo.domain.Date d){
        // Here getData must return a java.sql.Date, a narrower requirement than in getJavaDate.
        return (java.sql.Date)d.getData();
    }

    /**
     * Restituisce un oggetto di tipo java.sql.Date a partire
     * da un'istanza di Date ricevuta come parametro.
     * @param d java.util.Date
     * @return java.sql.Date
     */
    public static java.sql.Date getSQLDate(java.util.Date d){
        // The full millisecond value is kept, including the time of day.
        return new java.sql.Date(d.getTime());
    }

    /**
     * Restituisce un oggetto di tipo java.sql.Date a partire
     * da un'istanza di Calendar ricevuta come parametro.
     * @param c java.util.Calendar
     * @return java.sql.Date
     */
    public static java.sql.Date getSQLDate(Calendar c){
        return getSQLDate(c.getTime());
    }


    /**
     * Restituisce un oggetto di tipo oracle.jbo.domain.Date a partire
     * da un'istanza di java.util.Date ricevuta come parametro.
     * @param d java.util.Date
     * @return oracle.jbo.domain.Date
     */
    public static oracle.jbo.domain.Date getOracleDate(java.util.Date d){
        // Wrapping in java.sql.Timestamp passes the full instant, time of day included, to the
        // constructor. The java.sql.Date overload below passes its argument directly instead.
        return new oracle.jbo.domain.Date(new java.sql.Timestamp(d.getTime()));
    }

    /**
     * Restituisce un oggetto di tipo oracle.jbo.domain.Date a partire
     * da un'istanza di java.sql.Date ricevuta come parametro.
     * @param d java.sql.Date
     * @return oracle.jbo.domain.Date
     */
    public static oracle.jbo.domain.Date getOracleDate(java.sql.Date d){
        return new oracle.jbo.domain.Date(d);
    }

    /**
     * Restituisce un oggetto di tipo oracle.jbo.domain.Date a partire
     * da un'istanza di java.util.Calendar ricevuta come parametro.
     * @param c java.util.Calendar
     * @return oracle.jbo.domain.Date
     */
    public static oracle.jbo.domain.Date getOracleDate(Calendar c){
        return getOracleDate(c.getTime());
    }
    
    /*
     * Restituisce un oggetto Calendar a partire da un oggetto java.util.Date
     * @param d java.util.Date
     * @return java.util.Calendar
     * */
    public static Calendar getCalendar(java.util.Date d)
    {
    	// Locale.ITALY sets the week rules, such as Monday as first day of the week. The time zone
    	// is still the JVM default. The same holds for the other getCalendar overloads.
    	Calendar c = Calendar.getInstance(Locale.ITALY);
    	c.setTime(d);
    	return c;
    }
    
    /*
     * Restituisce un oggetto Calendar a partire da un oggetto java.sql.Date
     * @param d java.sql.Date
     * @return java.util.Calendar
     * */
    public static Calendar getCalendar(java.sql.Date d)
    {
    	Calendar c = Calendar.getInstance(Locale.ITALY);
    	c.setTime(d);
    	return c;
    }

    /*
     * Restituisce un oggetto Calendar a partire da un oggetto oracle.jbo.domain.Date
     * @param d oracle.jbo.domain.Date
     * @return Calendar
     * */
    public static Calendar getCalendar(oracle.jbo.domain.Date d){
    	Calendar c = Calendar.getInstance(Locale.ITALY);
    	c.setTime(getJavaDate(d));
    	return c;
    }

    /**
     * Restituisce un oggetto di tipo oracle.jbo.domain.Timestamp a partire
     * da un'istanza di java.util.Date ricevuta come parametro.
     * @param d java.util.Date
     * @return oracle.jbo.domain.Timestamp
     */
    public static Timestamp getTimeStamp(java.util.Date d){
        return new Timestamp(d);
    }

    /**
     * Restituisce un oggetto di tipo oracle.jbo.domain.Timestamp a partire
     * da un'istanza di java.sql.Date ricevuta come parametro.
     * @param d java.sql.Date
     * @return oracle.jbo.domain.Timestamp
     */
    public static Timestamp getTimeStamp(java.sql.Date d){
        return new Timestamp(d);
    }

    /**
     * Restituisce un oggetto di tipo oracle.jbo.domain.Timestamp a partire
     * da un'istanza di oracle.jbo.domain.Date ricevuta come parametro.
     * @param d oracle.jbo.domain.Date
     * @return oracle.jbo.domain.Timestamp
     */
    public static Timestamp getTimeStamp(oracle.jbo.domain.Date d){
        return new Timestamp(d);
    }

    /**
     * Restituisce un oggetto di tipo oracle.jbo.domain.Timestamp a partire
     * da un'istanza di java.util.Calendar ricevuta come parametro.
     * @param c java.util.Calendar
     * @return oracle.jbo.domain.Timestamp
     */
    public static Timestamp getTimeStamp(Calendar c){
        return new Timestamp(c.getTime());
    }


    /**
     * Restituisce una stringa contenente la data formattata nel pattern passato
     * come parametro
     *
     * @param pattern String
     * @param d java.util.Date
     * @return java.lang.String
     */
    public static String dateToString(String pattern, java.util.Date d){
        // A new formatter is built on each call, and an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(d);
    }

    /**
     * Restituisce una stringa contenente la data formattata nel pattern passato
     * come parametro
     *
     * @param pattern String
     * @param d java.sql.Date
     * @return java.lang.String
     */
    public static String dateToString(String pattern, java.sql.Date d){
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(d);
    }

    /**
     * Restituisce una stringa contenente la data formattata nel pattern passato
     * come parametro
     *
     * @param pattern String
     * @param d oracle.jbo.domain.Date
     * @return java.lang.String
     */
    public static String dateToString(String pattern, oracle.jbo.domain.Date d){
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(getJavaDate(d));
    }

    /**
     * Restituisce una stringa contenente la data formattata nel pattern passato
     * come parametro
     *
     * @param pattern String
     * @param d java.util.Calendar
     * @return java.lang.String
     */
    public static String dateToString(String pattern, Calendar d){
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(getJavaDate(d));
    }

    /**
     * Restituisce una stringa contenente la data formattata nel pattern passato
     * come parametro
     *
     * @param pattern String
     * @param t oracle.jbo.domain.Timestamp
     * @return java.lang.String
     */
    public static String dateToString(String pattern, Timestamp t){
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(getJavaDate(t));
    }

    /**
     * Restituisce una stringa contenente la data formattata nel pattern di default:
     * "dd/MM/yyyy"
     *
     * @param d java.util.Date
     * @return java.lang.String
     */
    public static synchronized String dateToString(java.util.Date d){
        // Uses the shared formatter of the current DATE_PATTERN.
        return DATE_FORMATTER.format(d);
    }

    /**
     * Restituisce una stringa contenente la data formattata nel pattern di default:
     * "dd/MM/yyyy"
     *
     * @param d java.sql.Date
     * @return java.lang.String
     */
    public static synchronized String dateToString(java.sql.Date d){
        return DATE_FORMATTER.format(d);
    }

    /**
     * Restituisce una stringa contenente la data formattata nel pattern di default:
     * "dd/MM/yyyy"
     *
     * @param d oracle.jbo.domain.Date
     * @return java.lang.String
     */
    public static synchronized String dateToString(oracle.jbo.domain.Date d){
        return DATE_FORMATTER.format(getJavaDate(d));
    }

    /**
     * Restituisce una stringa contenente la data formattata nel pattern di default:
     * "dd/MM/yyyy"
     *
     * @param d java.util.Calendar
     * @return java.lang.String
     */
    public static synchronized String dateToString(Calendar d){
        return DATE_FORMATTER.format(getJavaDate(d));
    }

    /**
     * Restituisce una stringa contenente il tempo(ora e minuti) formattata nel pattern di default:
     * "HH:mm"
     *
     * @param d java.util.Date
     * @return java.lang.String
     */
    public static synchronized String timeToString(java.util.Date d){
        // HH is the 24-hour clock, so half past two in the afternoon prints as "14:30".
        return TIME_FORMATTER.format(d);
    }

    /**
     * Restituisce una stringa contenente il tempo(ora e minuti) formattata nel pattern di default:
     * "HH:mm"
     *
     * @param d java.sql.Date
     * @return java.lang.String
     */
    public static synchronized String timeToString(java.sql.Date d){
        return TIME_FORMATTER.format(d);
    }

    /**
     * Restituisce una stringa contenente il tempo(ora e minuti) formattata nel pattern di default:
     * "HH:mm"
     *
     * @param d oracle.jbo.domain.Date
     * @return java.lang.String
     */
    public static synchronized String timeToString(oracle.jbo.domain.Date d){
        return TIME_FORMATTER.format(getJavaDate(d));
    }

    /**
     * Restituisce una stringa contenente il tempo(ora e minuti) formattata nel pattern di default:
     * "HH:mm"
     *
     * @param d java.util.Calendar
     * @return java.lang.String
     */
    public static synchronized String timeToString(Calendar d){
        return TIME_FORMATTER.format(getJavaDate(d));
    }

    /**
     * Restituisce un oggetto oracle.jbo.domain.Date con la data
     * passata come parametro e ora e minuti impostati ai valori
     * hh e mm.
     * @param date
     * @param hh
     * @param mm
     * @return
     * @throws java.text.ParseException
     */
    public static oracle.jbo.domain.Date getOracleDateTime(oracle.jbo.domain.Date date, int hh, int mm) throws ParseException{
        Calendar c = Calendar.getInstance(Locale.ITALY);
        // Only hour and minute are replaced; seconds and milliseconds come from the input date.
        // The calendar is lenient, so out-of-range values roll over: hh 24 with mm 0 gives
        // midnight of the following day, and hh 10 with mm 90 gives 11:30.
        c.clear();
        c.setTime(getJavaDate(date));
        c.set(Calendar.HOUR_OF_DAY, hh);
        c.set(Calendar.MINUTE, mm);
        return getOracleDate(c);
    }

    /**
     * Restituisce la data di oggi(nel formato "dd/MM/yyyy")
     * @return java.lang.String
     */
    public static String getToday(){
        // Uses DATE_FORMATTER, so setDatePattern changes this output.
        return dateToString(new Date());
    }

    /**
     * Restituisce data e ora attuali(nel formato "dd/MM/yyyy HH:mm")
     * @return java.lang.String
     */
    public static synchronized String getNow(){
        // Uses DATE_TIME_FORMATTER, so setDateTimePattern changes this output.
        return DATE_TIME_FORMATTER.format(new Date());
    }

    /**
     * Restituisce un oggetto di tipo oracle.jbo.domain.Timestamp basata
     * sulla data ed ora attuali.
     * @return oracle.jbo.domain.Timestamp
     */
    public static Timestamp getTimestampNow(){
        return getTimeStamp(new Date());
    }

    /**
     * Restituisce un oggetto di tipo oracle.jbo.domain.Date
     * basata sulla data ed ora attuali.
     * @return oracle.jbo.domain.Date
     */
    public static oracle.jbo.domain.Date getOracleDateNow(){
        return getOracleDate(new Date());
    }




}
