/*
 * Extends GetVacationDateSub with a Tch_Name field after Sub_Name, so one Vacation.php post
 * carries type, class, division, date, subject, teacher name and student id.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.VacationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetVacationDateSubTeach {
    @FormUrlEncoded
    @POST("Vacation.php")

    Call<VacationResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Date_From") String Date_From,
            @Field("Sub_Name") String Sub_Name,
            @Field("Tch_Name") String Tch_Name,
            @Field("Std_Id") String Std_Id);

}
