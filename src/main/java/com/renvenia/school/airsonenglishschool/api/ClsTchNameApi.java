/*
 * Posts one student id to ClassTeacherName.php to look up that student's class teacher name.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClsTchNameApi {
    @FormUrlEncoded
    @POST("ClassTeacherName.php")
    Call<AttendancePojo> authenticate(@Field("Std_Id") String Std_Id);

}
