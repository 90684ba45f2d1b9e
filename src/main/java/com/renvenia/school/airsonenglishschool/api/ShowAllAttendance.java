/*
 * Declares a Retrofit form POST to ViewAllAttendance.php whose reply is parsed into AllAttendance.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AllAttendance;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShowAllAttendance {

    /**
     * The fields are Act_Grp_Id, Act_Grp_Code, Std_Id and Schedule_Remark. ShowDaterwiseAttendance
     * shares the first three and replaces the last with Datewise.
     */
    @FormUrlEncoded
    @POST("ViewAllAttendance.php")
    Call<AllAttendance> authenticate(
            @Field("Act_Grp_Id") String Act_Grp_Id,
            @Field("Act_Grp_Code") String Act_Grp_Code,
            @Field("Std_Id") String Std_Id,
            @Field("Schedule_Remark") String Schedule_Remark);
}
