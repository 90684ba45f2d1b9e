/*
 * Posts five form fields to insertFlash.php and converts the reply into an AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InsertFlashQuestion {
    /**
     * Annotation order does not matter to Retrofit; Response1 and Response2 are sent as separate
     * fields, and a null one is left out of the body.
     */
    @POST("insertFlash.php")
    @FormUrlEncoded
    Call<AttendancePojo> authenticate(@Field("Msg_Id") String Msg_Id,
                                      @Field("User_Id") String User_Id,
                                      @Field("Std_Id") String Std_Id,
                                      @Field("Response1") String Response1,
                                      @Field("Response2") String Response2);
}
