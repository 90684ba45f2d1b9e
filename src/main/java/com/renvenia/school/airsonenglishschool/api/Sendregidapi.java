/*
 * Declares a Retrofit form POST to SendRegId.php that sends RegId, User_Id and Device_Type as text
 * fields and reads the reply into Register.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Register;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Sendregidapi {
    @FormUrlEncoded
    @POST("SendRegId.php")
    Call<Register> authenticate(
            @Field("RegId") String RegId,
            @Field("User_Id") String User_Id,
            @Field("Device_Type") String Device_Type
    );
}
