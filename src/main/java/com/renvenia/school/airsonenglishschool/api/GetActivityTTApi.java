/*
 * Fetches the activity timetable from ActivityTimetable.php with the same type, class, division
 * and student fields as the academic one, parsed as Coderesponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Coderesponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetActivityTTApi {
    /**
     * Here the day goes under the key Act_Day instead of DayDesc.
     */
    @FormUrlEncoded
    @POST("ActivityTimetable.php")
    Call<Coderesponse> authenticate(@Field("Type") String type,
                                    @Field("Cls_Id") String cls_Id,
                                    @Field("Cls_Div_Id") String divId,
                                    @Field("Std_Id") String std_Id,
                                    @Field("Act_Day") String day);
}
