/*
 * Declares a Retrofit form POST to PTAName.php that sends the keys Cls_Id and Div_Id and reads the
 * reply into AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PTANameApi {

    @FormUrlEncoded
    @POST("PTAName.php")
    Call<AttendancePojo> authenticate(
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id

    );
}
