package qualavik.dataHandling;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.sql.SQLException;

import oracle.jbo.domain.BlobDomain;

/**
 * Classe di utilita' per la gestione dei dati di
 * tipo BlobDomain.
 */
public class BlobUtils {

    public BlobUtils() {
        super();
    }


    /**
     * Costruisce un oggetto BlobDomain completamente
     * materializzato a partire dal contenuto di un file
     * identificato dalla parametro filePath.
     * Nel caso in cui filePath sia null il metodo
     * restituisce null.
     * @param filePath
     * @return
     * @throws java.sql.SQLException
     * @throws IOException
     */
    public static BlobDomain getBlobFromFile(String filePath) throws java.sql.SQLException, IOException {
        // A null path yields null here, because building a File from a null path would throw
        // NullPointerException.
        if (filePath == null)
            return null;
        return getBlobFromFile(new File(filePath));
    }

    /**
     * Costruisce un oggetto BlobDomain completamente
     * materializzato a partire dal contenuto di un file
     * passato come parametro.
     * Nel caso in cui il parametro sia null il metodo
     * restituisce null
     * @param f
     * @return
     * @throws java.sql.SQLException
     * @throws IOException
     */
    public static BlobDomain getBlobFromFile(File f) throws java.sql.SQLException, IOException{
        if (f == null)
            return null;
        BlobDomain blob = new BlobDomain();
        // Writes go to the blob's binary output stream through a buffer that holds bytes until it
        // is flushed or closed.
        BufferedOutputStream out = new BufferedOutputStream(blob.getBinaryOutputStream());
        BufferedInputStream input = new BufferedInputStream(new FileInputStream(f));
        StreamUtils.copyInputToOutput(input, out);
        return blob;
    }

    /**
     * Costruisce un file a partire dal contenuto del
     * BlobDomain il cui valore è passato come parametro.
     * Se fileName identifica un file esistente, ne verra' restituito
     * il riferimento.
     * Se invece il file non esiste, ne verrà creato uno temporaneo(tramite il metodo <EM>createTempFile</EM>
     * della classe File).
     *
     * @param blob
     * @param fileName
     * @return
     * @throws IOException
     */
    public static File getFileFromBlob(BlobDomain blob, String fileName) throws IOException {
        // fileName must not be null. If a file with this name already exists, it is overwritten.
        // Otherwise a new file is made in the default temporary directory, with fileName as prefix
        // and ".tmp" as suffix, so fileName then needs at least three characters.
        File f = new File(fileName);
        if (!f.exists())
            f = File.createTempFile(fileName, null, null);
        // The whole blob is loaded into memory as one byte array before anything is written.
        BufferedInputStream in = new BufferedInputStream(new ByteArrayInputStream(blob.toByteArray()));
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(f));
        StreamUtils.copyInputToOutput(in, out);
        return f;
    }

    /**
     * Costruisce un oggetto di tipo BlobDomain a partire
     * dal valore dell'Object passato come parametro fornito
     * dalla sua relativa implementazione di <EM>toString()</EM>.
     * @param obj
     * @return
     * @throws IOException
     * @throws SQLException
     */
    public static BlobDomain getBlobFromOther(Object obj) throws IOException, SQLException{
        if (obj == null)
            return null;
        // Only the toString text is stored. getClassFromBlob can rebuild the object only when its
        // class has a String constructor that accepts that text.
        return getBlobFromString(obj.toString());
    }

    /**
     * Costruisce un oggetto BlobDomain con valore uguale al
     * valore della stringa passata come parametro.
     * @param text
     * @return
     * @throws java.sql.SQLException
     */
    public static BlobDomain getBlobFromString(String text) throws java.sql.SQLException, IOException {
        if (text == null)
            return null;
        BlobDomain blob = new BlobDomain();
        BufferedOutputStream out = new BufferedOutputStream(blob.getBinaryOutputStream());
        // The text is encoded with the platform default charset.
        BufferedInputStream input = new BufferedInputStream(new ByteArrayInputStream(text.getBytes()));
        StreamUtils.copyInputToOutput(input, out);
        return blob;
    }

    /**
     * Questo metodo è in grado di reperire l'oggetto salvato
     * nell'oggetto BlobDomain passato come parametro.
     * Il reperimento è possibile solamente nel caso di clssi che
     * abbiano un costruttore che prenda come parametro una String.
     * Il valore in questo String è il contenuto dell'oggetto reale
     * presente nello blob(precedentemente trasformato in una String
     * dal metodo Object.toString).
     * Questo costruttore viene invocato dinamicamente tramite un
     * oggetto Constructor e ne viene costruita una nuova istanza.
     * Se qualche problema di qualsiasi tipo, incontra, il metodo
     * viene interrotto e viene lanciata un'eccezione.
     * @param blob
     * @param c
     * @return
     * @throws Exception
     */
    public static java.lang.Object getClassFromBlob(BlobDomain blob, java.lang.Class c) throws java.lang.Exception {
        String s = null;
        try {
            s = getStringFromBlob(blob);
        } catch (IOException io) {
            // The original IOException is not attached; only this message reaches the caller.
            throw new Exception("Impossibile leggere dall'oggetto BlobDomain");
        }
        // Only a public constructor with a single String parameter is looked up. When the class
        // has none, getConstructor throws NoSuchMethodException.
        Constructor builder = c.getConstructor(String.class);
        if (builder == null)
            throw new Exception("Impossibile creare un oggetto di tipo " + c.getName() + " a partire da una stringa.");
        // An exception thrown inside the constructor arrives wrapped in InvocationTargetException.
        return builder.newInstance(s);
    }

    /**
     * Restituisce la String corrispondente al contenuto del BlobDomain
     * passato come parametro.
     * @param blob
     * @return
     * @throws IOException
     */
    public static java.lang.String getStringFromBlob(BlobDomain blob) throws java.io.IOException {
        Reader r = blob.getCharacterStream();
        // The blob is read as characters until read returns -1, so an empty blob gives "".
        int i = r.read();
        String s = "";
        try{
	        while (i != -1) {
	            // Each value from read is one UTF-16 unit between 0 and 65535, so the cast loses
	            // nothing.
	            s += Character.toString((char)i);
	            i = r.read();
	        }
        }finally{
        	r.close();
        }
        return s;
    }

    /**
     * Restituisce un OutputStream che permette la
     * scrittura sull' oggetto BlobDomain.
     * @param blob
     * @return
     * @throws java.sql.SQLException
     */
    public static java.io.OutputStream getBlobOutputStream(BlobDomain blob) throws java.sql.SQLException {
        // The caller owns the returned stream and must flush or close it, or buffered bytes never
        // reach the blob.
        return new BufferedOutputStream(blob.getBinaryOutputStream());
    }

    /**
     * Viene restituito un InputStream che
     * consente di leggere dall' oggetto BlobDomain
     * ricevuto in input.
     * @param blob
     * @return
     */
    public static java.io.InputStream getBlobInputStream(BlobDomain blob) {
        // The content is read into a byte array at call time and then served from memory.
        return new BufferedInputStream(new ByteArrayInputStream(blob.toByteArray()));
    }
}
