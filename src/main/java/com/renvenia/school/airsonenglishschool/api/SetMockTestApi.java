/*
 * Declares a Retrofit form POST to SetMocktestPaper.php whose reply is parsed into MockTestPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.MockTestPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SetMockTestApi {

    /**
     * The six arguments map to Std_Id, Cls_Id, Exam_Type, Sub_Name, Qst_Type and Total_Questions.
     * The count is passed as a String, so callers convert numbers before calling.
     */
    @FormUrlEncoded
    @POST("SetMocktestPaper.php")
    Call<MockTestPojo> authenticate(
            @Field("Std_Id") String Std_Id,
            @Field("Cls_Id") String Cls_Id,
            @Field("Exam_Type") String Exam_Type,
            @Field("Sub_Name") String Sub_Name,
            @Field("Qst_Type") String Qst_Type,
            @Field("Total_Questions") String Total_Questions

    );
}
