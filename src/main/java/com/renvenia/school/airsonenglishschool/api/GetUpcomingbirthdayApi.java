/*
 * Posts only Cls_Id to UpcomingBirthdays.php and converts the reply into DetailMarksResponse
 * through the Retrofit instance's converter.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.DetailMarksResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetUpcomingbirthdayApi {
    @FormUrlEncoded
    @POST("UpcomingBirthdays.php")


    Call<DetailMarksResponse> authenticate(
            @Field("Cls_Id") String Cls_Id);

}
