/*
 * Posts an event id, user id and circular subject to SendCircularFavorite.php to mark a circular
 * as a user's favourite, and reads the reply as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddToFavApi {
    @FormUrlEncoded
    @POST("SendCircularFavorite.php")
    Call<AttendancePojo> authenticate(@Field("Event_Id") String event_Id,
                                      @Field("User_Id") String user_Id,
                                      @Field("Circular_Subject") String circular_Subject);
}
