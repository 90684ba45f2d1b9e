/*
 * Declares a Retrofit form-encoded POST to getTeacherInChargeDetails.php that sends student, class
 * and division ids plus an Act_Title, with the reply typed as TeacherInChargePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.TeacherInChargePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TeacherInChargeApi {
    /**
     * Act_Title is sent as free text beside the ids.
     */
    @FormUrlEncoded
    @POST("getTeacherInChargeDetails.php")
    Call<TeacherInChargePojo> authenticate(@Field("Std_Id") String Std_Id,
                                           @Field("Cls_Id") String Cls_Id,
                                           @Field("Div_Id") String Div_Id,
                                           @Field("Act_Title") String Act_Title);

}
