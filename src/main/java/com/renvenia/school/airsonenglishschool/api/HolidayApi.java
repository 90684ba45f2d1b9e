/*
 * Declares a parameterless GET of Holiday.php whose body is converted into a Holidayresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Holidayresponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface HolidayApi {
    @GET("Holiday.php")
    Call<Holidayresponse> getJSON();
}
