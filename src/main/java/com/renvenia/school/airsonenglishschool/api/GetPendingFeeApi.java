/*
 * Retrofit call posting one Std_Id to PendingFees.php, returning a BdayInboxResponse like the
 * ClassWork.php call.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.BdayInboxResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetPendingFeeApi{
    @FormUrlEncoded
    @POST("PendingFees.php")
    Call<BdayInboxResponse> authenticate(
            @Field("Std_Id") String Std_Id);
}
