/*
 * Declares a Retrofit form POST to PaperPattern.php whose reply is parsed into
 * PaperPatternresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.PaperPatternresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PaperPatternApi {

    /**
     * The six arguments are form-encoded under Cls_Id, Term, Act_Code, Cls_Div_Id, Std_Id and
     * Sub_Name. Retrofit leaves a null argument out of the body rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("PaperPattern.php")
    Call<PaperPatternresponse> authenticate(
            @Field("Cls_Id") String Cls_Id,
            @Field("Term") String Term,
            @Field("Act_Code") String Act_Code,
            @Field("Cls_Div_Id") String Cls_Div_Id,
            @Field("Std_Id") String Std_Id,
            @Field("Sub_Name") String Sub_Name

    );
}
