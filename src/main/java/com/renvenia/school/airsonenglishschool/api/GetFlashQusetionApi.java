/*
 * Retrofit call posting seven form fields, from ALL through Representative, to flashMsg.php and
 * parsing the reply as GetFlashResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.GetFlashResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetFlashQusetionApi{
    /**
     * Because all seven parameters are Strings, a swapped argument still compiles, so match calls
     * against the key order ALL, Cls_Id, Div_Id, User_Id, House, Std_Id, Representative.
     */
    @FormUrlEncoded
    @POST("flashMsg.php")
    Call<GetFlashResponse> authenticate(
            @Field("ALL") String All,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("User_Id") String User_Id,
            @Field("House") String House,
            @Field("Std_Id") String Std_Id,
            @Field("Representative") String Representative);
}
