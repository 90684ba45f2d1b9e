/*
 * Fetches fee types from Feetype.php, posting the class id first and then the student id, and
 * reads the reply as AlbumPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AlbumPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeeTypeApi {
    @FormUrlEncoded
    @POST("Feetype.php")
    Call<AlbumPojo> authenticate(
            @Field("Cls_Id") String Cls_Id,
            @Field("Std_Id") String Std_Id
    );
}
