/*
 * Declares a Retrofit form-encoded POST to UpdateStudentHealth.php that sends a student id, blood
 * group, height, weight, family doctor name and number, and emergency contact name and number,
 * with the reply typed as SStudent.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SStudent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateHealthInfo {
    /**
     * Height and weight go out as Strings exactly as the caller gives them, with no numeric check
     * or unit conversion here.
     */
    @FormUrlEncoded
    @POST("UpdateStudentHealth.php")
    Call<SStudent> authenticate(@Field("Std_Id") String Std_Id,
                                @Field("Std_Blood_Grp") String Std_Blood_Grp,
                                @Field("Std_Height") String Std_Height,
                                @Field("Std_Weight") String Std_Weight,
                                @Field("Family_Doctor_Name") String Family_Doctor_Name,
                                @Field("Family_Doctor_Number") String Family_Doctor_Number,
                                @Field("Emergency_Contact_Name") String Emergency_Contact_Name,
                                @Field("Emergency_Contact_No") String Emergency_Contact_No);

}
