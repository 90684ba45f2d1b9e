/*
 * Posts five form fields to ManagementCirculars.php and converts the reply into a
 * HealthHistoryresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.HealthHistoryresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MgmtCircularApi {
    /**
     * PagerNo is the only non-String field and is sent as decimal text, so 3 becomes "3";
     * lowercase admin_id comes last here.
     */
    @FormUrlEncoded
    @POST("ManagementCirculars.php")
    Call<HealthHistoryresponse> authenticate(@Field("Circular_Type") String Circular_Type,
                                             @Field("PagerNo") Integer PagerNo,
                                             @Field("ClassName") String ClassName,
                                             @Field("DivName") String DivName,
                                             @Field("admin_id") String admin_id);

}
