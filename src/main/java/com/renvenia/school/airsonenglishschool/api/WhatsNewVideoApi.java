/*
 * Declares a parameterless Retrofit GET to WhatsNewVideo.php typed as Holidayresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Holidayresponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface WhatsNewVideoApi {
    @GET("WhatsNewVideo.php")
    Call<Holidayresponse> getJSON();

}
