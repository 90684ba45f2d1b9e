/*
 * Posts ALL, Cls_Id and Div_Id to NewsArticles.php and converts the reply into a Canteenresponse;
 * NewsImgApi and NewsVideoApi send the same three keys.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Canteenresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewsArticleApi {

    @FormUrlEncoded
    @POST("NewsArticles.php")
    Call<Canteenresponse> authenticate(
            @Field("ALL") String ALL,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id);

}
