/*
 * Declares a parameterless Retrofit GET to WhatsNewImg.php typed as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.GET;

public interface WhatsNewApi {
    @GET("WhatsNewImg.php")
    Call<AttendancePojo> getJSON();

}
