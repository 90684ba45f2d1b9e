/*
 * Declares a Retrofit form-encoded POST to Ppatternsubjects.php that sends class id, term,
 * Act_Code, class-division id and student id, typing the reply as MyCircularResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.MyCircularResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface subjectpaperApi {
    @FormUrlEncoded
    @POST("Ppatternsubjects.php")
    Call<MyCircularResponse> authenticate(@Field("Cls_Id") String Cls_Id,
             @Field("Term") String Term,@Field("Act_Code") String act_Code, @Field("Cls_Div_Id") String Cls_Div_Id,@Field("Std_Id") String Std_ID);

}
