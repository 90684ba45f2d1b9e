/*
 * Shows an image whose URL arrives in the "imagelink" intent extra and lets the user save and
 * share it. onCreate loads user and student values from three sessions. If a network is active, it
 * runs DownloadTask, which calls downloadUrl off the UI thread, hands the bitmap to the
 * TouchImageView and then dismisses the progress dialog. The share menu item needs
 * WRITE_EXTERNAL_STORAGE: it writes the displayed bitmap to a folder on external storage, then
 * offers it through an ACTION_SEND chooser with a FileProvider URI. Google Analytics screen views
 * and events use parent or student ids, depending on which session's user type is set.
 */
package com.renvenia.school.airsonenglishschool;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

public class Downloadfiles extends AppCompatActivity
{

    /**
     * Shown in onCreate and dismissed only in DownloadTask.onPostExecute; it is cancelable, so the
     * user can also close it by hand, for instance when no download was started because the
     * network was unavailable.
     */
    private ProgressDialog pDialog;

    /**
     * Holds the bitmap taken from the image view by the share action; it is written to the save
     * file in that same step.
     */
    Bitmap bitmap;
    /**
     * The logcat tag.
     */
    static String DEBUG_TAG = "debug_info";

    /**
     * The file url.
     */
    String url;

    String Representative;

    String mainurl;

    String downurl;

    File file;

    String CR;

    TouchImageView iView;

    EditText etUrl, status;

    String id;
    StudentDetails session1;
    StudentSession session2;
    ParentSession session;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * under any other code are ignored there.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    /**
     * fileName is set on each save to a time-based name and read again to rebuild the path handed
     * to FileProvider for sharing.
     */
    String filePath,fileName,urlforshare ;
    private static final String TAG = "Downloadfiles";

    private Tracker mTracker;
    private String name = "Download images Screen";
    String userid;
    String stype;
    /**
     * User_Type is the parent session's user type; when it equals "Parent", analytics use User_Id
     * together with Std_Id1, the child id taken from StudentDetails.
     */
    String User_Type = "", Circular_Type = "", ALL = "ALL", Cls_Id = "",Div_Id = "",PTA="";
    /**
     * Std_Id comes from the student session and is used alone as the analytics id when stype
     * equals "Student".
     */
    String User_Id="",Std_Id = "",Std_Id1 = "";

    String Cls_Id1="",Div_Id1="";
    String house = "", house1 = "";


    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloadfile);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading ...");
        pDialog.setCancelable(true);
        pDialog.show();

        // HashMap.get gives null for a key the map lacks, so the isEmpty checks in onResume and
        // the share action need the sessions to hold values for "pusertype" and "susertype".
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user3 = session.getParentDetails();
        User_Type = user3.get("pusertype");
        PTA = user3.get("prepresentative");
        User_Id = user3.get("puserid");

        // StudentDetails supplies the selected child's division, class and user id; only the user
        // id, as Std_Id1, is read again, for parent analytics.
        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> user = session1.getStudentDetails1();

        Div_Id = user.get("sddiv");
        Cls_Id = user.get("sdcid");
        Std_Id1 = user.get("sduserid");



        // StudentSession supplies the logged-in student's type and ids; stype decides whether the
        // student branches of analytics fire.
        session2 = new StudentSession(getApplicationContext());
        HashMap<String, String> users = session2.getStudentDetails();
        stype = users.get("susertype");
        Div_Id1= users.get("sdiv");
        Cls_Id1 = users.get("scid");
        Std_Id = users.get("suserid");



        mTracker = ((GoogleAnalyticsApplication) getApplication())
                .getDefaultTracker();

        iView = (TouchImageView) findViewById(R.id.iv_image);
        /** Getting a reference to the source url EditText. */
        mainurl =  getIntent().getStringExtra("imagelink");
        etUrl = (EditText) findViewById(R.id.et_url);
        // The URL is placed in the edit text and read back from it when the task starts, so the
        // download uses the extra's value as shown there.
        etUrl.setText(mainurl);

        /** Checking to see if the network is available. */
        if (isNetworkAvailable()) {
            /** Executing an asynctask to download the file and load it as bitmap. */
            new DownloadTask().execute(new String[] { etUrl.getText().toString() });



        } else {
            /** If the network is not available then print the message to the user. */
            Toast.makeText(getBaseContext(), "Network is not Available", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onResume() {

        super.onResume();

        // The parent and student checks are independent, so if both sessions hold a type, two
        // screen views are sent on one resume; for example User_Id "P7" and Std_Id1 "S3" give the
        // client id "P7 S3 Download images Screen".
        if (!User_Type.isEmpty()) {
            if (User_Type.equals("Parent")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id+" "+Std_Id1+ " "+name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

            }
        }
        if (!stype.isEmpty()) {
            if (stype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id +" "+name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

            }
        }

    }

    /** Function to check if the internet connection is available or not. */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network at all or it is not available, in which
        // case onCreate shows a toast and starts no download.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    /**
     * AsyncTask to download the image from the url and show it in the image view.
     */
    private class DownloadTask extends AsyncTask<String, Integer, Bitmap> {

        /**
         * Set on the background thread and returned from doInBackground; it stays null when
         * downloadUrl returns null or throws.
         */
        Bitmap bitmap = null;

        /**
         * Downloading file in background thread.
         * */
        @Override
        protected Bitmap doInBackground(String... urls) {

            try {
                // downloadUrl already catches connection and decode errors and returns null, so
                // this catch sees only a failure while closing the stream.
                bitmap = downloadUrl(urls[0]);

            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }

            return bitmap;
        }

        /**
         * After completing background task show the image and dismiss the progress dialog.
         * **/
        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the UI thread; result is null when the download or decoding failed, and the
            // dialog is dismissed in either case.
            TouchImageView iv = (TouchImageView) findViewById(R.id.iv_image);
            iv.setImageBitmap(result);
            pDialog.dismiss();


        }

    }

    /** A function to download data from url. */
    private Bitmap downloadUrl(String strUrl) throws IOException {
        // Returns null when the URL is malformed, the connection fails, or BitmapFactory cannot
        // decode the bytes; only closing the stream can throw IOException to the caller.
        Bitmap bitmap = null;
        InputStream iStream = null;
        try {
            URL url = new URL(strUrl);
            /** Creating an http connection to communicate with url */
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            /** Connecting to url */
            urlConnection.connect();

            /** Reading data from url */
            iStream = urlConnection.getInputStream();

            /** Creating a bitmap from the stream returned from the url */
            bitmap = BitmapFactory.decodeStream(iStream);

        } catch (Exception e) {
            Log.d("Error while downloading", e.toString());
        } finally {
            if (iStream != null) {
                // Closing in finally releases the stream whether decoding succeeded or not; the
                // stream is still null when the failure came before getInputStream.
                iStream.close();
            }
        }
        return bitmap;
    }



    // Creating the share menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_share, which supplies the sharetowhatsapp item handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();


        // Without the storage permission the code only requests it and falls through to the
        // superclass, so the user must pick the item again after granting.
        if (i == R.id.sharetowhatsapp) {
            if (isReadStorageAllowed()) {
                // Save the displayed image to the folder before sharing it
                FileOutputStream out;

                try {

                    File myDir = new File(Environment.getExternalStorageDirectory() + "/Example School/");
                    // mkdirs returns false when the folder already exists; the result is not
                    // checked, and a real failure surfaces as FileNotFoundException when the
                    // stream opens.
                    myDir.mkdirs();
                    Date currentTime = new Date();
                    // In SimpleDateFormat, m is minutes and s is seconds, so at 14:05:09 this
                    // pattern gives "14050905090509"; two saves in the same second get the same
                    // name, and FileOutputStream overwrites the earlier file.
                    final String trackTime = (new SimpleDateFormat("HHmmssmsms")).format(currentTime);
                    fileName = trackTime;
                    // Checked before the drawable is used so that choosing share while the
                    // download is still running shows a toast instead of failing.
                    if (iView.getDrawable() == null) {
                        Toast.makeText(this, "Image is not loaded yet", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    bitmap = ((BitmapDrawable) iView.getDrawable()).getBitmap();
                    // The file is named with a .jpg suffix, and the share path below rebuilds the
                    // same folder, name and suffix, so the two must change together.
                    out = new FileOutputStream(myDir + "/" + fileName + ".jpg");

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();

                    Toast.makeText(this, "Saved to Example School folder on sdcard", Toast.LENGTH_LONG).show();
                    // The save event is sent before the chooser opens, so a save is recorded even
                    // if the user then cancels the share.
                    if (!User_Type.isEmpty()) {
                        if (User_Type.equals("Parent")) {

                            Tracker tracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

                            tracker.send(new HitBuilders.EventBuilder()
                                    .setCategory(User_Id)
                                    .setAction("Image Save to folder")
                                    .setLabel("Images")
                                    .build());
                            tracker.setClientId(User_Id+" "+Std_Id1+"  Click event : Parent Downloaded the image ");

                        }
                    }
                    if (!stype.isEmpty()) {
                        if (stype.equals("Student")) {

                            Tracker tracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

                            tracker.send(new HitBuilders.EventBuilder()
                                    .setCategory(Std_Id)
                                    .setAction("Image Save to folder")
                                    .setLabel("Images")
                                    .build());
                            tracker.setClientId(Std_Id+"  Click event : Student Downloaded the image ");

                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not save the image", Toast.LENGTH_LONG).show();
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not save the image", Toast.LENGTH_LONG).show();
                    return true;
                }





                // The share runs only after a successful save, because both catches above
                // return.
                Intent share = new Intent(Intent.ACTION_SEND);
                //I will describe the type of file that we need to share
                share.setType("image/*");
                //To avoid error VM policy
                String path = Environment.getExternalStorageDirectory() + "/Example School/" + fileName + ".jpg";
                // The path repeats the folder and name used by the save above, so it points at the
                // file just written.
                File file = new File(path);
                // getUriForFile throws IllegalArgumentException unless the authority string names
                // a provider declared in the manifest whose configured paths cover this folder.
                Uri uri = FileProvider.getUriForFile(Downloadfiles.this, getString(R.string.file_provider_authority), file);
                share.putExtra(Intent.EXTRA_STREAM, uri);



                // The share event is sent as soon as the chooser starts, whatever target the user
                // picks and even if they cancel.
                startActivity(Intent.createChooser(share, "Share Image"));
                if (!User_Type.isEmpty()) {
                    if (User_Type.equals("Parent")) {

                        Tracker tracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory(User_Id)
                                .setAction("Share Image")
                                .setLabel("Images")
                                .build());
                        tracker.setClientId(User_Id+" "+Std_Id1+"  Click event : Parent shared the image ");

                    }
                }
                if (!stype.isEmpty()) {
                    if (stype.equals("Student")) {

                        Tracker tracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory(Std_Id)
                                .setAction("Share Image")
                                .setLabel("Images")
                                .build());
                        tracker.setClientId(Std_Id+"  Click event : Student shared the image ");

                    }
                }

                // Returning true marks the item as handled, so the superclass sees it only when
                // permission was missing or another item was chosen.
                return true;

            } else {
                requestStoragePermission();
            }

        }

        return super.onOptionsItemSelected(item);
    }





    /**
     * Writes the image view's drawing cache as a JPEG at quality 90 into a NewsGallery folder on
     * external storage, under a name such as "Photo-4821.jpg".
     */
    private void savetogallery(){

        //Getting the Bitmap from the image view's drawing cache
        iView.setDrawingCacheEnabled(true);

        // With the cache enabled, getDrawingCache returns a bitmap of the view as it is currently
        // drawn rather than the downloaded bitmap itself.
        Bitmap  bitmaps = iView.getDrawingCache();

        String root = Environment.getExternalStorageDirectory().toString();

        //create folder
        File myDir = new File(root + "/NewsGallery");
        myDir.mkdirs();

        //generate Random Number to String for image name
        Random generator = new Random();
        // nextInt(10000) yields 0 to 9999, so names can repeat; an existing file with the drawn
        // name is deleted before writing.
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "Photo-" +n + ".jpg";

        //create file with path and name
        File file = new File(myDir, fname);

        //if a file with the same name exists, delete it first
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);

            bitmaps.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            // Any exception from writing is caught and dropped, so a failed save shows no toast at
            // all.
            Toast.makeText(getApplicationContext(), "Saved to your folder", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {


        }


    }


    /**
     * The answer arrives asynchronously in onRequestPermissionsResult under
     * STORAGE_PERMISSION_CODE, which only reports a denial, or an empty result array, with a
     * toast; a grant does nothing more, so the user chooses share again.
     */
    private void requestStoragePermission()
    {
        //And finally ask for the permission
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
        }
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},STORAGE_PERMISSION_CODE);
    }
    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE)
        {
            //If permission is not granted
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED))
            {
                //Displaying a toast if permission is not granted
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }
    //We are calling this method to check the permission status
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }

}
