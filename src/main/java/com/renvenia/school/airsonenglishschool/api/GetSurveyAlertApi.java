/*
 * Posts a single userid form field to GetServeyAlert.php and returns a Call whose body is
 * converted into AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetSurveyAlertApi {

    @FormUrlEncoded
    @POST("GetServeyAlert.php")
    Call<AttendancePojo> authenticate(
            @Field("userid") String userid
    );

}
