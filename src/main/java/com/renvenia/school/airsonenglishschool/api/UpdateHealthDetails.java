/*
 * Declares a Retrofit form-encoded POST to StudentHealthDetails.php that sends a student id and
 * four pairs of fields, each pairing a flag with its detail text, and types the reply as SStudent.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SStudent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateHealthDetails {
    @FormUrlEncoded
    @POST("StudentHealthDetails.php")
    Call<SStudent> authenticate(@Field("Std_Id") String Std_Id,
                                @Field("Has_Disorder") String Has_Disorder,
                                @Field("Disorder_Details") String Disorder_Details,
                                @Field("Has_Allergy") String Has_Allergy,
                                @Field("Allergy_Details") String Allergy_Details,
                                @Field("Has_Phobia") String Has_Phobia,
                                @Field("Phobia_Details") String Phobia_Details,
                                @Field("Is_Attention_Required") String Is_Attention_Required,
                                @Field("Special_Attention") String Special_Attention);

}
