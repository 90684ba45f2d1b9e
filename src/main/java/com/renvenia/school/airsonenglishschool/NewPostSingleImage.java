/*
 * Shows the images of one album as swipeable pages fetched from the school server, and lets the
 * user save and share any page's image. onCreate reads the parent and student session maps and,
 * for a Parent or a Student, calls getnewposts with that user's class and division ids and the
 * album id from the intent. The response fills a NewsImageAdapter and opens the pager at the
 * intent's position. A page's share button checks the network and storage permission, then starts
 * DownloadTask, which fetches the bitmap, writes it to external storage, opens a share chooser and
 * logs analytics events. The fields imglink and img_singleimg are shared between the adapter, the
 * permission callback and DownloadTask, and are overwritten as pages are built and tapped.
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

import com.renvenia.school.airsonenglishschool.api.NewPostsApi;
import com.renvenia.school.airsonenglishschool.api.NewsImgApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.DateHomeworkResponse;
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
import java.io.OutputStream;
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

public class NewPostSingleImage extends AppCompatActivity {
    private static final String TAG = NewsSingleImage.class.getSimpleName();
    private Tracker mTracker;
    ParentSession session;
    StudentDetails session1;
    StudentSession session2;
    ImageView img_singleimg;
    String imglink, imgtitle;
    TextView tv_singleimg_title, tv_imglink;
    /**
     * Parent-path ids (User_Id, Std_Id, Cls_Id, Div_Id) come from ParentSession and
     * StudentDetails; the ones ending in 1 come from StudentSession; all are replaced by map
     * values in onCreate.
     */
    String User_Type = "", Circular_Type = "", Representative, ALL = "ALL", Cls_Id = "", Div_Id = "", PTA = "", User_Id = "", Std_Id = "", Std_Id1 = "", stype, Cls_Id1 = "", Div_Id1 = "", CR, imagelink, house = "", house1 = "";
    TextView share;
    String albumid;
    String fileName;
    private NewsImageAdapter adapter;
    String imgpath;
    public static final String IMAGES = "gallerylist";
    /**
     * Intent extra key read when a response arrives, to choose the first page shown; the default
     * is page 0.
     */
    public static final String POSITION = "position";
    int curposition;
    ViewPager newpost_viewpager;
    private ArrayList<WhatsNewPojo> newsimageslist;
    private ProgressDialog pDialog;
    private String name = "NewPostSingleImage Screen";
    static  final  int NONE = 0;
    static  final  int DRAG = 1;
    static  final  int ZOOM = 2;
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float oldDist = 1f;
    int mode = NONE;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private int STORAGE_PERMISSION_CODE = 23;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_post_single_image);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        // The album id from the launching intent is sent to the server to pick which album's posts
        // are listed.
        albumid = getIntent().getStringExtra("albumid");

        newpost_viewpager = (ViewPager) findViewById(R.id.newpost_viewpager);

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parentmap = session.getParentDetails();
        User_Type = parentmap.get("pusertype");
        PTA = parentmap.get("prepresentative");
        User_Id = parentmap.get("puserid");

        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> map1 = session1.getStudentDetails1();
        Div_Id = map1.get("sddiv");
        Cls_Id = map1.get("sdcid");
        Std_Id = map1.get("sduserid");

        session2 = new StudentSession(getApplicationContext());
        HashMap<String, String> map = session2.getStudentDetails();
        stype = map.get("susertype");
        Div_Id1 = map.get("sdiv");
        Cls_Id1 = map.get("scid");
        Std_Id1 = map1.get("suserid");

        // Parents are served with the class and division stored by StudentDetails, not by
        // StudentSession.
        if (!User_Type.equals("") && (User_Type.equals("Parent"))) {

            getnewposts(ALL, Cls_Id, Div_Id, albumid);
        }

        // Students use the ids from StudentSession; if both user-type checks pass, two requests
        // are sent and the later response replaces the adapter.
        if (!stype.equals("") && (stype.equals("Student"))) {
            getnewposts(ALL, Cls_Id1, Div_Id1, albumid);

        }
    }

    /**
     * Builds a fresh Retrofit client for each call and enqueues the request, so the callbacks run
     * on the main thread after onCreate has returned.
     */
    private void getnewposts(String current_status, String Cls_Id, String Div_Id, String albumid) {
        // The last argument makes the dialog non-cancelable, so the screen stays blocked until one
        // of the two callbacks dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "", false, false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        NewPostsApi api = retrofit.create(NewPostsApi.class);
        Call<DateHomeworkResponse> call = api.authenticate(current_status, Cls_Id, Div_Id, albumid);
        call.enqueue(new Callback<DateHomeworkResponse>() {
            @Override
            public void onResponse(Call<DateHomeworkResponse> call, Response<DateHomeworkResponse> response) {
                loading.dismiss();
                DateHomeworkResponse resp = response.body();
                // getNewpost returns an array; it is copied into an ArrayList that the adapter
                // keeps by reference.
                newsimageslist = new ArrayList(Arrays.asList(resp.getNewpost()));
                adapter = new NewsImageAdapter(getApplicationContext(), newsimageslist);
                newpost_viewpager.setAdapter(adapter);
                // ViewPager raises any limit below 1 to 1, so the pages on each side of the
                // current one are still built.
                newpost_viewpager.setOffscreenPageLimit(0);
                newpost_viewpager.setPageMargin(getResources()
                        .getDimensionPixelOffset(R.dimen.vp_pageMargin));


                // Jumps to the position the caller passed, after the adapter is set so the index
                // refers to this list.
                newpost_viewpager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));
            }

            @Override
            public void onFailure(Call<DateHomeworkResponse> call, Throwable t) {
                loading.dismiss();
                Toast.makeText(NewPostSingleImage.this, "Low internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Pager adapter that displays the images in the ViewPager
    public class NewsImageAdapter extends PagerAdapter {
        private final Context context;
        private ArrayList<WhatsNewPojo> newsimageslist;
        LayoutInflater inflater;

        /**
         * Keeps the given list itself; getCount and instantiateItem read it directly.
         */
        public NewsImageAdapter(Context context, ArrayList<WhatsNewPojo> newsimageslist) {
            this.context = context;
            this.newsimageslist = newsimageslist;
        }

        @Override
        public int getCount() {
            return newsimageslist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its view, because instantiateItem returns itemView.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
            inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            final View itemView = inflater.inflate(R.layout.singleimage_item, container, false);

            // These are activity fields, and every instantiated page overwrites them, so they need
            // not refer to the page on screen.
            img_singleimg = (ImageView) itemView.findViewById(R.id.img_singleimg);
            // Captures this page's ImageView so a later tap can point img_singleimg back at the
            // page that was tapped.
            final ImageView pageImage = img_singleimg;
            tv_imglink = (TextView) itemView.findViewById(R.id.tv_imglink1);
            share = (TextView) itemView.findViewById(R.id.share1);

            // Every page built overwrites imglink, so the tap handler reads the link again for its
            // own position.
            imglink = newsimageslist.get(position).getStd_Inst_Img_Path();

            share.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    imglink = newsimageslist.get(position).getStd_Inst_Img_Path();

                    if (isNetworkAvailable()) {
                        // The download starts only once the storage permission is granted,
                        // either here or in onRequestPermissionsResult.
                        img_singleimg = pageImage;
                        // With the permission already granted the download starts here; otherwise
                        // the request callback starts it later from the imglink and img_singleimg
                        // fields set just above.
                        if (ContextCompat.checkSelfPermission(NewPostSingleImage.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            new DownloadTask().execute(imglink);
                        } else {
                            requestStoragePermission();
                        }

                    } else {
                        // getBaseContext is used for this toast, while the other toasts use the
                        // activity.
                        Toast.makeText(NewPostSingleImage.this.getBaseContext(), "Network is not Available", Toast.LENGTH_SHORT).show();

                    }
                }

            });

            // Picasso loads the image asynchronously into this page's ImageView; DownloadTask
            // fetches the same path again when the page is shared.
            Picasso.with(context).load(newsimageslist.get(position).getStd_Inst_Img_Path()).into(img_singleimg);


            // Add the page view to the ViewPager
            container.addView(itemView);

            return itemView;
        }

        /**
         * The cast requires the root view of singleimage_item to be a RelativeLayout.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Remove the page view from the ViewPager
            container.removeView((RelativeLayout) object);

        }
    }

    /**
     * Returns false when there is no active network, since getActiveNetworkInfo then returns null.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }


    /**
     * Sends one screen view per matching user type; the client id joins the ids and the screen
     * name with spaces, e.g. User_Id 12 and Std_Id 34 give "12 34 NewPostSingleImage Screen".
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Set screen name.
        if (!User_Type.equals("") && (User_Type.equals("Parent"))) {
            mTracker.setScreenName(name);
            mTracker.setClientId(User_Id + " " + Std_Id + " " + name);
            // Send a screen view.
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }
        if (!stype.equals("") && (stype.equals("Student"))) {
            mTracker.setScreenName(name);
            mTracker.setClientId(Std_Id1 + " " + name);
            // Send a screen view.
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }

    }

    /**
     * Any failure while opening, reading or decoding is logged and gives null, as does a stream
     * that BitmapFactory cannot decode; only the close in finally can throw IOException.
     */
    private Bitmap downloadUrl(String strUrl) throws IOException {
        Bitmap bitmap = null;
        InputStream iStream = null;
        try {
            URL url = new URL(strUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            // Convert an input stream to a bitmap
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
     * Same flow as getnewposts against the NewsImgApi endpoint, taking the list from
     * AttendancePojo.getNewsimg, with no progress dialog and with failures only logged.
     */
    private void getnewsimages(String current_status, String Cls_Id, String Div_Id) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        NewsImgApi api = retrofit.create(NewsImgApi.class);
        Call<AttendancePojo> call = api.authenticate(current_status, Cls_Id, Div_Id);
        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {

                AttendancePojo resp = response.body();

                newsimageslist = new ArrayList(Arrays.asList(resp.getNewsimg()));
                adapter = new NewsImageAdapter(getApplicationContext(), newsimageslist);
                newpost_viewpager.setAdapter(adapter);
                newpost_viewpager.setOffscreenPageLimit(0);
                newpost_viewpager.setPageMargin(getResources()
                        .getDimensionPixelOffset(R.dimen.vp_pageMargin));


                newpost_viewpager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));

            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                Log.d("Error", t.getMessage());
            }
        });


    }

    /**
     * Writes the current img_singleimg drawing cache as a JPEG at quality 90 into a NewsGallery
     * folder under external storage; any exception while writing is dropped without a message.
     */
    private void savetogallery() {

        img_singleimg.setDrawingCacheEnabled(true);
        Bitmap b = img_singleimg.getDrawingCache();
        String rootPath = Environment.getExternalStorageDirectory().toString();
        File fileDir = new File(rootPath + "/NewsGallery");
        fileDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        // nextInt(10000) gives 0 to 9999, so a name such as Photo-427.jpg can come up again and
        // the delete below then replaces the older file.
        n = generator.nextInt(n);
        String fname = "Photo-" + n + ".jpg";
        File file = new File(fileDir, fname);
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            Toast.makeText(getApplicationContext(), "Saved to your folder", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * Asks only for WRITE_EXTERNAL_STORAGE; the answer arrives in onRequestPermissionsResult under
     * STORAGE_PERMISSION_CODE.
     */
    private void requestStoragePermission() {

        //And finally ask for the permission
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                STORAGE_PERMISSION_CODE);
    }

    //We are calling this method to check the permission status
    private boolean isReadStorageAllowed() {
        // Checks READ_EXTERNAL_STORAGE, a different permission from the one requested above.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Uses the link stored in the imglink field at tap time; an empty grantResults
                // array, as for an interrupted request, falls to the denial branch.
                new DownloadTask().execute(imglink);

            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * doInBackground runs on a worker thread; onPostExecute runs on the main thread, where it
     * updates the view, writes the file and starts the share chooser.
     */
    private class DownloadTask extends AsyncTask<String, Integer, Bitmap> {
        // The page whose share button was tapped, taken when the task is created.
        private final ImageView target = img_singleimg;
        /**
         * Holds the downloaded bitmap, then in onPostExecute the bitmap read back from the target
         * view.
         */
        Bitmap bitmap1 = null;

        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                // downloadUrl already turns most failures into null, so this catch sees only an
                // IOException from closing the stream.
                bitmap1 = downloadUrl(params[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return bitmap1;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            // A null bitmap ends the task with a toast; nothing is written and no chooser opens.
            if (result == null) {
                Toast.makeText(NewPostSingleImage.this, "Unable to download image", Toast.LENGTH_SHORT).show();
                return;
            }
            // Puts the fresh bitmap on the tapped page, which also lets the line below read it
            // back as a BitmapDrawable.
            target.setImageBitmap(result);

            try {

                // A fixed folder under the external storage root; mkdirs does nothing when it
                // already exists.
                File path = new File(Environment.getExternalStorageDirectory()
                        + "/Northfield Academy/");
                path.mkdirs();

                Date voteDate = new Date();
                // The pattern runs from year to milliseconds, so two saves get the same name only
                // within the same millisecond.
                SimpleDateFormat voteFormatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                // Date, time and milliseconds. fileName stays a field so the share path
                // below can rebuild the same file name.
                fileName = voteFormatter.format(voteDate);

                // The cast holds because setImageBitmap above installed a BitmapDrawable.
                bitmap1 = ((BitmapDrawable) target.getDrawable()).getBitmap();

                OutputStream outputStream = new FileOutputStream(
                        path + "/" + fileName + ".jpg");

                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap1.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();

                Toast.makeText(NewPostSingleImage.this, "Saved to Northfield Academy folder on sdcard", Toast.LENGTH_LONG).show();
                // Save events use the parent's user id as the category; the student branch below
                // uses Std_Id1.
                if (!User_Type.equals("") && (User_Type.equals("Parent"))) {
                    Tracker tracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory(User_Id)
                            .setAction("Image Saved to folder")
                            .setLabel("Images")
                            .build());

                }

                if (!stype.equals("") && (stype.equals("Student"))) {
                    Tracker tracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory(Std_Id1)
                            .setAction("Image Saved to folder")
                            .setLabel("Images")
                            .build());

                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(NewPostSingleImage.this, "Error Saving Image", Toast.LENGTH_LONG).show();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(NewPostSingleImage.this, "Error Saving Image", Toast.LENGTH_LONG).show();
                return;
            }
            // The chooser opens only after the write above succeeded. The path is built from the
            // same pieces as the written file.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            String file1 = Environment.getExternalStorageDirectory()
                    + "/Northfield Academy/" + fileName + ".jpg";
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(file1)));
            startActivity(Intent.createChooser(share, "Share Image!"));
            if (!User_Type.equals("") && (User_Type.equals("Parent"))) {
                Tracker tracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(User_Id)
                        .setAction("Share Image")
                        .setLabel("Images")
                        .build());
                // The new client id applies to hits sent later, not to the share event sent just
                // above.
                tracker.setClientId(User_Id + " " + Std_Id + " " + name + "  Click event : Parent sharing image ");
            }

            if (!stype.equals("") && (stype.equals("Student"))) {
                Tracker tracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(Std_Id1)
                        .setAction("Share Image")
                        .setLabel("Images")
                        .build());
                // Same as the parent branch, with the student id in both the category and the
                // client id.
                tracker.setClientId(Std_Id1 + " " + name + "  Click event : Student sharing image ");
            }
        }
    }


}
