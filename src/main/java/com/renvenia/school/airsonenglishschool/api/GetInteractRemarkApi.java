/*
 * Retrofit call posting type, User_Id and Std_Id to InteractViewRemarkNew.php, reading the reply
 * as InteractRemarkResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.InteractRemarkResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetInteractRemarkApi{
    /**
     * InteractRemarkResponse is also returned by the CommunionMsg.php call, so its fields serve
     * both.
     */
    @FormUrlEncoded
    @POST("InteractViewRemarkNew.php")
    Call<InteractRemarkResponse> authenticate(
            @Field("type") String type,
            @Field("User_Id") String User_Id,
            @Field("Std_Id") String Std_Id);
}
