/*
 * Fetches circulars of one type from Circulars.php, filtered by user type, all flag, class,
 * division, representative, user id, house and student id.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AllAttendance;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CircularApi {
    /**
     * This field order differs from the reminder and event calls, so arguments must follow this
     * signature.
     */
    @FormUrlEncoded
    @POST("Circulars.php")
    Call<AllAttendance> authenticate(
            @Field("User_Type") String User_Type,
            @Field("Circular_Type") String Circular_Type,
            @Field("ALL") String ALL,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Representative") String Representative,
            @Field("User_Id") String User_Id,
            @Field("House") String House,
            @Field("Std_Id") String Std_Id);
}
