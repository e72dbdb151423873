/*
 * Copies a whole input stream to an output stream in 1024-byte chunks, then closes both streams
 * whether or not the copy succeeded.
 */
package qualavik.dataHandling;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Classe di utilita' per la gestione degli stream.
 */
public class StreamUtils {

    /**
     * Copia tutto il contenuto di input in output, poi chiude
     * entrambi gli stream, anche nel caso in cui la copia fallisca.
     * @param input
     * @param output
     * @throws IOException
     */
    public static void copyInputToOutput(InputStream input, OutputStream output) throws IOException {
        // Closes output, then input, even when a read or write throws, so neither stream can be
        // used after this call.
        try (InputStream in = input; OutputStream out = output) {
            byte buf[] = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }
}
