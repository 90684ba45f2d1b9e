/*
 * Declares a Retrofit form POST to ReplyCommunion.php that sends Event_Id and Suggestion. The
 * reply is parsed as UserChatPojo, like the other reply interfaces.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.UserChatPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendCommunionReply {

    @FormUrlEncoded
    @POST("ReplyCommunion.php")
    Call<UserChatPojo> authenticate(
                              @Field("Event_Id") String Event_Id,
                              @Field("Suggestion") String Suggestion);
}
