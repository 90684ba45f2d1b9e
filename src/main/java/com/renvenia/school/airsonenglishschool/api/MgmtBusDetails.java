/*
 * Declares a parameterless GET of MgmtBusDetails.php whose body is converted into an
 * AdmissionPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AdmissionPojo;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MgmtBusDetails {
    @GET("MgmtBusDetails.php")
    Call<AdmissionPojo> getJSON();
}
