/*
 * Retrofit call posting five form fields, including Act_Status and Act_Code, to
 * PracticeQuestions.php and parsing the reply as QuestionDetailResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.QuestionDetailResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetPracticeQuestionApi{
    /**
     * The order is Cls_Id, Act_Status, Act_Code, Cls_Div_Id, Std_Id, so Cls_Div_Id does not follow
     * Cls_Id and callers need care.
     */
    @FormUrlEncoded
    @POST("PracticeQuestions.php")
    Call<QuestionDetailResponse> authenticate(
            @Field("Cls_Id") String Cls_Id,
            @Field("Act_Status") String Act_Status,
            @Field("Act_Code") String Act_Code,
            @Field("Cls_Div_Id") String Cls_Div_Id,
            @Field("Std_Id") String Std_Id);
}
