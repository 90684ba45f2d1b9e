/*
 * Posts one attendance submission as a form to submitattendance.php, carrying the date, class,
 * division, absent and leave student identifiers, admin id and device type, and reads the reply as
 * AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AbsentLeaveListApi {
    /**
     * A null argument is left out of the form body rather than sent as an empty field.
     */
    @FormUrlEncoded
    @POST("submitattendance.php")
    Call<AttendancePojo> authenticate(
            @Field("att_date") String att_date,
            @Field("att_class") String att_class,
            @Field("att_div") String att_div,
            @Field("absentStudId") String absentStudId,
            @Field("leaveStudId") String leaveStudId,
            @Field("admin_id") String admin_id,
            @Field("device_type") String device_type);
}
