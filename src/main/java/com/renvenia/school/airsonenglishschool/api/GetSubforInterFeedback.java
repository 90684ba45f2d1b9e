/*
 * Parameterless GET of FeedbackSubject.php, returned as an unexecuted Call whose body becomes
 * SubInteractMessagingResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SubInteractMessagingResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetSubforInterFeedback {
    @GET("FeedbackSubject.php")
    Call<SubInteractMessagingResponse> getJSON();
}
