/*
 * Plain GET of getStudentsName.php with no parameters, answered as an AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetStudentsNameApi {
    @GET("getStudentsName.php")
    Call<AttendancePojo> getJSON();
}
