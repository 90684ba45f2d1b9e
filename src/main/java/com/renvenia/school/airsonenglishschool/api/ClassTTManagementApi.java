/*
 * Fetches class timetable management data with a parameterless GET, read through
 * BirthdayImageResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.BirthdayImageResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ClassTTManagementApi {
    @GET("ClassTTManagement.php")
    Call<BirthdayImageResponse> getJSON();
}
