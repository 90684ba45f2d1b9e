/*
 * Posts one student id to ViewCurrentHealth.php to fetch that student's current health record,
 * parsed as SStudentHealthresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SStudentHealthresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CurrentHealthHistoryapi {
    @FormUrlEncoded
    @POST("ViewCurrentHealth.php")
    Call<SStudentHealthresponse> authenticate(
            @Field("Std_Id") String std_Id);
}
