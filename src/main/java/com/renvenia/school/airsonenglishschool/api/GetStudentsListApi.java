/*
 * Posts att_date, att_class and att_div as form fields to getStudentsList.php and returns a Call
 * for AttendancePojo, the reply type GetStudentListAdmin and GetStudentsNameApi also use.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetStudentsListApi {
    /**
     * Keys here are lowercase att_ names, unlike the Cls_Id and Div_Id keys other endpoints send,
     * so the strings must stay exactly as written.
     */
    @FormUrlEncoded
    @POST("getStudentsList.php")
    Call<AttendancePojo> authenticate
            (
                    @Field("att_date") String att_date,
                    @Field("att_class") String att_class,
                    @Field("att_div") String att_div
            );
}
