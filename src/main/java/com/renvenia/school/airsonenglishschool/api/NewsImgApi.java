/*
 * Posts ALL, Cls_Id and Div_Id to NewsImages.php and converts the reply into an AttendancePojo,
 * the same keys NewsArticleApi sends to a different script.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewsImgApi {
    @FormUrlEncoded
    @POST("NewsImages.php")
    Call<AttendancePojo> authenticate(@Field("ALL") String ALL,
                                      @Field("Cls_Id") String Cls_Id,
                                      @Field("Div_Id") String Div_Id);
}
