package qualavik.dataHandling;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;

/**
 * Classe di Utilita' per gestire i File e le
 * operazioni di IO ad essi relative.
 */
public class FileUtils{

        /**
         * Copia il file passato come parametro in un file temporaneo.
         * Se input e' null viene restituito null.
         * @param input File
         * @return java.io.File
         * @throws java.io.IOException
         */
        public static File copy(File input) throws java.io.IOException{
            // With no output path, the copy goes to a new file named "temporary…" with suffix
            // ".tmp" in the default temporary directory.
            return copy(input, null);
        }

        /**
         * Copia il file passato come parametro nel file identificato da output.
         * Se output e' null viene creato un file temporaneo.
         * Se input e' null viene restituito null.
         * @param input File
         * @param output String
         * @return java.io.File
         * @throws java.io.IOException
         */
        public static File copy(File input, String output) throws java.io.IOException{
        	// A null input returns null before any output file is created.
        	if(input == null)
        		return null;
        	File out = null;
        	// createTempFile makes an empty file with a unique name. A given output path is
        	// overwritten if it exists.
        	if(output == null)
        		out = File.createTempFile("temporary", null);
        	else
        		out = new File(output);
        	StreamUtils.copyInputToOutput(new java.io.FileInputStream(input), new java.io.FileOutputStream(out));
            return out;

        }


        /**
         * Permette di unire in un unico zip tutti i files che gli vengono passati.
         * Se f e' null il metodo salva il file zip all' interno di una directory temporanea di sistema.
         * Viene restiuito un oggetto di tipo File contenente il path del file.
         * Viene richiesto un array contenente i nomi dei file singoli, oltre alla
         * lista di oggetti di tipo File.
         * @param files
         * @return
         * @throws IOException
         */
        public static File zipFiles(File[] files, String[] fileNames, File f) throws java.io.IOException{
            // Without a target, a new ".zip" file is created in the default temporary directory. A
            // given f is truncated and rewritten.
            if(f == null)
            	f = File.createTempFile("temporary",".zip");
            try(ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(f))){
                for(int i =0; i<files.length;i++){
                    try(FileInputStream in = new FileInputStream(files[i])){
                        // fileNames, when given, is read by the same index as files, so it must be at
                        // least as long. Entry names must be unique in the archive: a repeated name makes
                        // putNextEntry throw ZipException.
                        if(fileNames != null)
                        	outZip.putNextEntry(new ZipEntry(fileNames[i]));//uso come entry il nome fornito dell'utente
                        else
                        	outZip.putNextEntry(new ZipEntry(files[i].getName()));//uso come entry il nome dato dal sistema operativo
                        byte buf[] = new byte[1024];
                        int len;
                        while((len = in.read(buf)) > 0){
                            outZip.write(buf, 0, len);
                        }
                        outZip.closeEntry();
                    }
                }
                // Closing the zip stream, at the end of this block, writes the central directory,
                // and the archive cannot be read without it.
            }
            return f;
        }

        /**
         * Permette di unire in un unico zip tutti i files che gli vengono passati.
         * Il metodo salva il file zip all' interno di una directory temporanea di sistema.
         * Viene restiuito un oggetto di tipo File contenente il path del file.
         * Viene richiesto un array contenente i nomi dei file singoli, oltre alla
         * lista di oggetti di tipo File.
         * @param files
         * @return
         * @throws IOException
         */
        public static File zipFiles(File[] files, String[] fileNames) throws java.io.IOException{
            return zipFiles(files, fileNames, null);
        }


        /**
         * Permette di estrarre tutte le entry dal file zip passato come parametro.
         * Viene restituita una Vector di File che contiene i file estratti.
         * La estrazione avviene all'interno di una directory temporanea di sistema
         * @param zipped File
         * @return java.util.Vector
         * @throws java.io.IOException
         */
        public static Vector unzipFiles(File zipped) throws java.io.IOException{
            File f = new File(System.getProperty("java.io.tmpdir"));
            return unzipFiles(zipped, f.getAbsolutePath());
        }

        /**
         * Permette di estrarre tutte le entry dal file zip passato come parametro.
         * Viene restituita una Vector di File che contiene i file estratti.
         * @param zipped File
         * @param dir String
         * @return java.util.Vector
         * @throws java.io.IOException
         */
        public static Vector unzipFiles(File zipped, String dir) throws java.io.IOException{
            Vector v = new Vector();
            ZipEntry entry;
            File outFile;
            // The base is canonicalized and ends with a separator, so the prefix test below
            // matches whole directory names. With base "/tmp/out/", an entry resolving to
            // "/tmp/out2/a" is rejected, while "/tmp/out/a" passes.
            String basePath = new File(dir + File.separator).getCanonicalPath();
            if(!basePath.endsWith(File.separator))
                basePath += File.separator;
            try(ZipInputStream in = new ZipInputStream(new FileInputStream(zipped))){
                while((entry = in.getNextEntry()) != null){
                    outFile = new File(dir + File.separator + entry.getName());
                    // Every entry is resolved and checked before its file is opened. An entry name
                    // like "../a" is refused, and nothing is written outside dir. Entries extracted
                    // before the rejected one remain on disk.
                    if(!outFile.getCanonicalPath().startsWith(basePath)){
                        throw new IOException("La entry " + entry.getName() + " non puo' essere estratta fuori dalla directory " + dir);
                    }
                    // Entries are written as plain files, and an existing file is overwritten. No
                    // parent directories are created, so an entry inside a subfolder needs that folder
                    // to exist already.
                    try(OutputStream out = new FileOutputStream(outFile)){
                        byte buf[] = new byte[1024];
                        int len;
                        while((len = in.read(buf)) > 0){
                            out.write(buf, 0, len);
                        }
                    }
                    v.addElement(outFile);
                }
            }
            return v;
        }
        
        /**
         * Viene creato, nella directory filepath, un file di nome filename contenente una riga di testo per 
         * ogni riga di dati contenuta nella tabella identificata da vo.
         * I dati possono comparire senza delimitatori tra i campi specificato dalla flag fixedLength:
         * in questo caso i campi devono avere larghezza fissa(corrispondente a quella della tabella 
         * relativa) e il campo padchar serve a indicare il carattere di padding.
         * Se fixedLength viene messo a false sarà necessario
         * impostare delimiter(contenente il car. separatore di campo).
         * La formattazione delle date viene impostata per ogni campo separatamente se e' stata impostata
         * per quel campo la proprieta' impostata con il nome contenuto in formatName(double click sull'attributo
         * del ViewObject finestra General quando si e' in ViewMode).
         * In ogni caso se il valore e' null verra' messo il "" nel caso tutto il testo e' minore della larghezza 
         * massima ottenendo un campo vuoto(s = "                    " se la larghezza massima e' 20 per esempio) con 
         * larghezza uguale a quella della tabella..
         * Le stringhe vengono riempite con il car. di padding dopo la stringa se la loro larghezza è minore della larghezza del campo(nella tabella).
         * I numeri con il segno, con decimali e senza decimali vengono riempiti con il car. di padding a partire da sx considerando la larghezza della parte intera.
         * Il carattere di separazione passato viene inserito tra un campo e l'altro.
         * Se withLabels e' true e fixedLength e' false, la prima riga contiene i nomi delle colonne.
         * 
         * @param filename String
         * 
         * @param filepath String
         * 
         * @param vo ViewObject
         * 
         * @param delimiter String
         * 
         * @param line_delimiter String
         * 
         * @param padchar String
         * 
         * @param fixedLength boolean
         * 
         * @param formatName String
         * 
         * @param withLabels boolean
         * 
         * @return java.io.File
         * 
         * @throws Exception
         */
        public static File getFileFromTable(String filename,String filepath,ViewObject vo,String delimiter,String line_delimiter,String padchar,boolean fixedLength, String formatName, boolean withLabels) throws Exception{
        	if(fixedLength && padchar == null)
        		throw new Exception("Richiesto export tabella con campi a lunghezza fissa: necessario impostare il carattere di padding");
        	if(!fixedLength && delimiter == null)
        		throw new Exception("Richiesto export tabella con separazione dei campi: necessario impostare il carattere delimitatore");
        	File dir = new File(filepath);
        	File f = null;
        	// Rows are written under a temporary name inside the target directory, then renamed to
        	// filename, so the final name appears only after all rows are written. filename is the
        	// temp-file prefix here and needs at least three characters.
        	if(dir.exists() && dir.isDirectory())
        		f = File.createTempFile(filename, null, dir);
        	else
        		throw new Exception(dir.getAbsolutePath() + " non esiste o non è una directory");
        	
        	RowSetIterator iter = null;
        	// FileWriter uses the platform default charset.
        	PrintWriter outputStream = new PrintWriter(new FileWriter(f));
        	File out = null;
    		try{
	    		// A separate named iterator walks the rows. It is closed in finally on success or
	    		// failure.
	    		iter = vo.createRowSetIterator("export_iter");
	    		Row r = null;
	    		int att_n = vo.getAttributeCount();
	    		
	    		// The header row is written only for delimited output and lists the column names.
	    		// line_delimiter is concatenated as is, so null here adds the text "null", whereas
	    		// getStringFromRecord treats null as no terminator.
	    		if(withLabels && !fixedLength)
				{
					String labels = "";
					for(int j = 0;j < att_n;j++)
					{
						labels += vo.getAttributeDef(j).getColumnName();
						if(j == att_n-1)
							labels += line_delimiter;
						else
							labels += delimiter;
					}
					outputStream.print(labels);
					outputStream.flush();
				}
	    		
	            while((r = iter.next()) != null){
	            	String line = getStringFromRecord(r, vo, delimiter, line_delimiter, padchar, fixedLength, formatName);
	            	outputStream.print(line);
	            	outputStream.flush();
	            }
	            outputStream.flush();
	            outputStream.close();
	            // PrintWriter hides write errors: checkError reports them, and the catch below then
	            // deletes the temporary file.
	            if(outputStream.checkError())
	            	throw new IOException("Errore in scrittura del file " + f.getAbsolutePath());
	            out = new File(dir, filename);
	            // A file already named filename is replaced, and a failed move throws.
	            Files.move(f.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        	}catch(Exception exc){
        		outputStream.flush();
        		outputStream.close();
        		if(f != null)
        			f.delete();
        		throw exc;
        	}finally{
        		if(iter != null)
        			iter.closeRowSetIterator();
        	}
        	return out;
        }
        
    	/**
         * Produce una stringa che rispecchia gli attributi della Entity figlio della View Object passata come parametro nel riempiemnto passati come parametri.
         * La visualizzazione può avvenire senza delimitatori tra i campi specificato dalla flag fixedLength:
         * in questo caso i campi devono avere larghezza fissa(corrispondente a quella della tabella 
         * relativa) e il campo padchar serve a indicare il carattere di padding.
         * Se fixedLength viene messo a false sarà necessario
         * impostare delimiter(contenente il car. separatore di campo).
         * La formattazione delle date viene impostata per ogni campo separatamente se e' stata impostata
         * per quel campo la proprieta' impostata con il nome contenuto in formatName(double click sull'attributo
         * del ViewObject finestra General quando si e' in ViewMode).
         * In ogni caso se il valore e' null verra' messo il "" nel caso tutto il testo e' minore della larghezza 
         * massima ottenendo un campo vuoto(s = "                    " se la larghezza massima e' 20 per esempio) con 
         * larghezza uguale a quella della tabella..
         * Le stringhe vengono riempite con il car. di padding dopo la stringa se la loro larghezza è minore della larghezza del campo(nella tabella).
         * I numeri con il segno, con decimali e senza decimali vengono riempiti con il car. di padding a partire da sx considerando la larghezza della parte intera.
         * Il carattere di separazione passato viene inserito tra un campo e l'altro.
         * 
         * @param r Row
         * 
         * @param vo ViewObject
         * 
         * @param delimiter String
         * 
         * @param line_delimiter String
         * 
         * @param padchar String
         * 
         * @param fixedLength boolean
         * 
         * @param formatName String
         * 
         * @return java.lang.String
         * 
         * @throws Exception
         */
        public static String getStringFromRecord(Row r,ViewObject vo,String delimiter,String line_delimiter,String padchar,boolean fixedLength, String formatName) throws Exception{
        	if(fixedLength && padchar == null)
        		throw new Exception("Richiesto export tabella con campi a lunghezza fissa: necessario impostare il carattere di padding");
        	if(!fixedLength && delimiter == null)
        		throw new Exception("Richiesto export tabella con separazione dei campi: necessario impostare il carattere delimitatore");
        	
        	int att_n = vo.getAttributeCount();
    		String line = "";
    		for(int i = 0;i < att_n;i++){
    			String s = null;
    			AttributeDef def = vo.getAttributeDef(i);
    			int precision = def.getPrecision();
    			int scale = def.getScale();
    			Class c = def.getJavaType();
    			
    			// Only String, oracle.jbo.domain.Number and oracle.jbo.domain.Date attributes are
    			// handled. Any other type aborts the whole line with an exception.
    			if(String.class.equals(c)){
    				s = (String)r.getAttribute(i);
    				if(s == null)
    					s = "";
    				if(fixedLength){
    					// Strings are padded on the right up to the column precision and never
    					// cut, so a longer value widens the record. With precision 5 and padchar
    					// "_", "ab" becomes "ab___", and null becomes "_____".
    					if(s.length() < precision)
    						for(int l = s.length();l < precision;l++)
    							s += padchar;
    				}
    			}
    			else if(oracle.jbo.domain.Number.class.equals(c)){
    				oracle.jbo.domain.Number n = (oracle.jbo.domain.Number)r.getAttribute(i);
    				if(n == null)
    					s = "";//vuoto
    				else
	    				if(scale > 0){
	    					s = n.toString();
	    					if(s.indexOf(".") < 0)
	    						s += ".";
	    					// For example, "12.345" gives 6 - 2 - 1 = 3 decimal digits.
	    					int decimal_l = s.length() - s.indexOf(".") - 1;
	    					if(fixedLength){
		    					// Decimals are padded on the right up to scale. With scale 2 and
		    					// padchar "0", "3.5" becomes "3.50", and "7" becomes "7.00" after
		    					// the point added above.
		    					if(decimal_l < scale)
		    						for(int l = decimal_l;l < scale;l++)
		    							s += padchar;
		    					if(s.indexOf(".") < precision)
		    						for(int l = s.indexOf(".");l < precision;l++)
		    							s = padchar + s;
	    					}
	    				}
	    				else{
	    					s = n.toString();
	    					// Integers are padded on the left up to precision, with the sign
	    					// counted in the length. With precision 5 and padchar " ", "-42"
	    					// becomes "  -42".
	    					if(fixedLength)
		    					if(s.length() < precision)
		    						for(int l = s.length();l < precision;l++)
		    							s = padchar + s;
	    				}
    			}
    			else if(oracle.jbo.domain.Date.class.equals(c)){
    				oracle.jbo.domain.Date d = (oracle.jbo.domain.Date)r.getAttribute(i);
    				String pattern = null;
    				// The date pattern comes from the attribute property named formatName, falling
    				// back to the current DATE_PATTERN, so setDatePattern does affect the export.
    				if(formatName != null)
    					pattern = (String)def.getProperty(formatName);
    				s = "";
    				if(pattern == null)
						pattern = DateUtils.DATE_PATTERN;
    				if(d != null){
    					s = DateUtils.dateToString(pattern, d);
    				}
    				else if(fixedLength){
    					// In fixed mode a null date is filled with one padchar per pattern
    					// character, for example ten for "dd/MM/yyyy", the width a formatted date
    					// of that pattern takes.
    					for(int h = 0;h < pattern.length();h++)
    						s += padchar;
    				}
    			}
    			else
    				throw new Exception("Attributo di tipo " + c.getName() + " non gestito");
    			
    			line += s;
    			// The delimiter goes between fields only, never after the last. In fixed mode it
    			// is still inserted when not null.
    			if(delimiter != null && i != att_n - 1)
    				line += delimiter;
    		}
    		// A null line_delimiter leaves the line without a terminator.
    		if(line_delimiter != null)
    			line += line_delimiter;
		    return line;
        }

        /**
         * Permette di unire in un unico zip tutti i files che gli vengono passati.
         * Se f e' null il metodo salva il file zip all' interno di una directory temporanea di sistema.
         * Viene restiuito un oggetto di tipo File contenente il path del file.
         * @param files
         * @return
         * @throws IOException
         */
        public static File zipFiles(Vector files, File f) throws java.io.IOException{
            if(f == null)
            	f = File.createTempFile("temporary",".zip");
            try(ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(f))){
                for(int i =0; i<files.size();i++){
                    // Every element must be a File, otherwise a ClassCastException is thrown.
                    try(FileInputStream in = new FileInputStream((File)files.elementAt(i))){
                        // Entry names come from getName alone, so two files with the same name in
                        // different directories collide and putNextEntry throws ZipException.
                        outZip.putNextEntry(new ZipEntry(((File)files.elementAt(i)).getName()));
                        byte buf[] = new byte[1024];
                        int len;
                        while((len = in.read(buf)) > 0){
                            outZip.write(buf, 0, len);
                        }
                        outZip.closeEntry();
                    }
                }
            }
            return f;
        }

}
