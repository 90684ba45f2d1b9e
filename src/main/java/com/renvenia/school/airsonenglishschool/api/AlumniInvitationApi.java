/*
 * Posts a user type and a student id to ExStudentCirculars.php to fetch circulars for former
 * students, parsed as AllAttendance.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AllAttendance;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AlumniInvitationApi {
    @FormUrlEncoded
    @POST("ExStudentCirculars.php")
    Call<AllAttendance> authenticate(
            @Field("Exutype") String Exutype,
            @Field("Exsid") String Exsid);
}
