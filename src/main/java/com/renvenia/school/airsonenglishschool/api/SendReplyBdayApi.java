/*
 * Declares a Retrofit form POST to ReplyBirthday.php whose reply is read as UserChatPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.UserChatPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendReplyBdayApi {
    /**
     * The arguments become Event_Id, Std_Id, User_Id and Message. Compared with
     * SendCommunionReply, this adds the two id keys and uses Message instead of Suggestion.
     */
    @FormUrlEncoded
    @POST("ReplyBirthday.php")
    Call<UserChatPojo> authenticate(
                              @Field("Event_Id") String Event_Id,
                              @Field("Std_Id") String Std_Id,
                              @Field("User_Id") String User_Id,
                              @Field("Message") String Message
    );
}
