/*
 * Posts admin_id, ClassName and DivName as form fields to getStudentList.php, the singular path
 * rather than the getStudentsList.php used by GetStudentsListApi, and reads an AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetStudentListAdmin {

    @FormUrlEncoded
    @POST("getStudentList.php")
    Call<AttendancePojo> authenticate
            (
                    @Field("admin_id") String admin_id,
                    @Field("ClassName") String ClassName,
                    @Field("DivName") String DivName

            );

}
