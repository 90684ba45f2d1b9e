/*
 * Posts ClassName, admin_id and DivName to MgmtUpdateSheet.php and converts the reply into a
 * FoundDataResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.FoundDataResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MgmtUpdatesheetApi {
    /**
     * Parameter order puts admin_id between ClassName and DivName, unlike MgmtCircularApi where it
     * comes last.
     */
    @FormUrlEncoded
    @POST("MgmtUpdateSheet.php")
    Call<FoundDataResponse> authenticate(@Field("ClassName") String ClassName,
                                         @Field("admin_id") String admin_id,
                                         @Field("DivName") String DivName);
}
