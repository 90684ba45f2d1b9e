/*
 * Posts one album id to Gallery.php to fetch that album's images, parsed as AlbumPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AlbumPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GalleryApi {
    @FormUrlEncoded
    @POST("Gallery.php")
    Call<AlbumPojo> authenticate(
            @Field("Album_Id") String Album_Id

            );
}
