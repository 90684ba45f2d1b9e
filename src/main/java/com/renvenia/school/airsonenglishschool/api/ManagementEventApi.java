/*
 * Declares a parameterless GET of MgmtEventCalendar.php whose body is converted into an
 * AcademicTTResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AcademicTTResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ManagementEventApi {
    @GET("MgmtEventCalendar.php")
    Call<AcademicTTResponse> getJSON();
}
