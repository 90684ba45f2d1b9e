/*
 * Retrofit call that form-posts three identifiers to ClassNotes.php and parses the reply as
 * AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetClassnotesApi{
    @FormUrlEncoded
    @POST("ClassNotes.php")
    Call<AttendancePojo> authenticate(
            @Field("Cls_Id") String Cls_Id,
            @Field("Cls_Div_Id") String Cls_Div_Id,
            @Field("Std_Id") String Std_Id);
}
