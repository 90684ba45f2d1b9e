/*
 * Parameterless GET of MessagingSubject.php, parsed into SubInteractMessagingResponse just like
 * GetSubforInterFeedback.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SubInteractMessagingResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetSubforInterMessage {
    @GET("MessagingSubject.php")
    Call<SubInteractMessagingResponse> getJSON();
}
