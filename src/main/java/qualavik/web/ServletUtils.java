/*
 * Streams a file as the body of a servlet response and sets its content type and
 * content-disposition header. The PDF and ZIP helpers fix the content type and choose between
 * inline display and download.
 */
package qualavik.web;

import qualavik.dataHandling.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

public class ServletUtils
{

    public static void sendFile(HttpServletResponse resp,File f,String fileName,String contentType,boolean userChoose) throws IOException
    {
        resp.setContentType(contentType);

        String disposition;
        // "attachment" makes the browser offer a download; "inline" lets it show the file itself.
        if(userChoose)
            disposition="attachment";
        else disposition="inline";

        // Headers are set before the output stream is written, since they must come before the
        // body; a null fileName falls back to f.getName().
        if(fileName==null)
            resp.setHeader("content-disposition", disposition+"; filename="+f.getName());
        else resp.setHeader("content-disposition",disposition+"; filename="+fileName);

        OutputStream out=resp.getOutputStream();
        StreamUtils.copyInputToOutput(new FileInputStream(f), out);
    }
    public static void openPdf(HttpServletResponse resp,File f,String fileName) throws IOException
    {
        String name=fileName==null?f.getName():fileName;
        // For example, "report" becomes "report.pdf".
        if(!name.endsWith(".pdf"))
            name+=".pdf";
        sendFile(resp, f, name,"application/pdf",false);
    }
    public static void downloadPdf(HttpServletResponse resp,File f,String fileName) throws IOException
    {

        sendFile(resp, f, fileName,"application/pdf",true);
    }
    public static void downloadZip(HttpServletResponse resp,File f,String fileName) throws IOException
    {
        sendFile(resp, f, fileName,"application/zip",true);
    }
}
