/*
 * Retrofit call posting a Type, a User_Id and two parent fields to CommunionMsg.php, reading the
 * reply as InteractRemarkResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.InteractRemarkResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetCommunionApi{
    /**
     * parent_mid and parent_fid are lower-case while the other keys are capitalised, and keys are
     * sent exactly as written.
     */
    @FormUrlEncoded
    @POST("CommunionMsg.php")
    Call<InteractRemarkResponse> authenticate(
            @Field("Type") String Type,
            @Field("User_Id") String User_Id,
            @Field("parent_mid") String parent_mid,
            @Field("parent_fid") String parent_fid);
}
