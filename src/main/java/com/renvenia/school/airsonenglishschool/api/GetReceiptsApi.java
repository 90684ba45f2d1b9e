/*
 * Sends only Std_Id as a form field to FeeReceipts.php and maps the reply onto the
 * DateHomeworkResponse type through the Retrofit converter.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.DateHomeworkResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetReceiptsApi {
    @FormUrlEncoded
    @POST("FeeReceipts.php")


    Call<DateHomeworkResponse> authenticate(
            @Field("Std_Id") String Std_Id);

}
