/*
 * Fetches albums for former students from ExStudentAlbums.php, sending only a type value and
 * reading the reply as AlbumPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AlbumPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ExStudentAlbumApi {
    @FormUrlEncoded
    @POST("ExStudentAlbums.php")
    Call<AlbumPojo> authenticate(
            @Field("Type") String Type);
}
