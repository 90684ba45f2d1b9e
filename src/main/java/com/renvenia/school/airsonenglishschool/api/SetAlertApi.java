/*
 * Declares a Retrofit form POST to SetAppAlerts.php whose reply is parsed as
 * EventCircularTypePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.EventCircularTypePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SetAlertApi {

    /**
     * The fields are User_Id, Event_Act_Id and Alert_On_Off. The on/off value is a String, so its
     * exact text is whatever the caller passes.
     */
    @FormUrlEncoded
    @POST("SetAppAlerts.php")
    Call<EventCircularTypePojo> authenticate(
            @Field("User_Id") String User_Id,
            @Field("Event_Act_Id") String Event_Act_Id,
            @Field("Alert_On_Off") String Alert_On_Off

    );
}
