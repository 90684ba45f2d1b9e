/*
 * Declares a Retrofit form-encoded POST to Worthywords.php that sends class and division ids and
 * types the reply as BirthdayImageResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.BirthdayImageResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WorthyApi {
    @FormUrlEncoded
    @POST("Worthywords.php")
    Call<BirthdayImageResponse> authenticate(@Field("Cls_Id") String Cls_Id,@Field("Div_Id") String Div_Id);

}
