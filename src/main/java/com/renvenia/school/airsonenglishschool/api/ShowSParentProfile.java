/*
 * Declares a Retrofit form POST that sends the keys M_Id and F_Id, unlike the Parent_M_Id and
 * Parent_F_Id of the sibling profile interfaces, and parses SParent.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SParent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShowSParentProfile {
    @FormUrlEncoded
    @POST("ViewAllAttendance.php")
    Call<SParent> authenticate(
            @Field("M_Id") String M_Id,
            @Field("F_Id") String F_Id

    );
}
