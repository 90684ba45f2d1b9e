/*
 * Declares a Retrofit form-encoded POST to UpdateMotherProfile.php that sends a parent id, the
 * parent type, name, occupation, office address, two phone numbers, email and three
 * emergency-contact fields, typing the reply as SStudent.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SStudent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateMotherProfile {
    /**
     * All eleven parameters are Strings bound by position, so any caller has to keep this exact
     * order or values land under the wrong form key without a compile error.
     */
    @FormUrlEncoded
    @POST("UpdateMotherProfile.php")
    Call<SStudent> authenticate(@Field("Parent_Id") String Parent_Id,
                                @Field("Parent_Type") String Parent_Type,
                                @Field("Parent_Fname") String Parent_Fname,
                                @Field("Parent_Occupation") String Parent_Occupation,
                                @Field("Parent_Office_Address1") String Parent_Office_Address1,
                                @Field("Parent_Phone1") String Parent_Phone1,
                                @Field("Parent_Phone2") String Parent_Phone2,
                                @Field("Parent_Email") String Parent_Email,
                                @Field("EmergencyContactPerson") String EmergencyContactPerson,
                                @Field("EmergencyContactName") String EmergencyContactName,
                                @Field("EmergencyContactNo") String EmergencyContactNo);

}
