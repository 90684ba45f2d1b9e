/*
 * Posts one class id to ClassTTMgmtDiv.php to fetch that class's divisions for timetable
 * management.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClassDivisionApi {
    @FormUrlEncoded
    @POST("ClassTTMgmtDiv.php")
    Call<AttendancePojo> authenticate(@Field("Cls_Id") String Cls_Id);

}
