/*
 * Declares a parameterless GET of NewpostsGetCount.php whose body is converted into a
 * VacationResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.VacationResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Getnewpostapi {

    @GET("NewpostsGetCount.php")
    Call<VacationResponse> getJSON();
}
