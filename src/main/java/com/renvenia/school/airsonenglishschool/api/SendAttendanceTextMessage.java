/*
 * Declares a Retrofit form POST to SendAbsentRemark.php that carries Parent_Id and Std_Id. The
 * reply is read as AttendancePojo, and the call does nothing until it is executed or enqueued.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendAttendanceTextMessage {
    @FormUrlEncoded
    @POST("SendAbsentRemark.php")
    Call<AttendancePojo> authenticate(
            @Field("Parent_Id") String Parent_Id,
            @Field("Std_Id") String Std_Id
    );
}
