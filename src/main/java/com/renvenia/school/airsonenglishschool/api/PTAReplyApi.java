/*
 * Declares a Retrofit form POST to ReplyPTAMsgbyparent.php. The Event_Id and Message arguments
 * become form fields, and the reply is parsed as UserChatPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.UserChatPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PTAReplyApi {
    @FormUrlEncoded
    @POST("ReplyPTAMsgbyparent.php")
    Call<UserChatPojo> authenticate(
            @Field("Event_Id") String Event_Id,
            @Field("Message") String Message);
}
