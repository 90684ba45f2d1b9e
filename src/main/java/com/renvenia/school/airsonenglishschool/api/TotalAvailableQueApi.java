/*
 * Declares a Retrofit form-encoded POST to MockTestAvailableQue.php that sends class id, question
 * type, exam type and subject name, typing the reply as MockTestPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.MockTestPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TotalAvailableQueApi {
    @FormUrlEncoded
    @POST("MockTestAvailableQue.php")
    Call<MockTestPojo> authenticate(@Field("Cls_Id") String Cls_Id, @Field("Qst_Type") String Qst_Type, @Field("Exam_Type") String Exam_Type, @Field("Sub_Name") String Sub_Name);

}
