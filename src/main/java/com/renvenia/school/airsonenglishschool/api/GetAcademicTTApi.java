/*
 * Fetches the academic timetable for one day from Timetablenew.php, scoped by type, class,
 * division and student; the division goes under the key Cls_Div_Id.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AcademicTTResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetAcademicTTApi {
    /**
     * The day string is posted under the key DayDesc.
     */
    @FormUrlEncoded
    @POST("Timetablenew.php")
    Call<AcademicTTResponse> authenticate(@Field("Type") String type,
                                          @Field("Cls_Id") String cls_Id,
                                          @Field("Cls_Div_Id") String divId,
                                          @Field("Std_Id") String std_Id,
                                          @Field("DayDesc") String day);
}
