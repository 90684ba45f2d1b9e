/*
 * Declares a Retrofit form POST to ReplyParentRemark.php that sends Tch_Std_Id and Reply. The
 * reply is parsed into Teacher_StudentPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Teacher_StudentPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendRemarkReplyApi {
    @FormUrlEncoded
    @POST("ReplyParentRemark.php")
    Call<Teacher_StudentPojo> authenticate(
            @Field("Tch_Std_Id") String Tch_Std_Id,
            @Field("Reply") String Reply
    );
}
