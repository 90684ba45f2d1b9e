/*
 * Looks up class teacher names through AllClassTeacherName.php, parsed as
 * SubInteractMessagingResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SubInteractMessagingResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AllClsTchNameApi {
    /**
     * Arguments bind by position to Cls_Id, Div_Id and Std_Id, in that order.
     */
    @FormUrlEncoded
    @POST("AllClassTeacherName.php")
    Call<SubInteractMessagingResponse> authenticate(@Field("Cls_Id") String cls_Id,
                                                    @Field("Div_Id") String div_Id,
                                                    @Field("Std_Id") String std_Id);
}
