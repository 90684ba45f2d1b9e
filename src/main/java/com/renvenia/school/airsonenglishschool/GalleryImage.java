/*
 * Shows the images of one album: a strip of thumbnails is filled from a Retrofit call keyed by the
 * "albumid" extra, and a zoomable main image shows a chosen picture. Tapping a thumbnail stores
 * its URL in imglink and loads it into the main image. The share control checks the network and
 * storage permission, then downloads imglink on a background thread, writes the bitmap to a folder
 * on external storage and offers it through a share chooser. Session values read in onCreate
 * decide whether parent or student analytics events follow the save and the share.
 */
package com.renvenia.school.airsonenglishschool;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class GalleryImage extends AppCompatActivity {
    TouchImageView mainImage;
    ViewPager viewPager;
    TextView share1;
    String imglink;
    String fileName;
    String CR;
    String Representative;
    /**
     * Request code that onRequestPermissionsResult matches to recognise this storage request.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    private Tracker mTracker;
    private String name = "Single Image Screen";
    ViewPager_Adapter adapter;
    /**
     * Filled only when the album response arrives; until then no adapter is set on the pager.
     */
    private ArrayList<InstructionsPojo> gallerylist;
    ParentSession session;
    StudentDetails studentDetailsSession;
    StudentSession studentSession;
    String stype;
    String albumid;
    DownloadManager downloadManager;
    String User_Type = "";
    String Circular_Type = "";
    String ALL = "ALL";
    String Cls_Id = "";
    String Div_Id = "";
    String PTA = "";
    String User_Id = "";
    String Std_Id = "";
    String Cls_Id1 = "";
    String Div_Id1 = "";
    String house = "";
    String house1 = "";
    String Std_Id1 = "";

    /**
     * Pager adapter over the album list; each page is one thumbnail, and all pages write into the
     * activity's single mainImage.
     */
    public class ViewPager_Adapter extends PagerAdapter{
        // Declare Variables

        private final Context context;
        LayoutInflater inflater;
        private ArrayList<InstructionsPojo> gallerylist;

        public ViewPager_Adapter(Context context, ArrayList<InstructionsPojo> gallerylist){
            this.context = context;
            this.gallerylist = gallerylist;
        }


        @Override
        public int getCount() {
            return gallerylist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        /**
         * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged
         * instead of keeping old views.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        /**
         * Each page takes a fifth of the pager width, so five thumbnails show side by side.
         */
        @Override
        public float getPageWidth(int position) {
            return (0.2f);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final InstructionsPojo itemmodel = gallerylist.get(position);
            View itemView = getLayoutInflater().inflate(R.layout.custom_layout,container,false);
            ViewHolder viewHolder = new ViewHolder(itemView);
            itemView.setTag(viewHolder);
            Picasso.with(context).load(itemmodel.getStd_Inst_Img_Path()).tag(GalleryImage.this.getApplicationContext()).placeholder(R.drawable.defaultimg).fit().into(viewHolder.img);
            // Every page built also loads its image into mainImage, so after the pager builds its
            // pages the main image shows whichever page was instantiated last. The placeholder
            // shows until each load completes.
            Picasso.with(context).load(itemmodel.getStd_Inst_Img_Path()).tag(GalleryImage.this.getApplicationContext()).placeholder(R.drawable.defaultimg).fit().into(mainImage);
            ((ViewPager) container).addView(itemView);

            viewHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // imglink is set only in this listener, so the share control downloads the
                    // last thumbnail tapped.
                    imglink = gallerylist.get(position).Std_Inst_Img_Path;


                    Picasso.with(context).load(itemmodel.getStd_Inst_Img_Path()).tag(GalleryImage.this.getApplicationContext()).placeholder(R.drawable.defaultimg).fit().into(mainImage);
                }
            });

            return itemView;
        }


    }


    class ViewHolder {

        ImageView img;



        ViewHolder(View v) {
            img = (ImageView) v.findViewById(R.id.img);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_image);
        // User_Type and User_Id decide and label the parent analytics events after save and share.
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> study = session.getParentDetails();
        User_Type = study.get("pusertype");
        PTA = study.get("prepresentative");
        User_Id = study.get("puserid");

        // Std_Id1 goes into the parent client id.
        studentDetailsSession = new StudentDetails(getApplicationContext());
        final HashMap<String, String> student = studentDetailsSession.getStudentDetails1();
        Div_Id = student.get("sddiv");
        Cls_Id = student.get("sdcid");
        Std_Id1 = student.get("sduserid");


        // stype and Std_Id decide and label the student analytics events.
        studentSession = new StudentSession(getApplicationContext());
        HashMap<String, String> parent = studentSession.getStudentDetails();
        stype = parent.get("susertype");
        Div_Id1 = parent.get("sdiv");
        Cls_Id1 = parent.get("scid");
        Std_Id = parent.get("suserid");



        mainImage = (TouchImageView) findViewById(R.id.mainImage);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        share1 = (TextView)findViewById(R.id.share1);

        // The album id comes from the launching intent; thumbnails appear asynchronously once the
        // response arrives.
        albumid = getIntent().getStringExtra("albumid");
        getalbumimages(albumid);

        //Instantiate the Tracker property.Call this in onCreate()
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);

        share1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The network is checked first, so with no connection the permission prompt never
                // appears.
                if (isNetworkAvailable()) {
                    // Without the permission, the download starts once the user grants it.
                    if (ActivityCompat.checkSelfPermission(GalleryImage.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        new DownloadTask().execute(imglink);
                    } else {
                        requestStoragePermission();
                    }

                } else {
                    Toast.makeText(getBaseContext(), "Network is not Available", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    // Check network connection
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    // Downloading data asynchronously
    private class DownloadTask extends AsyncTask<String, Integer, Bitmap> {
        /**
         * doInBackground runs off the main thread; any exception is logged and the bitmap stays
         * null, which onPostExecute reports as a failed download.
         */
        Bitmap bitmap = null;
        @Override
        protected Bitmap doInBackground(String... urls) {
            try {
                // Fetching the data from web service
                bitmap = downloadUrl(urls[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bmp) {
            if (bmp == null) {
                Toast.makeText(getApplicationContext(), "Unable to download image", Toast.LENGTH_SHORT).show();
                return;
            }
            // onPostExecute runs on the main thread, so it may update the view; the bitmap saved
            // below is read back from mainImage's drawable.
            mainImage.setImageBitmap(bmp);

            FileOutputStream out = null;
            try {
                // Creates the folder under the external storage root; mkdirs returns false when it
                // already exists, and that result is not checked.
                File file = new File(Environment.getExternalStorageDirectory() + "/Example Academy/");
                file.mkdirs();

                Date date = new Date();
                // Date, time and milliseconds, so each save gets its own name.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                fileName = df.format(date);


                // The cast to BitmapDrawable holds because mainImage was just given a bitmap by
                // setImageBitmap.
                bitmap = ((BitmapDrawable)mainImage.getDrawable()).getBitmap();
                out = new FileOutputStream(file + "/" +fileName+".jpg");
                // Compresses at quality 100 into the file named from the timestamp, then closes
                // the stream before the toast.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                Toast.makeText(getApplicationContext(), "Saved to Example Academy folder on sdcard", Toast.LENGTH_LONG).show();

                // The event's category is the user id; the client id set afterwards applies only
                // to hits sent later through mTracker.
                if (!User_Type.equals("")) {
                    if (User_Type.equals("Parent")) {

                        Tracker tracker = ((GoogleAnalyticsApplication)getApplication()).getDefaultTracker();
                        tracker.send(new HitBuilders.EventBuilder().setCategory(User_Id).setAction("Image Save to folder").setLabel("Images").build());

                        mTracker.setClientId(User_Id + " " + Std_Id1 + " "+ name + "  Click event : Parent Saved image to folder");

                    }
                }



                // Checked apart from the parent branch, so both events go out when both sessions
                // hold a type.
                if (!stype.equals("")) {
                    if (stype.equals("Student")) {

                        Tracker tracker = ((GoogleAnalyticsApplication)getApplication()).getDefaultTracker();
                        tracker.send(new HitBuilders.EventBuilder().setCategory(Std_Id).setAction("Image Save to folder").setLabel("Images").build());
                        mTracker.setClientId(Std_Id + " " + name + "  Click event : Student Saved image to folder");

                    }
                }



            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The share path is rebuilt from fileName, so it points at the file written just
            // above.
            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            String FilePath = Environment.getExternalStorageDirectory() + "/Example Academy/" + fileName + ".jpg";

            try {

                File file = new File(FilePath);
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), getString(R.string.file_provider_authority), file));

                // Share events are sent as soon as the chooser opens, whether or not a target is
                // picked.
                startActivity(Intent.createChooser(shareIntent, "Share Image!"));
                if (!User_Type.equals("")) {
                    if (User_Type.equals("Parent")) {

                        Tracker tracker = ((GoogleAnalyticsApplication)getApplication()).getDefaultTracker();
                        tracker.send(new HitBuilders.EventBuilder().setCategory(User_Id).setAction("Share Image").setLabel("Images").build());

                        mTracker.setClientId(User_Id + " " + Std_Id1 + " "+ name + "  Click event : Parent shared image to folder");

                    }
                }



                if (!stype.equals("")) {
                    if (stype.equals("Student")) {

                        Tracker tracker = ((GoogleAnalyticsApplication)getApplication()).getDefaultTracker();
                        tracker.send(new HitBuilders.EventBuilder().setCategory(Std_Id).setAction("Share Image").setLabel("Images").build());
                        mTracker.setClientId(Std_Id + " " + name + "  Click event : Student shared image to folder");

                    }
                }

            }
            catch (Exception ex) {
            }
        }
    }


    // Downloading image in non-ui thread
    private Bitmap downloadUrl(String strUrl) throws IOException {
        // Opens an HttpURLConnection and decodes the body straight into a bitmap; decodeStream
        // gives null for bytes that are not an image, and other failures are logged with null
        // returned. An IOException from closing the stream still reaches the caller, where
        // doInBackground logs it.
        Bitmap bitmap = null;
        InputStream iStream = null;
        try {
            URL url = new URL(strUrl);

            /** Creating an http connection to communcate with url */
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
            // Closing in finally releases the stream on success and on failure alike.
            if (iStream != null) {
                iStream.close();
            }
        }
        return bitmap;
    }

    private void requestStoragePermission(){
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]permissions, @NonNull int[]grantResults) {
        // A grant starts the download; a denial only shows a toast.
        if(requestCode == STORAGE_PERMISSION_CODE){
            // An empty grantResults means the request was cancelled and is treated like a denial.
            if(grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                new DownloadTask().execute(imglink);
            }else{
                Toast.makeText(this,"Oops you just denied the permission",Toast.LENGTH_LONG).show();
            }
        }
    }

    private void getalbumimages(final String albumid) {



        // The base URL is the school server plus a versioned php path, and Gson maps the JSON
        // reply into AlbumPojo.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final GalleryApi studentService = retrofit.create(GalleryApi.class);

        // On Android, enqueue runs the request off the main thread and delivers callbacks on the
        // main thread, so they may touch the pager.
        Call<AlbumPojo> call_auth = studentService.authenticate(albumid);

        call_auth.enqueue(new Callback<AlbumPojo>() {
            @Override
            public void onResponse(Call<AlbumPojo> call, Response<AlbumPojo> response) {

                final AlbumPojo gallery = response.body();
                // A null body, as for an unsuccessful response, leaves the pager empty.
                if (gallery == null) {
                    Log.d("Error", "Empty gallery response");
                    return;
                }
                // The response array is copied into a new ArrayList, and a new adapter replaces
                // any earlier one.
                gallerylist = new ArrayList<>(Arrays.asList(gallery.getGallery()));
                adapter = new ViewPager_Adapter(getApplicationContext(),gallerylist);
                viewPager.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<AlbumPojo> call, Throwable t) {
                // Only logs; the user sees no message and the pager stays empty.
                Log.d("Error", t.getMessage());
            }
        });

    }
}
