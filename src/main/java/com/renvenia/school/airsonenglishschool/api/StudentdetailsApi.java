/*
 * Declares a Retrofit form POST to StudentDetails.php that sends a single User_Id and types the
 * reply as Register.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Register;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StudentdetailsApi {
    @FormUrlEncoded
    @POST("StudentDetails.php")
    Call<Register> authenticate(@Field("User_Id") String User_Id);

}
