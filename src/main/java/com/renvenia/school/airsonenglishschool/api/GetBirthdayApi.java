/*
 * Posts one class id to GetBirthday.php to fetch that class's birthdays, parsed as
 * RetrieveBirthdayResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.RetrieveBirthdayResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetBirthdayApi {
    @FormUrlEncoded
    @POST("GetBirthday.php")
    Call<RetrieveBirthdayResponse> authenticate(@Field("Cls_Id") String cls_Id);
}
