/*
 * Posts Std_Id and a Status string as form fields to BirthdayInbox.php, returning a Call whose
 * body converts to BdayInboxResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.BdayInboxResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetStdIdforInboxApi {
    @FormUrlEncoded
    @POST("BirthdayInbox.php")

    Call<BdayInboxResponse> authenticate(
            @Field("Std_Id") String Std_Id,
            @Field("Status") String Status
    );

}
