/*
 * Declares a Retrofit form-encoded POST to FillASurveyOption.php that records a survey opinion
 * with the user, survey and student ids, typing the reply as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SubmitSurveyApi {
    /**
     * The call is only sent when the caller runs execute or enqueue on the returned Call.
     */
    @FormUrlEncoded
    @POST("FillASurveyOption.php")
    Call<AttendancePojo> authenticate(@Field("User_Id") String User_Id,
                                      @Field("Survey_Id") String Survey_Id,
                                      @Field("Survey_Opinion") String Survey_Opinion,
                                      @Field("Std_Id") String Std_Id);
}
