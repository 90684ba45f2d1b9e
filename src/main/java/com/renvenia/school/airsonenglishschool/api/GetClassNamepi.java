/*
 * Two Retrofit calls on ClassName.php, one a form POST and one a bare GET, both deserialized into
 * AdmissionPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AdmissionPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GetClassNamepi{
    /**
     * user_Id travels under the form key admin_id, while the GET variant sends no parameters.
     */
    @FormUrlEncoded
    @POST("ClassName.php")
    Call<AdmissionPojo> authenticate(
            @Field("admin_id") String user_Id);

    /*GET JSON*/
    @GET("ClassName.php")
    Call<AdmissionPojo> getJSON();
}
