/*
 * Two overloads of authenticate on different endpoints, both form POSTs returning AdmissionPojo,
 * where the argument count picks which server script is hit.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AdmissionPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetDivnameApi{
    /**
     * One argument sends just ClassName to DivNameParent.php.
     */
    @FormUrlEncoded
    @POST("DivNameParent.php")
    Call<AdmissionPojo> authenticate(
            @Field("ClassName") String ClassName);

    /**
     * Adding admin_id routes the same ClassName to DivNameAdmin.php instead.
     */
    @FormUrlEncoded
    @POST("DivNameAdmin.php")
    Call<AdmissionPojo> authenticate(
            @Field("ClassName") String ClassName,
            @Field("admin_id") String admin_id);
}
