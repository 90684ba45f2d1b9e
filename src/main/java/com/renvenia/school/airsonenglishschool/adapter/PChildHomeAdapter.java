/*
 * Shows each of a parent's children as a page in a ViewPager, filling one pchildhomelist card per
 * SStudent. Tapping a page's detail button shows a wait message. When online, savestudentDetails
 * then fetches that student from the school server, writes the reply into the StudentDetails
 * session and opens the home screen chosen by the saved theme; offline, it opens NewHomePage
 * directly. The support button opens a prefilled chat with a fixed number. The context passed in
 * must be an Activity, because instantiateItem casts it to read the launching intent.
 */
package com.renvenia.school.airsonenglishschool.adapter;

import com.renvenia.school.airsonenglishschool.ApiUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.school.airsonenglishschool.ConnectionDetector;
import com.renvenia.school.airsonenglishschool.LoginPage;
import com.renvenia.school.airsonenglishschool.NavHomePage;
import com.renvenia.school.airsonenglishschool.NewHomePage;
import com.renvenia.school.airsonenglishschool.ParentChildHome;
import com.renvenia.school.airsonenglishschool.R;
import com.renvenia.school.airsonenglishschool.ShortcutMenu;
import com.renvenia.school.airsonenglishschool.api.StudentdetailsApi;
import com.renvenia.school.airsonenglishschool.pojo.Register;
import com.renvenia.school.airsonenglishschool.pojo.SStudent;
import com.renvenia.school.airsonenglishschool.session.StudentDetails;
import com.renvenia.school.airsonenglishschool.session.ThemeSession;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PChildHomeAdapter extends PagerAdapter implements View.OnTouchListener {

    Context context;
    ArrayList<SStudent> items;
    LayoutInflater inflater;
    /**
     * These are read once from the session in the constructor. Only Cls_Id and Div_Id are sent on,
     * in the offline path.
     */
    String Div_Id,Std_Id,Cls_Id,house,theme;
    StudentDetails session2;
    Intent pendingIntent;
    /**
     * Holds the support button of the most recently instantiated page. Each page attaches its
     * listener right after the lookup, so earlier pages keep working.
     */
    ImageButton btn_support;
    int index;
    /**
     * dX and dY hold the offset from the raw touch point to the view's position. They are set on
     * ACTION_DOWN and used on each ACTION_MOVE.
     */
    float dX;
    float dY;
    /**
     * Lets onTouch tell whether a finger lift followed a move or a bare press.
     */
    int lastAction;
    /**
     * The detail button sets this to "detailedview" before the network call. savestudentDetails
     * picks a theme screen only when it has that value.
     */
    String selectedbtn="none";
    ThemeSession sessionTheme;
    ConnectionDetector cd;
    Animation startTextAnimation;
    /**
     * Replaced in each instantiateItem by the launching intent's "pgname" extra, which is null if
     * that extra is absent.
     */
    String pgname="Nav_Theme";
    Context mContext;
    /**
     * Wait messages shown while a student's details load. The detail button picks one by index.
     */
    private String[] proverb = new String[]{
            "Dear Parent, Welcome to our Mobile Application.\nWait a minute while we fetch your ward's details.\n"
    };

    /**
     * Reads the student and theme values from their sessions only here. Later changes to either
     * session are not seen until a new adapter is built.
     */
    public PChildHomeAdapter(Context context, ArrayList<SStudent> items){
        this.context=context;
        this.items=items;
        session2=new StudentDetails(context.getApplicationContext());
        HashMap<String, String> students=session2.getStudentDetails1();
        Div_Id=students.get("sddiv");
        Std_Id=students.get("sduserid");
        Cls_Id=students.get("sdcid");
        house=students.get("house");

        sessionTheme=new ThemeSession(context.getApplicationContext());
        HashMap<String, String> ThemeDetails =sessionTheme.getThemeDetails();
        // Decides which home screen opens after a successful fetch in savestudentDetails.
        theme=ThemeDetails.get("themeselected");
        cd=new ConnectionDetector(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * The object is the view returned by instantiateItem. The cast assumes the pchildhomelist root
     * is a RelativeLayout, and destroyItem relies on the same assumption.
     */
    @Override
    public boolean isViewFromObject(View view, Object Object) {
        return view==((RelativeLayout)Object);
    }



    /**
     * Inflates one page, fills it from items at position, and wires its two buttons. position is
     * final, so the click listener reads the same student when tapped later.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView=inflater.inflate(R.layout.pchildhomelist,container,false);

        final TextView tv_stdname=(TextView)itemView.findViewById(R.id.tv_stdname);
        TextView tv_stdid=(TextView)itemView.findViewById(R.id.tv_stdid);

        TextView tv_grno=(TextView)itemView.findViewById(R.id.tv_grno);

        TextView tv_std_classname=(TextView)itemView.findViewById(R.id.tv_std_classname);

        TextView tv_std_rollno=(TextView)itemView.findViewById(R.id.tv_std_rollno);

        TextView tv_std_divgrade=(TextView)itemView.findViewById(R.id.tv_std_divgrade);

        btn_support=(ImageButton)itemView.findViewById(R.id.btn_support);
        Button btn_viewdetail=(Button)itemView.findViewById(R.id.btn_viewdetail);


        // The full name joins first and last name with a single space.
        tv_stdname.setText(items.get(position).getStd_FName()+" "+items.get(position).getStd_LName());
        tv_stdid.setText(items.get(position).getStd_Id());
        tv_grno.setText(items.get(position).getGR_No());
        tv_std_classname.setText(items.get(position).getClass_Name());
        tv_std_rollno.setText(items.get(position).getRoll_No());
        tv_std_divgrade.setText(items.get(position).getDiv_Grade());

        final TextView tv=(TextView)itemView.findViewById(R.id.textView);

        // Loaded into a field for every page. The click handler reads the field at tap time, so it
        // uses the most recently loaded animation.
        startTextAnimation= AnimationUtils.loadAnimation(context.getApplicationContext(),R.anim.textviewanimation);

        // The cast throws ClassCastException if the adapter was built with a non-Activity context.
        Intent pendingintent=((Activity) context).getIntent();
        pgname=pendingintent.getStringExtra("pgname");
        // Opens a WhatsApp chat with technical support
        btn_support.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PackageManager packageManager = context.getPackageManager();
                Intent i = new Intent(Intent.ACTION_VIEW);
                try {
                    // The message is URL-encoded as UTF-8 so that spaces and asterisks survive in
                    // the query string. The encoder's checked exception is why this sits inside
                    // try.
                    String url = "https://api.whatsapp.com/send?phone=" +"910000000000"+ "&text=" +
                            URLEncoder.encode("Hello and Welcome to Sample Academy technical support zone. Please click on *SEND* Button to get technical support." ,"UTF-8");
                    // Limiting the intent to that package and checking resolveActivity first means
                    // a missing app shows a toast instead of failing to start.
                    i.setPackage("com.whatsapp");
                    i.setData(Uri.parse(url));
                    if (i.resolveActivity(packageManager) != null)
                    {
                        context.startActivity(i);
                    } else {
                        Toast.makeText(context.getApplicationContext(), "Whatsapp not installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        btn_viewdetail.setOnClickListener(new View.OnClickListener() {

            Intent pendingIntent=((Activity) context).getIntent();
            @Override
            public void onClick(View v) {
                // Values are read from items at tap time, so they reflect the list as it is then.
                String std_id=items.get(position).getStd_Id();
                String gr_no=items.get(position).getGR_No();

                PChildHomeAdapter.this.selectedbtn="detailedview";

                Random rand = new Random();
                // nextInt(1) returns 0 every time, so proverb[0] is always shown.
                int no =rand.nextInt(1) +0;
                SpannableString str;
                str = new SpannableString(proverb[no]);
                // The bold span covers the whole string, from index 0 to its length.
                str.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), 0);
                tv.setText(str);
                tv.setVisibility(View.VISIBLE);
                tv.startAnimation(startTextAnimation);


                // When online, navigation waits for the asynchronous fetch. When offline, it
                // happens at once with the tapped student's id and GR number, but with the class
                // and division read from the session in the constructor.
                if(cd.isConnectingToInternet()){
                    savestudentDetails(std_id);
                }else {
                    Intent pendingIntent=new Intent(context.getApplicationContext(), NewHomePage.class);
                    pendingIntent.putExtra("std_id",std_id);
                    pendingIntent.putExtra("grno",gr_no);
                    pendingIntent.putExtra("Cls_Id",Cls_Id);
                    pendingIntent.putExtra("Div_Id",Div_Id);
                    pendingIntent.putExtra("pagename","PChildHome");
                    context.startActivity(pendingIntent);
                }

            }
        });



        ((ViewPager) container).addView(itemView);
        // The returned view is the page object that ViewPager later passes to isViewFromObject and
        // destroyItem.
        return itemView;
    }

    /**
     * Builds a new Retrofit client on each call, against the school server's phpfiles/ver2/ path,
     * and sends std_id asynchronously. The callbacks run later, so the click handler returns
     * before any navigation happens.
     */
    private void savestudentDetails(final String std_id) {
        try{
            Retrofit _retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUtils.schoolServer() + "phpfiles/ver2/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            StudentdetailsApi apiInteface = _retrofit.create(StudentdetailsApi.class);

            // authenticate sends the tapped student's id and expects a Register in reply.
            Call<Register> studdetailsCall = apiInteface.authenticate(std_id);


            studdetailsCall.enqueue(new Callback<Register>() {
                @Override
                public void onResponse(Call<Register> call, Response<Register> response) {

                    // body() is null on an error status. The field reads below then throw, and the
                    // catch logs the user out and returns to LoginPage.
                    Register student = response.body();
                    try{
                        String res_stdid,resuccess,res_clsid,res_grno,res_divid,res_stdfname,res_iscr,res_rollno,res_parentmid
                                ,res_parentfid,res_teachid,res_house;

                        resuccess= student.success;
                        res_stdid = student.Std_Id;
                        res_clsid = student.Cls_Id;
                        res_grno = student.GR_No;
                        res_divid = student.Div_Id;
                        res_stdfname = student.Std_FName ;
                        res_iscr = student.Is_Student_CR;
                        res_rollno = student.Roll_No;
                        res_parentmid = student.Parent_M_Id;
                        res_parentfid = student.Parent_F_Id;
                        res_teachid = student.Tch_Id;
                        res_house = student.House_Team;

                        // Only a success value of "1", after trimming whitespace, updates the
                        // session and opens the page below. Any other value shows a message instead.
                        if(resuccess.trim().equals("1")){
                            // Overwrites the session with the fetched student, tagged with the
                            // role "Student", so the screens opened next read this child's ids.
                            session2.createStudentDetails(res_stdid,res_clsid,res_grno,res_divid,res_stdfname,res_iscr,"Student",res_rollno,res_parentmid,res_parentfid,res_teachid,res_house);

                            Log.i("Value", "Std_ID " + res_stdid + " Cls_Id " + res_clsid+" Div_Id "+res_divid);

                        }else{
                            Toast.makeText(context.getApplicationContext(), "Unable to load student details", Toast.LENGTH_LONG).show();
                            return;
                        }

                        Intent intent=new Intent();
                        // With selectedbtn set, the theme picks the target: Nav_Theme opens
                        // NavHomePage, Shortcut_Theme opens ShortcutMenu, and Bubble_Theme or any
                        // other value opens NewHomePage.
                        if(selectedbtn.equals("detailedview")){
                            if(theme.equals("Nav_Theme")){
                                intent=new Intent(context.getApplicationContext(), NavHomePage.class);
                            }else if(theme.equals("Bubble_Theme")){
                                intent=new Intent(context.getApplicationContext(), NewHomePage.class);
                            }else if(theme.equals("Shortcut_Theme")){
                                intent=new Intent(context.getApplicationContext(), ShortcutMenu.class);
                            }else{
                                intent=new Intent(context.getApplicationContext(), NewHomePage.class);
                            }
                        }

                        // The extras carry the ids from the server reply, not those of the tapped
                        // item.
                        intent.putExtra("std_id",res_stdid);
                        intent.putExtra("grno",res_grno);
                        intent.putExtra("Cls_Id",res_clsid);
                        intent.putExtra("Div_Id",res_divid);
                        intent.putExtra("pagename","PChildHome");
                        context.startActivity(intent);

                    }catch(Exception e){

                        // Any exception while reading the reply or starting the activity clears
                        // the session, closes ParentChildHome through its static instance, and
                        // sends the user to LoginPage.
                        session2.logoutUser1();
                        ParentChildHome.getInstance().finish();
                        Intent i=new Intent(context.getApplicationContext(),LoginPage.class);
                        context.startActivity(i);
                        Log.i("Crashed because", "Crashed because: "+e);

                    }
                }

                @Override
                public void onFailure(Call<Register> call, Throwable t) {
                    // A network or conversion failure only shows a toast. The session and screen
                    // stay as they were, so the user can tap again.
                    Toast.makeText(context.getApplicationContext(), "Unable to load student details, please try again", Toast.LENGTH_LONG).show();
                }
            });

        }catch (Exception e){
            // Reached if building the client or enqueueing the call throws. It logs out and closes
            // ParentChildHome without opening LoginPage.
            session2.logoutUser1();
            ParentChildHome.getInstance().finish();
        }
    }

    /**
     * Removes the page view. The cast mirrors the one in isViewFromObject.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    // Lets the touched view be dragged around
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Example: a view at x 100 touched at raw x 150 gives dX of -50. Moving to raw x 200
        // places the view at 150, so the same point stays under the finger.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dX = view.getX() - event.getRawX();
                dY = view.getY() - event.getRawY();
                lastAction = MotionEvent.ACTION_DOWN;
                break;

            case MotionEvent.ACTION_MOVE:
                view.setY(event.getRawY() + dY);
                view.setX(event.getRawX() + dX);
                lastAction = MotionEvent.ACTION_MOVE;
                break;

            case MotionEvent.ACTION_UP:
                // A press lifted without moving breaks out and returns false, so the view's own
                // handling, such as a click, still runs. A lift after a drag is consumed.
                if (lastAction == MotionEvent.ACTION_DOWN) {
                    break;
                }
                return true;

            default:
                // Any other action is consumed.
                return true;
        }

        return false;
    }

}
