/*
 * Retrofit call posting Cls_Id, Cls_Div_Id, Std_Id and Date_From to Datewiseclassnotes.php,
 * reading the reply as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetDatewiseclassnotesApi{
    /**
     * Date_From comes last here, after Std_Id, unlike the Classnotesfordate.php call, so check
     * argument order when switching between them.
     */
    @FormUrlEncoded
    @POST("Datewiseclassnotes.php")
    Call<AttendancePojo> authenticate(
            @Field("Cls_Id") String Cls_Id,
            @Field("Cls_Div_Id") String Cls_Div_Id,
            @Field("Std_Id") String Std_Id,
            @Field("Date_From") String Date_From);
}
