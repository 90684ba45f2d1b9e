/*
 * Declares a Retrofit form-encoded POST to Spellbee.php that sends an ALL value plus class and
 * division ids and types the reply as AlbumPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AlbumPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SpellbeeApi {
    @FormUrlEncoded
    @POST("Spellbee.php")
    Call<AlbumPojo> authenticate(@Field("ALL") String all,@Field("Cls_Id") String Cls_Id,@Field("Div_Id") String Div_Id);

}
