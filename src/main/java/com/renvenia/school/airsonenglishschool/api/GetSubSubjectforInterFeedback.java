/*
 * Posts a single Event_SSubject form field to FeedbackSSubject.php; its reply shares
 * SubInteractMessagingResponse with the parameterless GETs in GetSubforInterFeedback and
 * GetSubforInterMessage.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SubInteractMessagingResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetSubSubjectforInterFeedback {
    @FormUrlEncoded
    @POST("FeedbackSSubject.php")

    Call<SubInteractMessagingResponse> authenticate(@Field("Event_SSubject") String Event_SSubject);

}
