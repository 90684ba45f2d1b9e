/*
 * Declares a Retrofit form POST to ViewStudentHealthInfo.php that sends only Std_Id and reads the
 * reply into SStudentHealthresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SStudentHealthresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShowSHealthInfo {
    @FormUrlEncoded
    @POST("ViewStudentHealthInfo.php")
    Call<SStudentHealthresponse> authenticate(


            @Field("Std_Id") String Std_Id
    );
}
