package qualavik.dataHandling;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Questa classe offre alcuni metodi utilita' per la trasformazione e
 * gestione dei dati.
 * 
 *
 */
public class ObjectTransformationUtils {
    
    /**
    * Utility method to transform an array of Object to a comma separated String
    * @param array
    */
    


public static String arrayToString(Object[] array){
        // A null array gives null, and an empty array gives "". Elements must not be null, since
        // toString is called on each one.
        if(array == null)
            return null;
        String s = "";
        for(int i = 0; i < array.length; i++){
            s += array[i].toString() + ", ";
        }
        // The trailing ", " is cut, so {1, 2} gives "1, 2".
        if(s.endsWith(", "))
            s = s.substring(0, s.length() - 2);
        return s; 
    }
    
    /**
    * Utility method to convert an array of Object to String 
    * formatted to be inserted in an SQL statement
    * @param array
    */
    public static String arrayToSQLString(Object[] array){
        if(array == null)
            return null;
        String s = "";
        for(int i = 0; i < array.length; i++){
            // single quotes are doubled so the value stays a SQL literal
            s += "'" + array[i].toString().replace("'", "''") + "', ";
        }
        // For example, {"a", "it's"} gives "'a', 'it''s'".
        if(s.endsWith(", "))
            s = s.substring(0, s.length() - 2);
        return s; 
    }
    
         /**
    * Utility method to merge the content of two Vector and return a new Vector.
    * If one of the Vectors is null the other one is returned.
    * Elements in Vector1 and Vector2 will be sorted in the new Vector with the first
    * element of V1, then the first of V2 and so on going sequentially.
    * @param v1
    * @param v2
    */
    public static Vector merge(Vector v1, Vector v2){
        // If either vector is null, the other one itself is returned, with no copy made; both null
        // gives null.
        if(v1 == null)
            return v2;
            if(v2 == null)
                return v1;
            Vector out = new Vector();
            int max = Math.max(v1.size(), v2.size());
            // Elements alternate while both vectors have them, then the rest of the longer one
            // follows: [a, b, c] and [x] give [a, x, b, c].
            for(int i = 0; i < max; i++){
                if(i < v1.size())
                    out.addElement(v1.elementAt(i));
                if(i < v2.size())
                    out.addElement(v2.elementAt(i));
            }
            return out;
    }
    
    /**
    * Utility method used to merge two Map with keyed elements
    * @param m1
    * @param m2
    * @throws Exception
    */
    public static Map merge(Map m1, Map m2) throws Exception{
        if(m1 == null)
            return m2;
            if(m2 == null)
                return m1;
            // The result has the same class as m1, which needs an accessible no-argument
            // constructor, otherwise an exception is thrown. For equal keys, values from m2
            // replace those from m1.
            Class returnClass = Class.forName(m1.getClass().getName()); 
            Map m = (Map)returnClass.newInstance();
            m.putAll(m1);
            m.putAll(m2);
            return m;
    }
    
    /**
    * Utility method that converts an array of Object objects to an Map using numbers as keys
    * @param toString. Serve per stabilire la tipologia di chiave dei valori della Map.
    * La flag a false determina la creazione di chiavi di tipo Integer, mentre true stabilisce 
    * una chiave di tipo String(la rappresentazione testuale dell'indice).
    * @param array
    */
    public static HashMap objectArrayToMap(Object[] array, boolean toString){
       HashMap out = new HashMap();
       // Never returns null: a null or empty array gives an empty map.
       if(array == null || array.length == 0)
           return out;
       for(int i = 0; i < array.length; i++){
           // Keys run from 0 to length - 1, as Integer, or with toString as "0", "1" and so on.
           Object key = new Integer(i);
           if(toString)
               key = key.toString();
           out.put(key, array[i]);
       }
       return out;
    }
    
    /*************************************/
    /* METODI PER LA CONVERSIONE DEI TIPI*/
    /*************************************/
    /**
    * Restituisce un oggetto Integer contenente lo stesso valore
    * dell'int ricevuto in input
    * @param i
    */
    public static Integer getWrapper(int i){
        return(new Integer(i));
    }
    
    /**
    * Restituisce un oggetto Float contenente lo stesso valore
    * del float ricevuto in input
    * @param i
    */
    public static Float getWrapper(float i){
        return(new Float(i));
    }
    
    /**
    * Restituisce un oggetto Double contenente lo stesso valore
    * del double ricevuto in input
    * @param i
    */
    public static Double getWrapper(double i){
        return(new Double(i));
    }
    
    /**
    * Restituisce un oggetto Short contenente lo stesso valore
    * dello short ricevuto in input
    * @param i
    */
    public static Short getWrapper(short i){
        return( new Short(i));
    }
    
    /**
    * Restituisce un oggetto Long contenente lo stesso valore
    * del long ricevuto in input
    * @param i
    */
    public static Long getWrapper(long i){
        return( new Long(i));
    }
    
    /**
    * Restituisce un oggetto Boolean contenente lo stesso valore
    * del boolean ricevuto in input
    * @param i
    */
    public static Boolean getWrapper(boolean i){
        return(new Boolean(i));
   }
   
   
    
}
