/*
 * Posts a paged request to MgmtAlertList.php and converts the reply into a DetailMarksResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.DetailMarksResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MgmtAlertsApi {
    /**
     * PagerNo is an Integer that Retrofit turns into its decimal text, so 2 is sent as "2".
     */
    @POST("MgmtAlertList.php")
    @FormUrlEncoded
    Call<DetailMarksResponse> authenticate(
            @Field("PagerNo") Integer PagerNo,
            @Field("User_Id") String User_Id,
            @Field("ClassName") String ClassName,
            @Field("DivName") String DivName);
}
