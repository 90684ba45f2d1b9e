/*
 * Requests the album list from Albums.php with an audience filter of an all flag, class, division,
 * representative, user id, house, student and user type, parsed as AlbumPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AlbumPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AlbumApi {
    /**
     * Each argument becomes one form field; passing null leaves that field out of the body.
     */
    @FormUrlEncoded
    @POST("Albums.php")
    Call<AlbumPojo> authenticate(@Field("ALL") String ALL,
                                 @Field("Cls_Id") String Cls_Id,
                                 @Field("Div_Id") String Div_Id,
                                 @Field("Representative") String Representative,
                                 @Field("User_Id") String User_Id,
                                 @Field("House") String House,
                                 @Field("Std_Id") String Std_Id,
                                 @Field("User_Type") String User_Type);

}
