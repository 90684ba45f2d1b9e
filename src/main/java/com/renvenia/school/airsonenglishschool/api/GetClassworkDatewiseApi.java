/*
 * Retrofit call posting Cls_Id, Div_Id, a Date_From string and Std_Id to DateWiseClasswork.php,
 * reading the reply as AlbumPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AlbumPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetClassworkDatewiseApi{
    /**
     * Date_From is sent as the caller's string with no formatting or checking here.
     */
    @FormUrlEncoded
    @POST("DateWiseClasswork.php")
    Call<AlbumPojo> authenticate(
            @Field("Cls_Id") String cls_Id,
            @Field("Div_Id") String div_Id,
            @Field("Date_From") String Date_From,
            @Field("Std_Id") String Std_Id);
}
