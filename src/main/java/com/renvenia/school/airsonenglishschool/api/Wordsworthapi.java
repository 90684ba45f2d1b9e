/*
 * Declares a Retrofit form-encoded POST to WordsWorth.php that sends class and division ids and
 * types the reply as Examresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Examresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Wordsworthapi {
    @FormUrlEncoded
    @POST("WordsWorth.php")
    Call<Examresponse> authenticate(@Field("Cls_Id") String Cls_Id,
                                    @Field("Div_Id") String Div_Id);

}
