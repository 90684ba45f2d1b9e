/*
 * Retrofit call posting Cls_Id, Cls_Div_Id, Date_From and Std_Id to Classnotesfordate.php, parsed
 * as BirthdayImageResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.BirthdayImageResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetDateleavenotesApi{
    /**
     * The parameter named word supplies the Cls_Id key, and the other three share their key names.
     */
    @FormUrlEncoded
    @POST("Classnotesfordate.php")
    Call<BirthdayImageResponse> authenticate(
            @Field("Cls_Id") String word,
            @Field("Cls_Div_Id") String Cls_Div_Id,
            @Field("Date_From") String Date_From,
            @Field("Std_Id") String Std_Id);
}
