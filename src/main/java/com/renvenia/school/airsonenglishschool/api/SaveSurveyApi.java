/*
 * Declares a Retrofit form POST to SaveSurvey.php that sends the lowercase keys userid,
 * surveyTitle and status exactly as written, and reads the reply into AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SaveSurveyApi {
    @FormUrlEncoded
    @POST("SaveSurvey.php")
    Call<AttendancePojo> authenticate(
            @Field("userid") String userid,
            @Field("surveyTitle") String surveyTitle,
            @Field("status") String status
    );
}
