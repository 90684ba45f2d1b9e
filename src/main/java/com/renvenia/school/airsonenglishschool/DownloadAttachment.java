/*
 * Downloads an image from the URL given to execute on a background thread and saves it as a
 * full-quality JPEG in a "Campus Files" folder on external storage. doInBackground fetches and
 * decodes it through downloadUrl and keeps the URL in filepath; onPostExecute, back on the main
 * thread, builds the file name from that URL and writes the bitmap there.
 */
package com.renvenia.school.airsonenglishschool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadAttachment extends AsyncTask<String, Integer, Bitmap> {
    Bitmap bitmap=null;
    String filepath;
    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            bitmap = downloadUrl(urls[0]);
            filepath= urls[0];
        } catch (Exception e) {
            Log.d("Background Task", e.toString());
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // Nothing was downloaded, so there is nothing to save
        if (bitmap == null) {
            return;
        }
        try{
            File folder = new File(Environment.getExternalStorageDirectory() + "/Campus Files/");
            folder.mkdirs();
            // The name is the last path segment up to its first dot: ".../week1.final.png" gives
            // "week1", saved as week1.jpg whatever the source format.
            String req=filepath.substring(filepath.lastIndexOf('/')+1);
            String[] split=req.split("\\.");
            String filename=split[0];
            FileOutputStream fout = new FileOutputStream(folder + "/"+filename+".jpg");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.close();
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null when connecting, reading or decoding fails, or when BitmapFactory cannot read
     * the data as an image; the stream is closed in finally either way.
     */
    private Bitmap downloadUrl(String strUrl) throws IOException{
        Bitmap bitmap=null;
        InputStream iStream=null;
        try{
            URL url = new URL(strUrl);
            HttpURLConnection httpConn =(HttpURLConnection)url.openConnection();
            httpConn.connect();
            iStream = httpConn.getInputStream();
            bitmap = BitmapFactory.decodeStream(iStream);
        }catch(Exception e){
            Log.d("Error while downloading", e.toString());
        }finally{
            if (iStream != null) {
                iStream.close();
            }
        }

        return bitmap;
    }
}
