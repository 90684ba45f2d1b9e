/*
 * Declares a Retrofit form-encoded POST to TestExamReminder.php that sends class and division ids
 * and types the reply as AllAttendance.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AllAttendance;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TestExamReminder {
    @FormUrlEncoded
    @POST("TestExamReminder.php")
    Call<AllAttendance> authenticate(@Field("Cls_Id") String Cls_Id,
                                     @Field("Div_Id") String Div_Id);

}
