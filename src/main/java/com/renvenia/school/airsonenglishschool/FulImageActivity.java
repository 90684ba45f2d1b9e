/*
 * Shows one image, loaded from the "imagelink" intent extra, and lets the user save it to the
 * gallery or share it. A progress dialog stays up until Picasso either loads or fails to load the
 * image. Sharing runs getfiledetails, which takes the bitmap from the ImageView, inserts it into
 * MediaStore and keeps the returned URI in url. It also writes a JPEG under the public Pictures
 * folder, and sharefile then sends url. Saving relies on the bitmap, url and filePath state left
 * by getfiledetails. onResume reports a screen view to the analytics tracker for a parent or
 * student session.
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class FulImageActivity extends AppCompatActivity {

    String fileName,id;
    String url;

    String downurl;
    String urlforshare;
    /**
     * Tag for logging the gallery URI returned by storeImageToGallery.
     */
    static String DEBUG_TAG = "debug_info";

    String mainurl;
    /**
     * filePath is set by getfiledetails and later used as the gallery title in
     * storeImageToGallery, so it is null until a share or first save has run.
     */
    String filePath;
    File file;
    /**
     * Holds the bitmap cached by the last getfiledetails; it stays null while the image has not
     * yet loaded as a bitmap.
     */
    Bitmap bitmap;

    String imglink;
    ImageView img_fullimage;
    Button btn_img_saveimg,btn_shareimg;

    TextView tvimg_link;

    String userid,fname,lname,sid;
    private static final String TAG = FulImageActivity.class.getSimpleName();
    private ProgressDialog pDialog;

    Button like, unlike;
    private Tracker mTracker;
    ParentSession session;
    StudentDetails session1;
    StudentSession session2;
    String stype;

    //Pageview
    String usertype="";
    String User_Id="";
    String Tch_Id="";
    String Std_Id="";
    private String name = "FulImageActivity Screen";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ful_image);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The dialog is cancelable, so the user can dismiss it before the load finishes.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading ...");
        pDialog.setCancelable(true);
        pDialog.show();

        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> user = session.getParentDetails();
        usertype = user.get("pusertype");
        fname = user.get("pfname");
        lname = user.get("plname");
        User_Id = user.get("puserid");

        session1 = new StudentDetails(getApplicationContext());
        HashMap<String, String> student = session1.getStudentDetails1();
        sid = student.get("sduserid");
        String grno = student.get("sdgrno");

        session2 = new StudentSession(getApplicationContext());
        HashMap<String, String> stdent = session2.getStudentDetails();
        Std_Id = stdent.get("suserid");
        stype=stdent.get("susertype");
        Intent getlinks = getIntent();
        imglink = getlinks.getStringExtra("imagelink");

        Toast.makeText(this,imglink,Toast.LENGTH_LONG).show();

        img_fullimage=(ImageView)findViewById(R.id.img_fullimage);
        tvimg_link=(TextView)findViewById(R.id.tv_imglink);
        btn_img_saveimg=(Button)findViewById(R.id.btn_saveimg);
        btn_shareimg=(Button)findViewById(R.id.btn_shareimg);



        // Both callbacks dismiss the dialog, so it closes on a failed load as well as a successful
        // one.
        Picasso.with(getApplicationContext()).load(imglink).into(img_fullimage, new Callback() {
            @Override
            public void onSuccess() {
                pDialog.dismiss();
            }

            @Override
            public void onError() {
                pDialog.dismiss();
            }
        });

        btn_img_saveimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveimg();
            }
        });
        btn_shareimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order matters: getfiledetails sets url, and sharefile reads it. If the image
                // has not loaded, url keeps its earlier value, or stays null on the first try.
                getfiledetails();
                sharefile();
            }
        });

    }

    private void sharefile() {
        // url is null before any successful insert or when MediaStore returns no URI, and then
        // nothing is sent.
        if (url == null) {
            Toast.makeText(FulImageActivity.this, "Error Saving Image", Toast.LENGTH_LONG).show();
            return;
        }
        Uri imageUri =Uri.parse(url);
        // create the new intent with the action and data
        Intent whatsApp = new Intent();
        whatsApp.setAction(Intent.ACTION_SEND);
        // Put the image Uri and data type
        whatsApp.putExtra(Intent.EXTRA_STREAM, imageUri);
        whatsApp.setType("image/jpg");
        // add the whatsapp package name to the intent
        whatsApp.setPackage("com.whatsapp");
        // The intent is bound to one package, so it is delivered only to that app and not offered
        // in a chooser.
        startActivity(whatsApp);
    }

    /**
     * insertImage returns the new entry's content URI as a string, or null, and it overwrites url,
     * which sharefile then uses.
     */
    private void storeImageToGallery(Bitmap bitmap,String imageattach) {
        url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, imageattach, "Saving Image");
        Log.d(DEBUG_TAG, "url is: "+url);
    }

    private void getfiledetails() {
        Date now = new Date();
        // The pattern gives a 17-digit timestamp down to milliseconds, so each call writes a new
        // file named "<stamp>Image.jpg".
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(now);

        //We need to create bitmap
        if (!(img_fullimage.getDrawable() instanceof BitmapDrawable)) {
            Toast.makeText(FulImageActivity.this, "Loading ...", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bm = ((BitmapDrawable) img_fullimage.getDrawable()).getBitmap();
        bitmap=bm;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        File file= new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES)+ File.separator +time+"Image.jpg");

        // the gallery uri is the one shared afterwards
        url = MediaStore.Images.Media.insertImage(getContentResolver(), bm, "Wedding Images", "");

        FileOutputStream fo;

        try {
            // filePath is assigned before the stream opens, so it holds the path even when writing
            // fails.
            filePath=file.toString();
            fo = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fo);
            fo.flush();
            fo.close();

        } catch (FileNotFoundException e) {
            // A failed write is logged and shown as a toast, while the gallery insert above has
            // already happened.
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            Toast.makeText(FulImageActivity.this, "Error Saving Image", Toast.LENGTH_LONG).show();

        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            Toast.makeText(FulImageActivity.this, "Error Saving Image", Toast.LENGTH_LONG).show();
        }
    }

    private void saveimg() {
        // Before a share has run getfiledetails, that method itself saves the shown image.
        if (bitmap == null) { getfiledetails(); return; }
        // After the first call, each save inserts the cached bitmap again as a new gallery entry
        // and does not re-read the ImageView.
        storeImageToGallery(bitmap,filePath);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A parent hit uses a client id made of the parent id, the StudentDetails student id and
        // the screen name. The student block is checked separately, so both hits can be sent.
        if (!usertype.equals("") && usertype.equals("Parent")) {
            mTracker.setScreenName(name);

            mTracker.setClientId(User_Id + " "+sid+ " " + name);

            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }
        if (!stype.equals("") && stype.equals("Student")) {
            mTracker.setScreenName(name);

            mTracker.setClientId(Std_Id + " " + name);

            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here because it may still be showing if the activity closes
        // before Picasso calls back.
        pDialog.dismiss();
        super.onDestroy();
    }
}
