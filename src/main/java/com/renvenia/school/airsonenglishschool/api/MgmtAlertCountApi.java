/*
 * Posts a lowercase admin_id form field to MgmtTotalAlertCount.php and converts the reply into an
 * Album.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Album;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MgmtAlertCountApi {
    @FormUrlEncoded
    @POST("MgmtTotalAlertCount.php")
    Call<Album> authenticate(@Field("admin_id") String admin_id);
}
