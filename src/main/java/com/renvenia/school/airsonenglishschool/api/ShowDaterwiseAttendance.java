/*
 * Declares a Retrofit form POST to AttendanceDatewise.php whose reply is read as AttendancePojo
 * rather than AllAttendance.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShowDaterwiseAttendance {


    /**
     * The arguments are sent as Act_Grp_Id, Act_Grp_Code, Std_Id and Datewise. The date value is
     * passed through unchanged as text.
     */
    @FormUrlEncoded
    @POST("AttendanceDatewise.php")
    Call<AttendancePojo> authenticate(
            @Field("Act_Grp_Id") String Act_Grp_Id,
            @Field("Act_Grp_Code") String Act_Grp_Code,
            @Field("Std_Id") String Std_Id,
            @Field("Datewise") String Datewise);
}
