/*
 * Retrofit call to Homework.php sending Sub_Name and Tch_Name but neither Date_From nor
 * Act_Remark, returning DateHomeworkResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.DateHomeworkResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetHomeworkSubTeach{
    /**
     * The order is type, Cls_Id, Div_Id, Sub_Name, Tch_Name, Std_Id, and dropping Date_From shifts
     * every later argument compared with the dated variant.
     */
    @FormUrlEncoded
    @POST("Homework.php")
    Call<DateHomeworkResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Sub_Name") String Sub_Name,
            @Field("Tch_Name") String Tch_Name,
            @Field("Std_Id") String Std_Id);
}
