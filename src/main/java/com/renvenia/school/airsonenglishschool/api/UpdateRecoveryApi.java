/*
 * Declares a Retrofit form-encoded POST to RecoverLostData.php that sends an LF_Id, user id,
 * incident type and incident status, typing the reply as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateRecoveryApi {
    @FormUrlEncoded
    @POST("RecoverLostData.php")
    Call<AttendancePojo> authenticate(@Field("LF_Id") String LF_Id,@Field("User_Id") String User_Id,@Field("Incident_Type") String Incident_Type,@Field("Incident_Status") String Incident_Status);

}
