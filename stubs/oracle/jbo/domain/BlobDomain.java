// Stand-in for Oracle ADF Business Components (oracle.jbo.domain), for building and testing only: not in the jar.
// The blob's bytes are held in memory.
package oracle.jbo.domain;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;

public class BlobDomain {

    private ByteArrayOutputStream data = new ByteArrayOutputStream();

    /** A stream whose bytes become the blob's whole content. */
    public OutputStream getBinaryOutputStream() {
        data = new ByteArrayOutputStream();
        return data;
    }

    public byte[] toByteArray() {
        return data.toByteArray();
    }

    /** The content as characters, decoded with the platform default charset. */
    public Reader getCharacterStream() {
        return new InputStreamReader(new ByteArrayInputStream(toByteArray()));
    }
}
