/*
 * Declares a Retrofit form-encoded POST to syllabus.php that sends class id, term, class-division
 * id and student id, and types the reply as Syllabusresponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Syllabusresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SyllabusApi {
    /**
     * The division key is Cls_Div_Id here, not Div_Id as in several sibling endpoints.
     */
    @FormUrlEncoded
    @POST("syllabus.php")
    Call<Syllabusresponse> authenticate(@Field("Cls_Id") String Cls_Id,
                                        @Field("Term") String Term,
                                        @Field("Cls_Div_Id") String Cls_Div_Id,
                                        @Field("Std_Id") String Std_Id);

}
