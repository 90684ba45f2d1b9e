/*
 * Declares a Retrofit form POST to SendCircularcommentbyparent.php whose reply is read as
 * AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendCircularcomment {
    /**
     * The seven arguments are sent as Event_Type, Event_Desc, Event_Subject, User_Id, Std_Id,
     * Tch_Id and Event_Id. All are Strings, so the compiler cannot catch swapped positions.
     */
    @FormUrlEncoded
    @POST("SendCircularcommentbyparent.php")
    Call<AttendancePojo> authenticate(
            @Field("Event_Type") String Event_Type,
            @Field("Event_Desc") String Event_Desc,
            @Field("Event_Subject") String Event_Subject,
            @Field("User_Id") String User_Id,
            @Field("Std_Id") String Std_Id,
            @Field("Tch_Id") String Tch_Id,
            @Field("Event_Id") String Event_Id

    );

}
