/*
 * Lets a parent or student pick one birthday template image from a server list and send it as a
 * wish to the student named in the launching intent. onCreate reads the three sessions and the
 * intent, then initViews calls getbirthdaytemplates, which fetches the templates through Retrofit
 * and fills the ListView via BirthdayImageAdapter1. Ticking a row's checkbox stores that
 * template's attachment path in the shared imgpath field. The send button refuses to post until
 * imgpath is set; then insertbirthdaywish posts the sender id, receiver id, path and an empty
 * message, and reports an Analytics event when the server answers "1".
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.api.GetBirthdayImagesApi;
import com.renvenia.school.airsonenglishschool.api.SendBirthdayWishApi;
import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;
import com.renvenia.school.airsonenglishschool.pojo.Birthday;
import com.renvenia.school.airsonenglishschool.pojo.BirthdayImageResponse;
import com.renvenia.school.airsonenglishschool.session.ParentSession;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.StudentSession;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WishBirthday extends AppCompatActivity {

    /**
     * imgpath is written only by the adapter's checkbox listener; null means no template is
     * currently chosen.
     */
    String imgpath, bdaymsg;
    EditText edt_birthdaymsg;
    ListView lst_birthdaywishes;
    Button btn_sendbdaymsg;
    StudentSession session1;
    StudentDetails session2;
    ParentSession session;
    String mob = "", stype = "", mobile = "", utype1 = "";
    String Cls_Id = "", Std_Id = "", Cls_Id1 = "", Std_Id1 = "", User_Id = "";
    /**
     * receiver_id comes from the "stu_stdid" intent extra and is passed to the server as the
     * wish's recipient.
     */
    String std_id, receiver_id;
    String lostfoundimg = "";
    private ListView recyclerView;
    String stu_dob, stu_fname, stu_lname, photo;
    private ImageView imgview;
    private ArrayList<Birthday> birthdayimg;
    private BirthdayImageAdapter1 adapter;
    private ListView lst_birthdaylist;
    private CheckBox chk_img;
    private Bitmap bitmap;
    /**
     * Request code matched in onActivityResult to recognise the gallery pick result.
     */
    private int PICK_IMAGE_REQUEST = 1;
    String GetEvent_Type = "Birthday_TEMP";
    Button btn_attachtemp;
    ImageView img_birthdaytemp;
    String Event_Type = "Birthday";
    //Analytics
    private Tracker mTracker;
    private String name = "Birthday Templates Screen";
    private static final String TAG = WishBirthday.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_birthday);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle(R.string.title_birthday);
        toolbar.setBackground(getResources().getDrawable(R.color.whitecolor));
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue));

        /** Google Analytics */
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        session1 = new StudentSession(getApplicationContext());
        HashMap<String, String> stu = session1.getStudentDetails();
        stype = stu.get("susertype");
        Cls_Id = stu.get("scid");
        Std_Id = stu.get("suserid");

        session = new ParentSession(getApplicationContext());
        HashMap<String, String> pu = session.getParentDetails();
        utype1 = pu.get("pusertype");
        User_Id = pu.get("puserid");

        session2 = new StudentDetails(getApplicationContext());
        HashMap<String, String> spu = session2.getStudentDetails1();
        Cls_Id1 = spu.get("sdcid");
        Std_Id1 = spu.get("sduserid");

        edt_birthdaymsg = (EditText) findViewById(R.id.edt_birthdaymsg);
        // The text box is hidden, so a wish carries only the chosen template and the message sent
        // is always empty.
        edt_birthdaymsg.setVisibility(View.GONE);
        btn_sendbdaymsg = (Button) findViewById(R.id.btn_sendbdaymsg);

        Intent i = getIntent();
        std_id = i.getStringExtra("std_id");
        receiver_id = i.getStringExtra("stu_stdid");

        initViews();

        //To send birthday msg
        btn_sendbdaymsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bdaymsg = "";
                // imgpath stays null until a checkbox is ticked, and unticking resets it to null,
                // so this catches both cases.
                if (imgpath == null) {
                    Toast.makeText(WishBirthday.this, "Please select a template", Toast.LENGTH_LONG).show();
                    return;
                }

                // A parent sends as the selected child (Std_Id1 from StudentDetails) and a student
                // sends as themselves (Std_Id); if both session types are set, two requests go
                // out.
                if ((!utype1.equals(""))) {
                    if (utype1.equals("Parent")) {
                        insertbirthdaywish(Std_Id1, receiver_id, imgpath, bdaymsg);
                    }
                }
                if ((!stype.equals(""))) {
                    if (stype.equals("Student")) {
                        insertbirthdaywish(Std_Id, receiver_id, imgpath, bdaymsg);
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        /** Parent */
        if (!utype1.equals("")) {
            if (utype1.equals("Parent")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(User_Id + " " + Std_Id1 + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }

        /** Student */
        if (!stype.equals("")) {
            if (stype.equals("Student")) {
                mTracker.setScreenName(name);
                mTracker.setClientId(Std_Id + " " + name);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    //To send Birthday Wishes
    private void insertbirthdaywish(String std_id, String Stdid, String imgpath, String bdaymsg) {

        // Non-cancelable dialog; each callback dismisses it first, so it never outlives the
        // request.
        final ProgressDialog loading = ProgressDialog.show(this, "Uploading...", "Please wait...", false, false);

        // A new Retrofit instance is built per call against the school server's "phpfiles/ver2/"
        // path, with Gson turning the JSON reply into AttendancePojo.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        SendBirthdayWishApi api = retrofit.create(SendBirthdayWishApi.class);
        Call<AttendancePojo> call = api.authenticate(std_id, Stdid, imgpath, bdaymsg);

        call.enqueue(new Callback<AttendancePojo>() {
            @Override
            public void onResponse(Call<AttendancePojo> call, Response<AttendancePojo> response) {

                loading.dismiss();
                AttendancePojo resp = response.body();
                // Retrofit gives a null body for non-2xx replies or an empty parse, so this guard
                // also covers server errors.
                if (resp == null || resp.success == null) {
                    Toast.makeText(WishBirthday.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = resp.success;
                // The server answers "1" for a new wish and "0" for a repeat; trim tolerates
                // surrounding whitespace, and any other value shows no message.
                if ((success.trim().equals("1"))) {
                    Toast.makeText(WishBirthday.this, "Thank you for your wishes", Toast.LENGTH_LONG).show();
                    edt_birthdaymsg.setText("");
                    if ((!utype1.equals(""))) {
                        if (utype1.equals("Parent")) {
                            //Event
                            GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
                            Tracker myTracker = application.getDefaultTracker();

                            // The event's category is the parent's user id, so wishes can be
                            // grouped per sender.
                            myTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory(User_Id)
                                    .setAction("Sent Birthday Wish")
                                    .setLabel("Birthday")
                                    .build());

                            // Changing the client id after the event was sent affects only later
                            // hits on mTracker, not this event.
                            mTracker.setClientId(User_Id + " " + Std_Id1 + " " + name + "  Click event : Parent clicked Wish button in to wish happy birthday");
                        }
                    }

                    if ((!stype.equals(""))) {
                        if (stype.equals("Student")) {
                            //Event
                            GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
                            Tracker myTracker = application.getDefaultTracker();

                            myTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory(Std_Id)
                                    .setAction("Sent Birthday Wish")
                                    .setLabel("Birthday")
                                    .build());

                            mTracker.setClientId(User_Id + " " + Std_Id1 + " " + name + "  Click event : Student clicked Wish button in to wish happy birthday");
                        }
                    }

                }
                if ((success.trim().equals("0")))
                    Toast.makeText(WishBirthday.this, "You have already wished. Thank you.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<AttendancePojo> call, Throwable t) {
                loading.dismiss();
                Toast.makeText(WishBirthday.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                // String.valueOf turns a null message into the text "null" instead of throwing.
                Log.d("Error", String.valueOf(t.getMessage()));
            }

        });
    }

    private void initViews() {

        recyclerView = (ListView) findViewById(R.id.card_recycler_view);
        getbirthdaytemplates();

    }

    /**
     * Templates are requested with no parameters; each successful reply replaces the adapter,
     * which also drops any earlier selection.
     */
    private void getbirthdaytemplates() {

        final ProgressDialog loading = ProgressDialog.show(this, "Fetching Data", "Please wait...", false, false);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetBirthdayImagesApi api = retrofit.create(GetBirthdayImagesApi.class);
        Call<BirthdayImageResponse> call = api.getJSON();

        call.enqueue(new Callback<BirthdayImageResponse>() {
            @Override
            public void onResponse(Call<BirthdayImageResponse> call, Response<BirthdayImageResponse> response) {
                loading.dismiss();
                BirthdayImageResponse jsonResponse = response.body();
                // A null body or a missing image array ends the load with a toast and leaves the
                // list as it was.
                if (jsonResponse == null || jsonResponse.getImages() == null) {
                    Toast.makeText(WishBirthday.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    return;
                }
                // The array is copied into an ArrayList because the adapter takes an ArrayList.
                birthdayimg = new ArrayList<>(Arrays.asList(jsonResponse.getImages()));
                adapter = new BirthdayImageAdapter1(birthdayimg);
                recyclerView.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<BirthdayImageResponse> call, Throwable t) {
                loading.dismiss();
                call.cancel();
                Toast.makeText(WishBirthday.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens a system chooser for any image type; the chosen URI comes back through
     * onActivityResult under PICK_IMAGE_REQUEST.
     */
    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }


    //This method will encode image to String
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] imageBytes = baos.toByteArray();

        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        return encodedImage;
    }

    //This method is called once an image is picked from the gallery
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores results from other requests, cancelled picks and replies without a content URI.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {

                // Loads the full-size image from the content resolver; a read failure is only
                // logged, leaving the previous bitmap in place.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);


                //Setting the Bitmap to ImageView
                img_birthdaytemp.setImageBitmap(bitmap);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //ViewHolder
    private static class ViewHolder {
        private ImageView imgview;
        private CheckBox chk_img;


        public ViewHolder(View viewImage) {
            imgview = (ImageView) viewImage.findViewById(R.id.img_bdaytemp);
            chk_img = (CheckBox) viewImage.findViewById(R.id.chk_bdayimg);
        }
    }

    //Adapter
    private class BirthdayImageAdapter1 extends BaseAdapter {
        private ArrayList<Birthday> imageslist;
        private LayoutInflater inflater;
        /**
         * Index of the single ticked row, or -1 when none is ticked; getView uses it to redraw
         * every checkbox.
         */
        private int selectedPosition = -1;


        public BirthdayImageAdapter1(ArrayList<Birthday> offlist) {
            imageslist = offlist;
        }

        @Override
        public int getCount() {
            return imageslist.size();
        }

        @Override
        public Object getItem(int location) {
            return imageslist.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The inflater is fetched lazily on the first getView and reused afterwards.
            if (inflater == null) {
                inflater = (LayoutInflater) getLayoutInflater();
            }
            ViewHolder holder;
            // A null convertView means a fresh row that needs inflating and a new holder;
            // otherwise the holder saved in the tag is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.birthdayimage_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.chk_img.setTag(position);

            final Birthday image = imageslist.get(position);
            String imageUrl = image.getAttachment_Path();

            //To display image from server
            Picasso.with(getApplicationContext())
                    .load(imageUrl)
                    .into(holder.imgview);

            // Tapping the image, not the checkbox, opens Downloadfiles with the template path in
            // the "imagelink" extra.
            holder.imgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = imageslist.get(position).getAttachment_Path();
                    Intent i = new Intent(WishBirthday.this, Downloadfiles.class);
                    i.putExtra("imagelink", path);
                    startActivity(i);
                }
            });

            // Recycled rows keep their last checked state, so it is reset from selectedPosition on
            // every bind.
            if (position == selectedPosition) {
                holder.chk_img.setChecked(true);
            } else {
                holder.chk_img.setChecked(false);
            }

            // A fresh listener is attached per bind so it refers to this row's position, not the
            // one the recycled view last showed.
            holder.chk_img.setOnClickListener(onStateChangedListener(holder.chk_img, position));


            return convertView;
        }


        /**
         * Captures the row's Birthday when the listener is created, so the stored path belongs to
         * the row just bound. Example: ticking row 2 sets selectedPosition 2 and imgpath to row
         * 2's path; then ticking row 5 moves both to row 5.
         */
        private View.OnClickListener onStateChangedListener(final CheckBox checkBox, final int position) {
            return new View.OnClickListener() {
                Birthday flower = imageslist.get(position);

                @Override
                public void onClick(View v) {
                    // Ticking a row makes it the single selection, and notifyDataSetChanged
                    // redraws the other rows unticked. Unticking clears selectedPosition and
                    // imgpath.
                    if (checkBox.isChecked()) {
                        selectedPosition = position;
                        imgpath = flower.getAttachment_Path();

                    } else {
                        selectedPosition = -1;
                        imgpath = null;
                    }

                    notifyDataSetChanged();
                }
            };
        }
    }
}
