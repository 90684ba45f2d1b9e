/*
 * Fetches the admin circular category list with a parameterless GET, parsed as AdmissionPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AdmissionPojo;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AdmincircularCategoryApi {
    @GET("AdmincircularCategory.php")
    Call<AdmissionPojo> getJSON();
}
