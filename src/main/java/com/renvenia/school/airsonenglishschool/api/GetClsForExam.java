/*
 * Retrofit call posting Cls_Id and Std_Id to examtimeterm.php, parsed as ExamTTResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.ExamTTResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetClsForExam{
    /**
     * The path is relative, so it resolves against the base URL of the Retrofit instance that
     * builds this interface.
     */
    @FormUrlEncoded
    @POST("examtimeterm.php")
    Call<ExamTTResponse> authenticate(
            @Field("Cls_Id") String Cls_Id,
            @Field("Std_Id") String Std_Id);
}
