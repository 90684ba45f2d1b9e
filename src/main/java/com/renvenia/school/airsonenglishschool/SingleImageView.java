/*
 * Fetches one album's images from the school server by album id and shows them one per page in a
 * swipeable pager, where each page can save and share its image. onCreate reads three session
 * stores, then getviewpagergallery enqueues a Retrofit call whose response builds the
 * DisplayAdapter and jumps to the page index passed in the intent. A page's share button stores
 * the image link and that page's view in activity fields. It then starts a DownloadTask, either at
 * once when write-storage permission is held or from onRequestPermissionsResult after asking. The
 * task downloads the bitmap off the UI thread, shows it on the page, writes it under a timestamp
 * name in a "Gallery Downloads" folder on external storage, sends analytics events and opens a
 * share chooser with a FileProvider URI.
 */
package com.renvenia.school.airsonenglishschool;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GalleryApi;
import com.renvenia.school.airsonenglishschool.pojo.AlbumPojo;
import com.renvenia.school.airsonenglishschool.pojo.InstructionsPojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SingleImageView extends AppCompatActivity {
    public static final String IMAGES = "gallerylist";
    /**
     * Intent extra key for the page index to open first; the Retrofit callback reads it with a
     * default of 0.
     */
    public static final String POSITION = "position";
    private static final String TAG = "SingleImageView";
    String CR;
    String Representative;
    TextView tv_imglink;
    TextView share;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so only
     * this activity's storage request triggers a download.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    /**
     * imglink carries the tapped image's URL from the share click to the permission callback;
     * fileName is set when the image is saved and reused to build the path that is shared.
     */
    String imgpath, fileName, imglink, filePath,stype;
    Bitmap bitmap;
    /**
     * Points at the image view of whichever page was set up last, or the page whose share button
     * was tapped; a DownloadTask copies it when the task is created.
     */
    private TouchImageView img_singleimg;
    private ArrayList<InstructionsPojo> gallerylist;
    ViewPager viewPager;
    private DisplayAdapter adapter;
    int curposition;
    String albumid,url;
    boolean gone = false;

    private TextView currentZoomTextView, scrollPositionTextView, zoomedRectTextView;
    private DecimalFormat df;
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    static String DEBUG_TAG = "debug_info";

    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();

    // Remember some things for zooming
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float oldDist = 1f;
    int mode = NONE;

    private ProgressDialog pDialog;

    //session details
    ParentSession session; StudentDetails session1; StudentSession session2;
    String User_Type="";String Circular_Type="";String ALL="ALL"; String Cls_Id="";String Div_Id="";String PTA="";
    String User_Id="";String Std_Id="";String Cls_Id1="";String Div_Id1="";String house="";String house1="";String Std_Id1="";

    private Tracker mTracker;
    /**
     * Used as the analytics screen name and appended to every client id this activity sets.
     */
    private String name = "Single Image Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the toolbar and pager lookups return
        // null.
        setContentView(R.layout.activity_single_image_view);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));


        viewPager=(ViewPager)findViewById(R.id.viewpager);
        setTitle(R.string.Images);


        //session
        session = new ParentSession(getApplicationContext());
        // Parent details, the chosen student's details and the student login are read from
        // separate stores; onResume and the download task later use these values to decide which
        // analytics hits to send.
        final HashMap<String, String> parentsession = session.getParentDetails();
        User_Type = parentsession.get("pusertype");
        PTA = parentsession.get("prepresentative");
        User_Id = parentsession.get("puserid");

        session1 = new StudentDetails(getApplicationContext());
        final HashMap<String, String> studentdetails = session1.getStudentDetails1();
        Div_Id = studentdetails.get("sddiv");
        Cls_Id = studentdetails.get("sdcid");
        Std_Id1 = studentdetails.get("sduserid");

        session2 = new StudentSession(getApplicationContext());
        final HashMap<String, String> studentsession = session2.getStudentDetails();
        stype = studentsession.get("susertype");
        Div_Id1 = studentsession.get("sdiv");
        Cls_Id1 = studentsession.get("scid");
        Std_Id = studentsession.get("suserid");

        // The album id from the launching intent is the only input to the server call; the pager
        // stays empty until the asynchronous response arrives.
        albumid=getIntent().getStringExtra("albumid");

        getviewpagergallery(albumid);

        // The tracker is fetched after the call is enqueued, but it is only used in onResume and
        // in the download task, which both run later on the main thread.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The parent and student checks are independent, so a screen view is sent once per
        // matching session. For example, a parent sends one hit with client id "userid stdid
        // Single Image Screen".
        if (!User_Type.equals("")){
            if (User_Type.equals("Parent")){
                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id+" "+Std_Id1+" "+name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
        if (!stype.equals("")){
            if (stype.equals("Student")){
                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id+" "+name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    /**
     * Returns false when there is no active network at all, when getActiveNetworkInfo returns
     * null, or when the active network reports it is unavailable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    /**
     * Opens a plain HTTP connection and decodes the response body into a bitmap. Any failure while
     * connecting or decoding is only logged, so the caller gets null. Only an IOException from
     * closing the stream escapes. decodeStream also yields null when the bytes are not an image.
     */
    private Bitmap downloadUrl(String myurl) throws IOException {
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            URL url = new URL(myurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            Log.d("Error while downloading", e.toString());
        } finally {
            if (is != null) {
                is.close();
            }
        }
        return bitmap;
    }

    /**
     * Builds a Retrofit client on the school server's "phpfiles/ver2/" path with a Gson converter
     * and asks GalleryApi for the album. enqueue runs the request in the background and delivers
     * onResponse or onFailure on the main thread, so the callbacks may touch views.
     */
    private void getviewpagergallery(String id) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GalleryApi galleryApi = retrofit.create(GalleryApi.class);
        Call<AlbumPojo> call=galleryApi.authenticate(id);
        call.enqueue(new Callback<AlbumPojo>() {
            @Override
            public void onResponse(Call<AlbumPojo> call, Response<AlbumPojo> response) {
                AlbumPojo albumPojo=response.body();
                // Retrofit leaves the body null for non-success responses or an empty body, so
                // this path shows the same message as a network failure.
                if (albumPojo == null) {
                    Toast.makeText(SingleImageView.this, "Unable to load images", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The gallery array is copied into a list that the adapter keeps; pages are
                // indexed by their position in this list.
                gallerylist = new ArrayList<>(Arrays.asList(albumPojo.getGallery()));

                adapter = new DisplayAdapter(getApplicationContext(), gallerylist);
                viewPager.setAdapter(adapter);
                // ViewPager raises any limit below 1 to 1, so the pages next to the current one
                // are still created, and each creation overwrites img_singleimg.
                viewPager.setOffscreenPageLimit(0);

                int pageMarginPx = getResources().getDimensionPixelOffset(R.dimen.vp_pageMargin);
                viewPager.setPageMargin(pageMarginPx);


                // Set after the adapter is attached so that the requested index exists; an index
                // past the end is clamped by ViewPager.
                viewPager.setCurrentItem(getIntent().getIntExtra(POSITION,0));


            }

            @Override
            public void onFailure(Call<AlbumPojo> call, Throwable t) {
                Log.d("Error",String.valueOf(t.getMessage()));
                Toast.makeText(SingleImageView.this, "Unable to load images", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds one page per gallery entry from singleimage_item. Each page's image is loaded with
     * Picasso, and its share button starts the save-and-share flow.
     */
    public class DisplayAdapter extends PagerAdapter {
        private final Context context;
        private ArrayList<InstructionsPojo> gallerylist;

        LayoutInflater inflater;

        public DisplayAdapter(Context context, ArrayList<InstructionsPojo> gallerylist) {
            this.context = context;
            this.gallerylist = gallerylist;
        }

        @Override
        public int getCount() {
            return gallerylist.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {


            // The inflater is looked up again on every page creation, using the application
            // context passed in by the Retrofit callback.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.singleimage_item, container,
                    false);

            // Each call overwrites these fields, so they need not refer to the page on screen.
            img_singleimg = (TouchImageView) itemView.findViewById(R.id.img_singleimg);
            // A final copy is kept because later calls replace img_singleimg; the click handler
            // restores it so the download targets this page rather than the last page created.
            final TouchImageView pageImage = img_singleimg;
            tv_imglink=(TextView)itemView.findViewById(R.id.tv_imglink1);
            share=(TextView)itemView.findViewById(R.id.share1);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is final and captured per page, so the link always belongs to the
                    // page whose button was tapped.
                    imglink=gallerylist.get(position).getStd_Inst_Img_Path();
                    if (isNetworkAvailable())
                    {
                        // The download starts only once the storage permission is granted,
                        // either here or in onRequestPermissionsResult.
                        img_singleimg = pageImage;
                        if (ActivityCompat.checkSelfPermission(SingleImageView.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            new DownloadTask().execute(imglink);
                        } else {
                            requestStoragePermission();
                        }
                    }
                    else
                    {
                        Toast.makeText(SingleImageView.this.getBaseContext(), "Network is not Available", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Picasso fills the page from the same URL used for download; the DownloadTask later
            // replaces this image with the freshly downloaded bitmap.
            Picasso.with(context).load(gallerylist.get(position).getStd_Inst_Img_Path()).into(img_singleimg);
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of singleimage_item to be a RelativeLayout, because the
            // object passed in is the view returned by instantiateItem.
            container.removeView((RelativeLayout) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page is identified by its own root view, since instantiateItem returns the
            // inflated view as the key object.
            return view == object;
        }
    }

    /**
     * Runs downloadUrl on a background thread. Then, on the UI thread, it shows the result on the
     * tapped page, saves it to external storage and offers it for sharing, in that order, stopping
     * early if download or save fails.
     */
    private class DownloadTask extends AsyncTask<String, Integer, Bitmap> {

        // The page whose share button was tapped, taken when the task is created.
        private final TouchImageView target = img_singleimg;

        // Downloading data in non-ui thread
        Bitmap bitmap=null;
        @Override
        protected Bitmap doInBackground(String... url) {
            try {
                // Downloading data
                bitmap = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return bitmap;
        }

        // Executes in UI thread, after the execution of
        // doInBackground()
        @Override
        protected void onPostExecute(Bitmap result) {

            // A null result stops here, before any file is created or any analytics event is sent.
            if (result == null) {
                Toast.makeText(SingleImageView.this, "Unable to download image", Toast.LENGTH_SHORT).show();
                return;
            }
            target.setImageBitmap(result);

            try {
                File path = new File(Environment.getExternalStorageDirectory() + "/Gallery Downloads/");
                // The return value of mkdirs is ignored; if the folder cannot be created, the
                // FileOutputStream below throws FileNotFoundException, which the first catch
                // handles.
                path.mkdirs();
                Date now = new Date();

                // The name is the current time as digits from year down to millisecond, so saves
                // made at different times get different files.
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMddHHmmssSSS");
                fileName=simpleDateFormat.format(now);

                // Reads back the bitmap just set on the page's drawable, which is the downloaded
                // result.
                bitmap=((BitmapDrawable)target.getDrawable()).getBitmap();

                FileOutputStream fos = new FileOutputStream(path+"/"+fileName+".jpg");
                // With PNG format the quality argument has no effect; the bytes are written to the
                // ".jpg" path opened above.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();

                if (!User_Type.equals("")) {
                    if (User_Type.equals("Parent")) {
                        Tracker t= ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                        t.send(new HitBuilders.EventBuilder()
                                .setCategory(User_Id).setAction("Image Save to folder")
                                .setLabel("Images")
                                .build());
                        // setClientId only affects hits sent after this call, not the event sent
                        // just before it.
                        mTracker.setClientId(User_Id+" "+Std_Id1+" "+name+"  Click event : Parent Saved image to folder");
                    }
                }
                if (!stype.equals("")) {
                    if (stype.equals("Student")) {
                        Tracker t= ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                        t.send(new HitBuilders.EventBuilder()
                                .setCategory(Std_Id).setAction("Image Save to folder")
                                .setLabel("Images")
                                .build());
                        mTracker.setClientId(Std_Id+" "+name+"  Click event : Student Saved image to folder");
                    }
                }

            }
            catch (FileNotFoundException e)
            {
                // A failed save shows a message and returns, so nothing is shared and no share
                // event is sent.
                e.printStackTrace();
                Toast.makeText(SingleImageView.this, "Unable to save image", Toast.LENGTH_SHORT).show();
                return;
            }
            catch (IOException e)
            {
                e.printStackTrace();
                Toast.makeText(SingleImageView.this, "Unable to save image", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent i=new Intent(Intent.ACTION_SEND);
            i.setType("image/*");

            // Rebuilt from the same fileName written above, so the chooser points at the file just
            // saved.
            String filePath=Environment.getExternalStorageDirectory()+"/Gallery Downloads/"+fileName+".jpg";

            try {
                File attach=new File(filePath);
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths configured for this provider authority; the catch below then skips
                // the chooser and both share events.
                i.putExtra(Intent.EXTRA_STREAM , FileProvider.getUriForFile(SingleImageView.this, getString(R.string.file_provider_authority),attach));
                // Both share events are sent right after the chooser opens, whether or not the
                // user then picks a target.
                startActivity(Intent.createChooser(i,"Share Image!"));
                if (!User_Type.equals("")) {
                    if (User_Type.equals("Parent")) {
                        Tracker t= ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                        t.send(new HitBuilders.EventBuilder()
                                .setCategory(User_Id).setAction("Share Image")
                                .setLabel("Images")
                                .build());
                        mTracker.setClientId(User_Id+" "+Std_Id1+" "+name+"  Click event : Parent shared image to folder");
                    }
                }
                if (!stype.equals("")) {
                    if (stype.equals("Student")) {
                        Tracker t= ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                        t.send(new HitBuilders.EventBuilder()
                                .setCategory(Std_Id).setAction("Share Image")
                                .setLabel("Images")
                                .build());
                        mTracker.setClientId(Std_Id+" "+name+"  Click event : Student shared image to folder");
                    }
                }
            }
            catch (Exception e)
            {
                Log.d(TAG, e.toString());
                Toast.makeText(SingleImageView.this, "Unable to share image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only the return value of shouldShowRequestPermissionRationale is ignored; the permission
     * request is always made, and the answer arrives in onRequestPermissionsResult.
     */
    private void requestStoragePermission() {

        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Ask for the permission
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {

            //Displaying a toast if permission is not granted
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // An empty grantResults array, which occurs when the request is interrupted, is
                // treated the same as a denial, and no download starts.
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            } else {
                // Resumes the share that asked for permission. imglink and img_singleimg were both
                // set by that click before the request, so the new task downloads and updates the
                // tapped page.
                new DownloadTask().execute(imglink);
            }
        }
    }
}
