/*
 * Retrofit call that form-posts three identifiers to ClassWork.php and parses the reply as
 * BdayInboxResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.BdayInboxResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetClassworkApi{
    /**
     * The returned Call sends nothing until execute or enqueue is invoked, and a single Call
     * instance can run only once.
     */
    @FormUrlEncoded
    @POST("ClassWork.php")
    Call<BdayInboxResponse> authenticate(
            @Field("Cls_Id") String cls_Id,
            @Field("Div_Id") String div_Id,
            @Field("Std_Id") String Std_Id);
}
