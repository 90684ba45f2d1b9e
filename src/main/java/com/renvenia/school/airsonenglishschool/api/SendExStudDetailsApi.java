/*
 * Declares a Retrofit form POST to InsertExStudentDetails.php whose reply is parsed as
 * AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendExStudDetailsApi {
    /**
     * The fields are Std_FName, Std_LName, Std_PassingYear and Std_Id. The year travels as a
     * String, exactly as the caller supplies it.
     */
    @FormUrlEncoded
    @POST("InsertExStudentDetails.php")
    Call<AttendancePojo> authenticate(
            @Field("Std_FName")String Std_FName,
            @Field("Std_LName")String Std_LName,
            @Field("Std_PassingYear")String Std_PassingYear,

            @Field("Std_Id") String Std_Id

    );
}
