/*
 * Posts Cls_Id, Exam_Type, Qst_Type, Sub_Name and Total_Questions to GetMockTest.php and converts
 * the reply into SMockTestQstResponse; Total_Questions is a String, so a numeric count must be
 * turned into text first.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SMockTestQstResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetStudentMockTestApi {
    @FormUrlEncoded
    @POST("GetMockTest.php")

    Call<SMockTestQstResponse> authenticate(
            @Field("Cls_Id") String Cls_Id,
            @Field("Exam_Type") String Exam_Type,
            @Field("Qst_Type") String Qst_Type,
            @Field("Sub_Name") String Sub_Name,
            @Field("Total_Questions") String Total_Questions);

}
