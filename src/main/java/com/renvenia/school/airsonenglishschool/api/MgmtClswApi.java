/*
 * Declares a parameterless GET of MgmtClswork.php whose body is converted into an
 * InteractRemarkResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.InteractRemarkResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MgmtClswApi {
    @GET("MgmtClswork.php")
    Call<InteractRemarkResponse> getJSON();
}
