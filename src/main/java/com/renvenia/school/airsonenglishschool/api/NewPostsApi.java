/*
 * Posts four form fields to NewPosts.php and converts the reply into a DateHomeworkResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.DateHomeworkResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewPostsApi {
    /**
     * Adds Album_Id to the ALL, Cls_Id and Div_Id keys that the news article, image and video
     * calls send.
     */
    @FormUrlEncoded
    @POST("NewPosts.php")
    Call<DateHomeworkResponse> authenticate(@Field("ALL") String ALL,
                                            @Field("Cls_Id") String Cls_Id,
                                            @Field("Div_Id") String Div_Id,
                                            @Field("Album_Id") String Album_Id);
}
