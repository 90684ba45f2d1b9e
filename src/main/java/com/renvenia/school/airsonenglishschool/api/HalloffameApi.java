/*
 * Declares a parameterless GET of HallOfFame.php, parsed into the same Holidayresponse type
 * HolidayApi uses.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Holidayresponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface HalloffameApi {
    @GET("HallOfFame.php")
    Call<Holidayresponse> getJSON();
}
