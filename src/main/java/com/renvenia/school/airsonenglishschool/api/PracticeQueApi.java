/*
 * Declares a Retrofit form POST to GetCodeFromTerm.php whose reply is read as PracticeQueResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.PracticeQueResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PracticeQueApi {
    /**
     * The four arguments map in order onto the form keys Cls_Id, Stype, Cls_Div_Id and Std_Id.
     * Swapping two of them still compiles, since all are Strings.
     */
    @FormUrlEncoded
    @POST("GetCodeFromTerm.php")

    Call<PracticeQueResponse> authenticate(
            @Field("Cls_Id") String Cls_Id,
            @Field("Stype") String Stype,
            @Field("Cls_Div_Id") String Cls_Div_Id,
            @Field("Std_Id") String Std_Id
            );
}
