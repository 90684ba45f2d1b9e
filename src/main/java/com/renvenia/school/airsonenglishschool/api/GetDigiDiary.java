/*
 * Parameterless Retrofit GET on GetDigitalDiary.php returning an AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetDigiDiary{
    /*GET JSON*/
    @GET("GetDigitalDiary.php")
    Call<AttendancePojo> getJSON();
}
