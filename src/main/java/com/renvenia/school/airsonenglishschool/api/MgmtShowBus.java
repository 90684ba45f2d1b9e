/*
 * Posts Bus_Id as the only form field to MgmtBusId.php and converts the reply into an SStudent.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SStudent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MgmtShowBus {

    @FormUrlEncoded
    @POST("MgmtBusId.php")
    Call<SStudent> authenticate(@Field("Bus_Id") String Bus_Id);
}
