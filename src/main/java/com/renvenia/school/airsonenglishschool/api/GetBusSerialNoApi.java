/*
 * Posts one student id to BusserialNo.php to fetch that student's bus serial number, parsed as
 * SStudent.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SStudent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetBusSerialNoApi {
    @FormUrlEncoded
    @POST("BusserialNo.php")
    Call<SStudent> authenticate(@Field("Std_Id") String std_Id);
}
