/*
 * Posts a user type and a phone number to ExStudregister.php, parsed as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ExStudRegisterApi {
    /**
     * The phone number travels under the key Parent_Phone1, not Parent_Phone.
     */
    @FormUrlEncoded
    @POST("ExStudregister.php")
    Call<AttendancePojo> authenticate(
            @Field("Usertype") String Usertype,
            @Field("Parent_Phone1") String Parent_Phone);

}
