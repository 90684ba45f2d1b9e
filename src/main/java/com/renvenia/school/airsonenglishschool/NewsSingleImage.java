/*
 * Shows a school's news images in a swipeable pager and lets the user save and share the one on
 * screen. onCreate reads the parent and student sessions and, for each role that matches, asks the
 * school server through Retrofit for the "ALL" news images of the stored class and division. The
 * response fills the adapter, and each page loads its picture with Picasso. A share tap checks the
 * network and the write-storage permission, then DownloadTask fetches the image again, stores it
 * under "Sample School" with a timestamp name, logs analytics events and opens a share chooser.
 * The tap, the permission callback and the task pass the target through the shared fields imglink,
 * img_singleimg and fileName, so a tap must set them before the task starts.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class NewsSingleImage extends AppCompatActivity {

    private static final String TAG = "NewsSingleImage";
    ViewPager news_viewpager;
    public static final String IMAGES = "gallerylist";
    /**
     * Intent extra key for the page to open first; the pager reads it only after a successful
     * fetch, defaulting to 0.
     */
    public static final String POSITION = "position";
    private NewsImageAdapter adapter;
    /**
     * Rebuilt from each non-null server response and handed to a new adapter each time.
     */
    private ArrayList<WhatsNewPojo> newsimageslist;
    private ProgressDialog pDialog;
    /**
     * Image view of the page most recently instantiated or share-tapped; DownloadTask writes the
     * downloaded bitmap into it and reads it back to save.
     */
    ImageView img_singleimg;
    TextView tv_singleimg_title;
    TextView share, tv_imglink;
    String imgtitle;
    int curposition;
    String imgpath;
    ParentSession session;
    StudentDetails session1;
    StudentSession session2;
    Bitmap bitmap;
    String imagelink;
    /**
     * Timestamp name of the last saved image, set in onPostExecute before writing and read again
     * to build the share path, so both refer to one file.
     */
    String fileName;
    String stype;
    //Circular Details
    String CR;
    String Representative;
    /**
     * Starts empty and is replaced in onCreate by the parent session's user type.
     */
    String User_Type = "";
    String Circular_Type = "";
    /**
     * Circular type sent with every image request from this screen.
     */
    String ALL = "ALL";
    String Cls_Id = "";
    String Div_Id = "";
    String PTA = "";
    String User_Id = "";
    String Std_Id = "";
    String Std_Id1 = "";
    /**
     * URL of the image to download; set when a page is created, reset by a share tap, and reused
     * by onRequestPermissionsResult after a grant.
     */
    String imglink;
    //Analytics
    private Tracker mTracker;
    /**
     * Used as the analytics screen name and appended to every client id built here.
     */
    private String name = "NewsSingleImage Screen";
    String Cls_Id1 = "", Div_Id1 = "", house = "", house1 = "";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to
     * recognise the storage request.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    //Touch modes
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float oldDist = 1.0F;
    int mode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_single_image);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        //Analytics
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        Intent i = getIntent();
        imgtitle = i.getStringExtra("imgtitle");

        news_viewpager = (ViewPager) findViewById(R.id.news_viewpager);
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> prct = session.getParentDetails();
        User_Type = prct.get("pusertype");
        PTA = prct.get("prepresentative");
        User_Id = prct.get("puserid");

        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> sdct = session1.getStudentDetails1();

        Div_Id = sdct.get("sddiv");
        Cls_Id = sdct.get("sdcid");
        Std_Id = sdct.get("sduserid");

        session2 = new StudentSession(getApplicationContext());
        HashMap<String, String> sdctt = session2.getStudentDetails();

        stype = sdctt.get("susertype");

        Div_Id1 = sdctt.get("sdiv");
        Cls_Id1 = sdctt.get("scid");
        Std_Id1 = sdct.get("suserid");

        // Parent branch: class and division come from the StudentDetails keys sdcid and sddiv.
        if (!User_Type.equals("")) {

            if (User_Type.equals("Parent")) {

                getnewsimages(ALL, Cls_Id, Div_Id);
            }

        }

        // Student branch: class and division come from the StudentSession keys scid and sdiv.
        if (!stype.equals("")) {
            if (stype.equals("Student")) {
                getnewsimages(ALL, Cls_Id1, Div_Id1);

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!User_Type.equals("")) {

            if (User_Type.equals("Parent")) {
                //Google Analytics
                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());


            }

        }

        if (!stype.equals("")) {
            if (stype.equals("Student")) {

                //Google Analytics
                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id1 + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());


            }
        }
    }

    /**
     * True only when an active network exists and reports itself available; no active network
     * gives false. The share tap checks this before starting a download.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    // Download Bitmap from URL
    private Bitmap downloadUrl(String strUrl) throws IOException {
        Bitmap bitmap = null;
        InputStream iStream = null;
        try {
            URL url = new URL(strUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url
                    .openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(iStream);
        } catch (Exception e) {
            Log.d("Error while downloading", e.toString());
        } finally {
            if (iStream != null) {
                iStream.close();
            }
        }
        return bitmap;
    }

    /**
     * Builds a Retrofit client for the school server's phpfiles/ver2/ path with a Gson converter
     * and queues the request with circular type, class and division; Retrofit on Android delivers
     * both callbacks on the main thread, so they may touch views.
     */
    private void getnewsimages(final String Circular_Type, final String classId, String divId) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        NewsImgApi api = retrofit.create(NewsImgApi.class);

        Call<AttendancePojo> call = api.authenticate(Circular_Type, classId, divId);

        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {

                AttendancePojo pojo = response.body();
                // A null body (e.g. a non-2xx reply or an unparsable one) shows a toast and keeps
                // whatever adapter was already set.
                if (pojo == null) {
                    Toast.makeText(NewsSingleImage.this, "Unable to load images", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Copies the returned array into a new ArrayList, which becomes the list the
                // adapter pages over.
                newsimageslist = new ArrayList<>(Arrays.asList(pojo.getNewsimg()));

                // The adapter gets the application context, which it uses for inflating pages and
                // for Picasso.
                adapter = new NewsImageAdapter(getApplicationContext(), newsimageslist);
                news_viewpager.setAdapter(adapter);
                // ViewPager raises limits below 1 to 1, so neighbouring pages are still created;
                // that is why img_singleimg and imglink may point at a neighbour until a share tap
                // rebinds them.
                news_viewpager.setOffscreenPageLimit(0);
                news_viewpager.setPageMargin(getResources()
                        .getDimensionPixelOffset(R.dimen.vp_pageMargin));
                //Setting current item from the intent position
                news_viewpager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                // getMessage can be null; String.valueOf turns it into the text "null" so the log
                // call gets a string.
                Log.d("Error", String.valueOf(t.getMessage()));
                Toast.makeText(NewsSingleImage.this, "Unable to load images", Toast.LENGTH_SHORT).show();
            }
        });


    }
    /**
     * Captures img_singleimg's drawing cache and writes it as a quality-90 JPEG into NewsGallery
     * on external storage; any exception is swallowed, so the toast appears only on success.
     */
    private void savetogallery()
    {
        img_singleimg.setDrawingCacheEnabled(true);
        Bitmap bmp= img_singleimg.getDrawingCache();
        String fot= Environment.getExternalStorageDirectory().toString();
        File file=new File(fot+"/NewsGallery");
        file.mkdirs();
        // nextInt(10000) gives 0 to 9999, e.g. 42 gives "Photo-42.jpg"; an existing file with that
        // name is deleted first.
        int RandomNo=new Random().nextInt(10000);
        String fname=("Photo"+"-"+RandomNo+".jpg");
        File outputfile=new File(file,fname);
        if(outputfile.exists())
        {
            outputfile.delete();
        }
        try{
            FileOutputStream outputStream=new FileOutputStream(outputfile);
            bmp.compress(Bitmap.CompressFormat.JPEG,90, outputStream);
            outputStream.flush();
            outputStream.close();
            Toast.makeText(getApplicationContext(),"Saved to your folder",Toast.LENGTH_SHORT).show();
        }
        catch(Exception e){}
    }
    /**
     * The rationale check has an empty body, so the WRITE_EXTERNAL_STORAGE request is made
     * whatever it returns.
     */
    private void requestStoragePermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        }
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                STORAGE_PERMISSION_CODE);
    }

    /**
     * An empty grantResults array, which Android delivers when the request is interrupted, falls
     * to the denial toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A share tap without storage permission lands here. Once it is granted, the download
        // task for the tapped page's imglink saves and shares the image, as a tap with the
        // permission already granted does.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Saving the image and sharing it
                new DownloadTask().execute(imglink);
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Checks READ_EXTERNAL_STORAGE only and returns true only when it is granted.
     */
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }

    /**
     * One page per WhatsNewPojo, each an inflated singleimage_item layout; the page count is the
     * size of the list handed to the constructor.
     */
    public class NewsImageAdapter extends PagerAdapter {
        LayoutInflater inflater;
        private final Context context;
        private ArrayList<WhatsNewPojo> newsimageslist;

        public NewsImageAdapter(final Context context, ArrayList<WhatsNewPojo> newsimageslist) {
            this.context = context;
            this.newsimageslist = newsimageslist;
        }

        @Override
        public int getCount() {
            return newsimageslist.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Inflated with attachToRoot false and then added by hand, as PagerAdapter expects
            // instantiateItem to add its view; the view itself is returned as the page key.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.singleimage_item, container, false);

            // These activity fields are overwritten every time a page is instantiated, so they
            // refer to the most recently created page until a share tap rebinds the image view.
            final ImageView pageImg = (ImageView) view.findViewById(R.id.img_singleimg);
            img_singleimg = pageImg;
            tv_imglink = (TextView) view.findViewById(R.id.tv_imglink1);
            share = (TextView) view.findViewById(R.id.share1);


            // Set at creation for this page's image, so after neighbours are built it may hold a
            // neighbour's URL until a share tap.
            imglink = newsimageslist.get(position).getStd_Inst_Img_Path();

            // The listener captures position and pageImg, so a tap points the shared fields at its
            // own page before downloading; otherwise the task could write into a neighbour's view.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    imglink = newsimageslist.get(position).getStd_Inst_Img_Path();

                    img_singleimg = pageImg;

                    if (isNetworkAvailable()) {
                        // Without storage permission, the request is made and the save and share
                        // run from onRequestPermissionsResult once it is granted.
                        if (ContextCompat.checkSelfPermission(NewsSingleImage.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestStoragePermission();
                        } else {
                            // Start downloading the file (async)
                            new DownloadTask().execute(imglink);
                        }
                    } else {
                        Toast.makeText(getBaseContext(), "Network is not Available", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Picasso loads the URL asynchronously into this page's view; a share downloads the
            // same URL again through DownloadTask.
            Picasso.with(context)
                    .load(newsimageslist.get(position).getStd_Inst_Img_Path())
                    .into(img_singleimg);
            (container).addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Casts to RelativeLayout, so the root of singleimage_item must be a RelativeLayout or
            // this throws ClassCastException.
            container.removeView((RelativeLayout) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }
    }

    /**
     * Downloads one image URL off the main thread, then on the main thread shows it, saves it,
     * logs events and opens the share chooser.
     */
    private class DownloadTask extends AsyncTask<String, Integer, Bitmap> {

        Bitmap bitmap = null;

        @Override
        protected Bitmap doInBackground(String... arg0) {
            try {

                // Download Image from URL
                bitmap = downloadUrl(arg0[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            File file2;

            // A null result stops before any file work, analytics or sharing.
            if (result == null) {
                Toast.makeText(NewsSingleImage.this, "Error Saving Image", Toast.LENGTH_LONG).show();
                return;
            }

            // Set the bitmap into ImageView
            img_singleimg.setImageBitmap(result);
            try {
                // Creates the "Sample School" folder on external storage if needed; mkdirs is
                // harmless when it already exists.
                file2 = new File(Environment.getExternalStorageDirectory() + "/Sample School/");
                file2.mkdirs();

                Date date = new Date();
                // The pattern gives a 17-digit name (year, month, day, hour, minute, second,
                // millisecond), so names sort by save time.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                fileName = dateFormat.format(date);
                // setImageBitmap wraps the bitmap in a BitmapDrawable, so this cast gets back the
                // bitmap just downloaded.
                bitmap = ((BitmapDrawable)img_singleimg.getDrawable()).getBitmap();

                // Path built from the folder and fileName; the share step rebuilds the same string
                // from fileName to point at this file.
                FileOutputStream outStream = new FileOutputStream(file2 + "/" +fileName+ ".jpg");
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.close();
                Toast.makeText(NewsSingleImage.this, "Saved to Sample School folder on sdcard", Toast.LENGTH_LONG).show();

                //Google Events
                if (!User_Type.equals("")) {

                    if (User_Type.equals("Parent")) {

                        Tracker tracker = ((GoogleAnalyticsApplication) getApplication())
                                .getDefaultTracker();

                        // Build and send an Event.
                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory(User_Id)
                                .setAction("Image Saved to folder")
                                .setLabel("Images")
                                .build());

                        tracker.setClientId(User_Id + " " + Std_Id + " " + name +
                                "  Click event : Downloaded image");
                    }

                }

                if (!stype.equals("")) {

                    if (stype.equals("Student")) {

                        Tracker tracker = ((GoogleAnalyticsApplication) getApplication())
                                .getDefaultTracker();

                        // Build and send an Event.
                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory(Std_Id1)
                                .setAction("Image Saved to folder")
                                .setLabel("Images")
                                .build());

                        tracker.setClientId(Std_Id1 + " " + name +
                                "  Click event : Downloaded image");
                    }

                }


            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(NewsSingleImage.this, "Error Saving Image", Toast.LENGTH_LONG).show();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(NewsSingleImage.this, "Error Saving Image", Toast.LENGTH_LONG).show();
                return;
            }


            // The share chooser opens only when saving above succeeded. It points at the path built
            // from this run's fileName.
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            String shareBody = Environment.getExternalStorageDirectory() + "/Sample School/" +fileName+ ".jpg";
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(shareBody)));
            startActivity(Intent.createChooser(sharingIntent, "Share Image!"));


            // Share events are sent once the chooser is started, whether or not the user then
            // picks a target.
            if (!User_Type.equals("")) {

                if (User_Type.equals("Parent")) {

                    Tracker tracker = ((GoogleAnalyticsApplication) getApplication())
                            .getDefaultTracker();

                    // Build and send an Event.
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory(User_Id)
                            .setAction("Share Image")
                            .setLabel("Images")
                            .build());

                    tracker.setClientId(User_Id + " " + Std_Id + " " + name +
                            "  Click event : Shared image");
                }

            }

            if (!stype.equals("")) {

                if (stype.equals("Student")) {

                    Tracker tracker = ((GoogleAnalyticsApplication) getApplication())
                            .getDefaultTracker();

                    // Build and send an Event.
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory(Std_Id1)
                            .setAction("Share Image")
                            .setLabel("Images")
                            .build());

                    tracker.setClientId(Std_Id1 + " " + name +
                            "  Click event : Shared image");
                }

            }
        }


    }
}
