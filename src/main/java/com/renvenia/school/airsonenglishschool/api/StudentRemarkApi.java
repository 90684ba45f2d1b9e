/*
 * Declares a Retrofit form-encoded POST to SendStudentRemark.php that sends a student id, teacher
 * id, date range, remark text and admin id, with the reply typed as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StudentRemarkApi {
    /**
     * The six parameters are all Strings and are matched by position, so arguments passed in the
     * wrong order still compile.
     */
    @FormUrlEncoded
    @POST("SendStudentRemark.php")
    Call<AttendancePojo> authenticate(@Field("std_id") String std_id,@Field("tch_id") String tch_id,@Field("remark_date_from") String remark_date_from,@Field("remark_date_to") String remark_date_to,@Field("remark_message") String remark_message,@Field("admin_id") String admin_id);

}
