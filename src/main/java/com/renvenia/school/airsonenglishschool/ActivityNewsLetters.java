/*
 * Lets a user write an article with a title, a description and an optional picture, and submit it
 * to the school server. The attach button opens an image chooser, and onActivityResult keeps the
 * picked bitmap and previews it. On submit, the bitmap, if any, is compressed to JPEG and
 * Base64-encoded by getStringImage, and both text fields are checked for content. sendArticle then
 * posts the article under a modal progress dialog. A reply of "1" opens the home page and closes
 * this screen, while "0", a missing body or a network failure shows "Error".
 */
package com.renvenia.school.airsonenglishschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.ArticleApi;
import com.renvenia.school.airsonenglishschool.expandableviews.ActivityHomePage;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActivityNewsLetters extends AppCompatActivity {
    EditText edt_articlename, edt_articledesc;
    Button btn_attacharticle, btn_submitarticle;
    /**
     * newsimg holds the Base64 text of the picked image, or an empty string when no image was
     * picked.
     */
    String articlename, articledesc, newsimg, eventtype = "NewsLetters", User_Id = "", Parent_Id = "", Std_Id = "", Tch_Id = "";
    ParentSession session;
    StudentSession session1;
    StudentDetails session2;
    Bitmap bitmap;
    /**
     * The request code that tags the chooser's result so onActivityResult can recognise it.
     */
    private int PICK_IMAGE_REQUEST = 1;
    ImageView img_article;
    private Tracker mTracker;
    String picturePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_letters);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));
        setTitle(R.string.Articles);

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        session = new ParentSession(getApplicationContext());
        HashMap<String, String> parentdetails = session.getParentDetails();
        // The ids are read once at creation; of these, only User_Id and Std_Id are sent with the
        // article.
        User_Id = parentdetails.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> Studentdet1 = session2.getStudentDetails1();
        Std_Id = Studentdet1.get("sduserid");
        Tch_Id = Studentdet1.get("sdtch_id");

        edt_articlename = (EditText) findViewById(R.id.edt_articlename);
        edt_articledesc = (EditText) findViewById(R.id.edt_articledesc);
        btn_attacharticle = (Button) findViewById(R.id.btn_attacharticle);
        btn_submitarticle = (Button) findViewById(R.id.btn_submitarticle);
        img_article = (ImageView) findViewById(R.id.img_article);

        btn_attacharticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showFileChooser();
            }
        });

        btn_submitarticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                articlename = edt_articlename.getText().toString();
                articledesc = edt_articledesc.getText().toString();

                // bitmap keeps the last successfully picked image. It is encoded before the fields
                // are checked, so encoding also happens when the form is then rejected.
                if (bitmap != null) {
                    newsimg = getStringImage(bitmap);
                    mTracker.setClientId(User_Id + " " + Std_Id + "  Click event : Selected image for Article ");
                } else {
                    newsimg = "";
                }
                // Trimming rejects fields that hold only whitespace: a title of three spaces trims
                // to length 0 and brings up the "Please fill details" toast.
                if (articlename.trim().length() > 0 && articledesc.trim().length() > 0) {
                    sendArticle(articlename, articledesc, newsimg, User_Id, Std_Id);
                } else {
                    Toast.makeText(ActivityNewsLetters.this, "Please fill details", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void sendArticle(final String articlename, final String articledesc, final String newimg, final String User_Id, final String Std_Id) {

        // The last two arguments make the dialog determinate and not cancelable, so the user
        // cannot dismiss it; both callbacks must call dismiss or it stays on screen.
        final ProgressDialog loading = ProgressDialog.show(this, "Sending..", "Please wait...", false, false);
        //creating retrofit object
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        //api interface
        ArticleApi api = retrofit.create(ArticleApi.class);
        Call<AttendancePojo> call = api.authenticate(articlename, articledesc, newimg, User_Id, Std_Id);

        call.enqueue(new retrofit2.Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {
                loading.dismiss();
                AttendancePojo att = response.body();
                // Retrofit gives a null body for a non-2xx reply, and the success field can be
                // absent from the JSON; both cases end here before trim is called.
                if (att == null || att.success == null) {
                    Toast.makeText(ActivityNewsLetters.this, "Error", Toast.LENGTH_LONG).show();
                    return;
                }
                // Trimming lets a value such as " 1\n" count as success. A value other than "1" or
                // "0" dismisses the dialog and shows nothing.
                String strsuccess = att.success.trim();
                if (strsuccess.equals("1")) {
                    Intent i = new Intent(ActivityNewsLetters.this, ActivityHomePage.class);
                    startActivity(i);
                    Toast.makeText(ActivityNewsLetters.this, "Submitted Successfully", Toast.LENGTH_LONG).show();

                    //GA code for clicking Article Submitted
                    Tracker t = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
                    t.send(new HitBuilders.EventBuilder().setCategory(User_Id).setAction("Sent Article").setLabel("Article").build());
                    t.setClientId(User_Id + " " + Std_Id + "  Click event : Submitted Article");

                    // The home page is started first, then this screen is finished, so Back does
                    // not return to the submitted form.
                    finish();
                }
                if (strsuccess.equals("0")) {
                    Toast.makeText(ActivityNewsLetters.this, "Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                Toast.makeText(ActivityNewsLetters.this, "Error", Toast.LENGTH_LONG).show();
                // getMessage() may return null; the try keeps any exception from the logging call
                // inside the callback.
                try {
                    Log.d("Error", t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 70 on the 0 to 100 scale trades image detail for a smaller upload.
        // Base64.DEFAULT inserts line breaks into the encoded text.
        bmp.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * ACTION_GET_CONTENT limited to image types, wrapped in a chooser; the picked content Uri
     * comes back to onActivityResult under PICK_IMAGE_REQUEST.
     */
    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no Uri, leaves the earlier bitmap and preview in
        // place.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {
                // If decoding throws, the assignment never happens, so bitmap keeps its earlier
                // value and the preview is not changed.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                img_article.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
