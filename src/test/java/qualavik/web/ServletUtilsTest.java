/*
 * Checks the headers and body that ServletUtils sends for inline and attachment responses. It uses
 * a mocked HttpServletResponse whose output stream writes into a byte buffer.
 */
package qualavik.web;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServletUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    private HttpServletResponse response() throws Exception {
        // One buffer serves every response, so it is cleared before each new mock.
        body.reset();
        HttpServletResponse resp = mock(HttpServletResponse.class);
        // Every byte written reaches body; the stream is always ready and ignores write listeners.
        when(resp.getOutputStream()).thenReturn(new ServletOutputStream() {
            public void write(int b) { body.write(b); }
            public boolean isReady() { return true; }
            public void setWriteListener(WriteListener l) { }
        });
        return resp;
    }

    @Test
    public void sendsAFileWithItsContentTypeAndDisposition() throws Exception {
        File f = tmp.newFile("doc.bin");
        Files.writeString(f.toPath(), "%PDF");

        HttpServletResponse resp = response();
        // openPdf shows the file inline and adds .pdf to the given name.
        ServletUtils.openPdf(resp, f, "report");
        verify(resp).setContentType("application/pdf");
        verify(resp).setHeader("content-disposition", "inline; filename=report.pdf");
        assertEquals("%PDF", body.toString());

        resp = response();
        // With a null name the file's own name, doc.bin, is sent as an attachment.
        ServletUtils.downloadPdf(resp, f, null);
        verify(resp).setContentType("application/pdf");
        verify(resp).setHeader("content-disposition", "attachment; filename=doc.bin");
        assertEquals("%PDF", body.toString());

        resp = response();
        // The zip name given is used as it is.
        ServletUtils.downloadZip(resp, f, "a.zip");
        verify(resp).setContentType("application/zip");
        verify(resp).setHeader("content-disposition", "attachment; filename=a.zip");

        resp = response();
        // With the last flag false the file is sent inline under the given type.
        ServletUtils.sendFile(resp, f, "a.csv", "text/csv", false);
        verify(resp).setContentType("text/csv");
        verify(resp).setHeader("content-disposition", "inline; filename=a.csv");
        assertEquals("%PDF", body.toString());
    }
}
