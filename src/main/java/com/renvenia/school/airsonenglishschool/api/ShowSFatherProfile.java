/*
 * Declares a Retrofit form POST to FatherProfile.php that parses SParent. Parent_M_Id comes before
 * Parent_F_Id in the argument list.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SParent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShowSFatherProfile {
    @FormUrlEncoded
    @POST("FatherProfile.php")
    Call<SParent> authenticate(
            @Field("Parent_M_Id") String Parent_M_Id,
            @Field("Parent_F_Id") String Parent_F_Id
    );
}
