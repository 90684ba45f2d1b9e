/*
 * Posts an activity group id, group code and student id to Attendance.php to fetch attendance,
 * parsed as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AttendanceApi {
    @FormUrlEncoded
    @POST("Attendance.php")
    Call<AttendancePojo> authenticate(@Field("Act_Grp_Id") String Act_Grp_Id,
                                      @Field("Act_Grp_Code") String Act_Grp_Code,
                                      @Field("Std_Id") String Std_Id);
}
