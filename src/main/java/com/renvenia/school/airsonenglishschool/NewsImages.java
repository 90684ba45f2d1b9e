/*
 * Shows a grid of news images for a class and division fetched from the school server, and opens a
 * single-image screen when one is tapped. onCreate reads the parent and student session stores
 * plus the intent extras, picks which class and division to ask for, and calls getnewsimages. Its
 * Retrofit callback builds gallerylist and binds a DisplayAdapter to the grid, and the click
 * handler indexes into that same list. A separate chain saves and shares the image view's bitmap:
 * getfiledetails sets bitmap and filePath, storeImageToGallery sets url, and sharefile reads url,
 * so the calls must run in that order. onResume sends an analytics screen view tagged with the
 * user's ids.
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
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.NewsImgApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.WhatsNewPojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewsImages extends AppCompatActivity {
    private static final String TAG = "NewsImages";
    Button share;
    TextView tv_imglink, tv_newsimag_title;
    GridView gv_newsimages;
    ImageView img_singleimg;
    private String name = "NewsImages Screen";
    private ArrayList<WhatsNewPojo> gallerylist;
    private DisplayAdapter adapter;
    private ProgressDialog pDialog;
    /**
     * filePath is written by getfiledetails, url by storeImageToGallery, and sharefile reads url,
     * so these fields carry results between the save and share steps.
     */
    String Representative, url, filePath,imglink,sid,albumid,imagelink,imgtitle,imgpath,CR,stype;
    /**
     * These start empty and are replaced in onCreate by values from the session stores, so the
     * equals("") checks below test whether a session supplied a value.
     */
    String Circular_Type = "", ALL = "ALL", Cls_Id = "", Div_Id = "", PTA = "", User_Id = "", Std_Id = "",
            Std_Id1 = "", Cls_Id1 = "", Div_Id1 = "", house = "", house1 = "", User_Type = "";
    private Tracker mTracker;
    public static final String IMAGES = "gallerylist";
    public static final String POSITION = "position";

    int curposition;

    static String DEBUG_TAG = "debug_info";
    /**
     * Set by getfiledetails from the image view's drawable, then passed to storeImageToGallery
     * after storage permission is granted.
     */
    Bitmap bitmap;
    ViewPager viewPager;
    ParentSession session;
    StudentDetails session1;
    StudentSession session2;
    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    String Pagename = null,Pagename1 = null, Intent_ClsId = null, Intent_DivId = null, Intent_StdId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_images);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //Colour toolbar
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        gv_newsimages = (GridView) findViewById(R.id.gv_newsimages);
        tv_newsimag_title = (TextView) findViewById(R.id.tv_newsimag_title);

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> details1 = session.getParentDetails();
        // The parent session supplies the user type, which decides below whether class and
        // division come from StudentDetails.
        User_Type = details1.get("pusertype");
        PTA = details1.get("prepresentative");
        User_Id = details1.get("puserid");

        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> details2 = session1.getStudentDetails1();
        Div_Id = details2.get("sddiv");
        Cls_Id = details2.get("sdcid");
        Std_Id = details2.get("sduserid");

        session2 = new StudentSession(getApplicationContext());
        HashMap<String, String> details = session2.getStudentDetails();
        // The student session supplies its own user type and ids, used when the user is a student
        // rather than a parent.
        stype = details.get("susertype");
        Div_Id1 = details.get("sdiv");
        Cls_Id1 = details.get("scid");
        Std_Id1 = details.get("suserid");

        getIntent();
        // The intent must carry extras; any key missing from them becomes an empty string, so the
        // page checks below simply fail.
        Bundle extras = getIntent().getExtras();
        Pagename1 = extras.getString("key_todayhome", "");
        Pagename = extras.getString("key_notification","");
        Intent_ClsId = extras.getString("key_clsid", "");
        Intent_DivId = extras.getString("key_divid", "");
        Intent_StdId = extras.getString("key_stdid", "");
        // From the home page the class and division come from the stored sessions: StudentDetails
        // for a parent, StudentSession for a student. The two checks are separate, so if both user
        // types are set, two requests run and the later reply replaces the grid.
        if (!Pagename1.equals("")) {
            if (Pagename1.equals("InfoHome")) {
                if (!User_Type.equals("")) {
                    if (User_Type.equals("Parent")) {
                        getnewsimages(ALL, Cls_Id, Div_Id);
                    }
                }
                if (!stype.equals("")) {
                    if (stype.equals("Student")) {
                        getnewsimages(ALL, Cls_Id1, Div_Id1);
                    }
                }

            }
        }

        // From a notification both user types use the class and division passed in the intent
        // rather than the stored ones.
        if (!Pagename.equals("")) {
            if (Pagename.equals("Notification")) {
                if (!User_Type.equals("")) {
                    if (User_Type.equals("Parent")) {
                        getnewsimages(ALL, Intent_ClsId, Intent_DivId);
                    }
                }
                if (!stype.equals("")) {
                    if (stype.equals("Student")) {
                        getnewsimages(ALL, Intent_ClsId, Intent_DivId);
                    }
                }

            }
        }

        // Clicks can only happen once an adapter is set, which is after gallerylist has been
        // filled by the network reply.
        gv_newsimages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                imgpath=gallerylist.get(position).getStd_Inst_Img_Path();
                Intent i = new Intent(NewsImages.this, NewsSingleImage.class);
                // Only the index and the description are sent; the image path read above stays in
                // this activity.
                i.putExtra("position", position);
                // The title is the description of the tapped row.
                i.putExtra("imgtitle", gallerylist.get(position).getStd_Inst_Desc());
                startActivity(i);
            }
        });
    }

    /**
     * Downloads one bitmap from the first URL argument off the main thread, then runs the save and
     * share chain on the main thread.
     */
    private class DownloadTask extends AsyncTask<String, Integer, Bitmap> {

        Bitmap bitmap = null;

        @Override
        protected Bitmap doInBackground(String... urls) {

            try {

                // Load the downloaded Bitmap image
                bitmap = downloadUrl(urls[0]);

            } catch (Exception e) {

                Log.d("Background Task", e.toString());

            }
            // Null when the download or decoding failed, since the exception is only logged.
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            // Load the downloaded Bitmap into the ImageView
            img_singleimg.setImageBitmap(result);
            getfiledetails();
            savetogallery();
            // Inside this task, bitmap is the task's own downloaded bitmap, not the activity's
            // field.
            storeImageToGallery(bitmap, filePath);
            sharefile();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set screen name.
        if (!User_Type.equals("")) {
            if (User_Type.equals("Parent")) {
                mTracker.setScreenName(name);
                // The client id joins the ids and screen name with spaces; for User_Id "12" and
                // Std_Id "34" it becomes "12 34 NewsImages Screen".
                mTracker.setClientId(User_Id+" "+Std_Id+" "+name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        if (!stype.equals("")) {
            if (stype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id1+" "+name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    // Check for Network Availability //
    private boolean isNetworkAvailable() {
        Context context = NewsImages.this;
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False both when there is no active network and when the active one reports it is
        // unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    // Given a URL, establishes an HttpUrlConnection and decodes
    // the response stream into a Bitmap, which it returns.
    private Bitmap downloadUrl(String myurl) throws IOException {
        InputStream is = null;

        Bitmap bitmap = null;

        // Any failure in connecting, reading or decoding is caught and logged, so the caller gets
        // null instead of an exception; only closing the stream can throw IOException.
        try {
            URL url = new URL(myurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Starts the query
            conn.connect();
            is = conn.getInputStream();

            // decodeStream returns null when the response body is not a decodable image.
            bitmap = BitmapFactory.decodeStream(is);

            // Makes sure that the InputStream is closed after the app is
            // finished using it.
        } catch (Exception e) {
            Log.d("Error while downloading", e.toString());
        } finally {
            if (is != null) {
                is.close();
            }
        }
        return bitmap;
    }

    private void getnewsimages(String all, String cls_id, String div_id) {
        // A new Retrofit client is built on each call, with the server address from ApiUtils plus
        // the versioned path.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        NewsImgApi api = retrofit.create(NewsImgApi.class);
        Call<AttendancePojo> call = api.authenticate(all, cls_id, div_id);
        // Retrofit delivers these callbacks on the Android main thread, so they can touch the grid
        // and show toasts directly.
        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                AttendancePojo result = response.body();
                // The body is null for an unsuccessful HTTP status or an empty reply; the grid
                // keeps whatever it showed before.
                if (result == null) {
                    Toast.makeText(NewsImages.this, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The array from the reply is copied into a new list, which becomes the list the
                // click handler reads.
                gallerylist = new ArrayList<WhatsNewPojo>(Arrays.asList(result.getNewsimg()));
                adapter = new DisplayAdapter(getApplicationContext(), gallerylist);
                gv_newsimages.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                Toast.makeText(NewsImages.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Takes the image view's drawing cache and writes it as a quality-90 JPEG into a NewsGallery
     * folder at the root of external storage.
     */
    private void savetogallery() {
        img_singleimg.setDrawingCacheEnabled(true);
        Bitmap bitmap = img_singleimg.getDrawingCache();
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();

        File folder = new File(extStorageDirectory, "/NewsGallery");
        folder.mkdirs();

        Random r = new Random();
        // The number runs from 0 to 9999, giving names such as "Photo-4821.jpg"; a file already
        // under that name is deleted and replaced.
        int alphabet = r.nextInt(10000);
        String name = "Photo-" + alphabet + ".jpg";
        File file = new File(folder, name);
        if (file.exists()) {
            file.delete();
        }

        // Any write failure is swallowed, so the only feedback is the toast shown on success.
        try {
            FileOutputStream os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.flush();
            os.close();
            Toast.makeText(getApplicationContext(), "Saved to your folder", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * Binds each WhatsNewPojo to a gallery_item row, showing its path as text and loading its
     * image with Picasso.
     */
    public class DisplayAdapter extends ArrayAdapter<WhatsNewPojo> {
        LayoutInflater inflater;
        private final Context context;
        private ArrayList<WhatsNewPojo> gallerylist;

        public DisplayAdapter(Context context, ArrayList<WhatsNewPojo> gallerylist) {
            super(context, R.layout.gallery_item, gallerylist);
            this.context = context;
            this.gallerylist = gallerylist;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            WhatsNewPojo single = gallerylist.get(position);

            // A recycled row view is reused as is and only inflated when the grid has none to
            // offer.
            if (rowView == null) {
                rowView = getLayoutInflater().inflate(R.layout.gallery_item, null);
            }
            TextView tv_galleryimgpath = (TextView) rowView.findViewById(R.id.tv_gallerypath);
            tv_galleryimgpath.setText(single.getStd_Inst_Img_Path());

            ImageView img_galleryimg = (ImageView) rowView.findViewById(R.id.img_gallery);
            // Picasso loads in the background and retargets a recycled ImageView, so a reused row
            // shows the new image rather than the old one.
            Picasso.with(context).load(single.getStd_Inst_Img_Path()).into(img_galleryimg);
            // Each bound row overwrites the screen title and imgtitle, so both show the
            // description of whichever row was bound last.
            tv_newsimag_title.setText(single.getStd_Inst_Desc());
            imgtitle=single.getStd_Inst_Desc();
            return rowView;
        }
    }



    private void requestStoragePermission() {
        // The rationale answer is not used; the request below is always made, and the result comes
        // back in onRequestPermissionsResult.
        ActivityCompat.shouldShowRequestPermissionRationale(NewsImages.this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes are ignored. On a grant this runs the same save and share chain as
        // the download task, minus the NewsGallery copy.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                getfiledetails();
                storeImageToGallery(bitmap, filePath);
                sharefile();
            } else {
                Toast.makeText(NewsImages.this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Checks only read access to external storage.
     */
    private boolean isReadStorageAllowed() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public void storeImageToGallery(Bitmap bitmap, String path) {
        // insertImage adds the bitmap to the media store with path as its title and returns the
        // new content URI as a string, which sharefile later parses.
        url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, path, "Saving Image");
        Log.d(DEBUG_TAG, "url is: " + url);
    }

    public void getfiledetails() {
        Date now = new Date();
        // In this pattern m is minutes and s is seconds, so at 14:05:09 it yields "14" "05" "09"
        // "5" "9" "5" "9", giving "1405095959".
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmssms" + "ms");
        String currentDateandTime = sdf.format(now);
        // The image view must hold a BitmapDrawable; any other drawable makes this cast throw.
        bitmap = ((BitmapDrawable) img_singleimg.getDrawable()).getBitmap();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File f = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        + File.separator + currentDateandTime + "Image.jpg");

        // Adds one more copy to the media store titled "School Images"; the returned URI is not
        // kept.
        MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "School Images", "");
        try {
            // filePath is set before the file is opened, so it holds the intended path even when
            // the write below fails.
            filePath = f.toString();
            FileOutputStream fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            Toast.makeText(this, "Error Saving Image" , Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            Toast.makeText(this, "Error Saving Image" , Toast.LENGTH_LONG).show();
        }

    }

    public void sharefile() {
        // url must already hold the URI from storeImageToGallery for the shared stream to point at
        // the saved image.
        Uri screenshotUri = Uri.parse(url);
        Intent sharePictureIntent = new Intent();
        sharePictureIntent.setAction(Intent.ACTION_SEND);
        sharePictureIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        sharePictureIntent.setType("image/*");
        // Lets the app chosen in the chooser read the content URI without holding storage
        // permission itself.
        sharePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sharePictureIntent, "Share images..."));
    }
}
