/*
 * downloadFile copies the body of an HTTP GET at a URL into a file, in chunks of up to 1024 * 1024
 * bytes, on the calling thread. Every exception is caught and logged, so callers learn nothing of
 * a failure and may be left with a partial or empty file. The finally block closes both streams
 * and disconnects.
 */
package com.renvenia.school.airsonenglishschool;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {

    private static final int MEGABYTE = 1024 * 1024;

    public static void downloadFile(String url, File outputFile) {
        HttpURLConnection c = null;
        InputStream in = null;
        FileOutputStream fos = null;
        try {
            URL u = new URL(url);
            c = (HttpURLConnection) u.openConnection();
            c.connect();
            in = c.getInputStream();
            fos = new FileOutputStream(outputFile);
            int lenghtOfFile = c.getContentLength();

            byte[] buffer = new byte[MEGABYTE];
            int len1 = 0;
            // read returns -1 at the end of the stream, and the loop writes only the bytes that
            // each read actually filled.
            while ((len1 = in.read(buffer)) > 0) {
                fos.write(buffer, 0, len1);
            }
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            // The output stream may already be closed above; closing a FileOutputStream a second
            // time has no effect.
            closeQuietly(fos);
            if (c != null) {
                c.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
