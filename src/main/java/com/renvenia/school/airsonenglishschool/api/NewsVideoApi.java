/*
 * Posts ALL, Cls_Id and Div_Id to NewsVideo.php and converts the reply into an Examresponse; a
 * null argument drops that key from the body.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Examresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewsVideoApi {
    @FormUrlEncoded
    @POST("NewsVideo.php")
    Call<Examresponse> authenticate(@Field("ALL") String ALL,
                                    @Field("Cls_Id") String Cls_Id,
                                    @Field("Div_Id") String Div_Id);
}
