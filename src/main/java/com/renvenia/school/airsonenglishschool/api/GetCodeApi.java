/*
 * Retrofit call posting four form fields, including Stype, to GetCodeFromTerm.php and returning a
 * Coderesponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Coderesponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetCodeApi{
    /**
     * Argument order is Cls_Id, Stype, Cls_Div_Id, Std_Id, and since all are Strings, swapped
     * arguments still compile.
     */
    @FormUrlEncoded
    @POST("GetCodeFromTerm.php")
    Call<Coderesponse> authenticate(
            @Field("Cls_Id") String Cls_Id,
            @Field("Stype") String Stype,
            @Field("Cls_Div_Id") String Cls_Div_Id,
            @Field("Std_Id") String Std_Id);
}
