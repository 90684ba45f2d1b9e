/*
 * Declares a Retrofit form POST to MotherProfile.php that parses SParent. Its arguments come in
 * the order Parent_M_Id then Parent_F_Id.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SParent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShowSMotherProfile {
    @FormUrlEncoded
    @POST("MotherProfile.php")
    Call<SParent> authenticate(
            @Field("Parent_M_Id") String Parent_M_Id,
            @Field("Parent_F_Id") String Parent_F_Id
    );
}
