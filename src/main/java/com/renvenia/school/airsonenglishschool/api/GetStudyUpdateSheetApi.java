/*
 * Posts Cls_Id, Div_Id, Date_From and Std_Id to UpdateSheet.php, in that order, and converts the
 * reply into DateHomeworkResponse, the type GetReceiptsApi also returns.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.DateHomeworkResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetStudyUpdateSheetApi {
    @FormUrlEncoded
    @POST("UpdateSheet.php")

    Call<DateHomeworkResponse> authenticate(
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,

            @Field("Date_From") String Date_From,
            @Field("Std_Id") String Std_Id);

}
