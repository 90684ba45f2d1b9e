/*
 * Declares a Retrofit form POST to GuardianProfile.php that parses SParent. It takes Parent_M_Id
 * then Parent_F_Id, as the father and mother interfaces do.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SParent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShowSGuardianProfile {
    @FormUrlEncoded
    @POST("GuardianProfile.php")
    Call<SParent> authenticate(
            @Field("Parent_M_Id") String Parent_M_Id,
            @Field("Parent_F_Id") String Parent_F_Id
    );
}
