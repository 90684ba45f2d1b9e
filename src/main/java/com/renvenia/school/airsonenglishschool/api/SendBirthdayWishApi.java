/*
 * Declares a Retrofit form POST to SendBirthdayWish.php whose reply is parsed as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendBirthdayWishApi {
    /**
     * The arguments are sent as User_Id, Std_Id, Attachment_Path and Event_Desc. Attachment_Path
     * is a plain text field, not a file upload.
     */
    @FormUrlEncoded
    @POST("SendBirthdayWish.php")
    Call<AttendancePojo> authenticate(
            @Field("User_Id") String User_Id,
            @Field("Std_Id") String Std_Id,
            @Field("Attachment_Path") String Attachment_Path,
            @Field("Event_Desc") String Event_Desc
    );
}
