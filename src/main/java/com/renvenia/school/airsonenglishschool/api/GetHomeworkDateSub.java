/*
 * Retrofit call to Homework.php that sends the dated keys plus Sub_Name, parsed as
 * DateHomeworkResponse like the other Homework.php calls.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.DateHomeworkResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetHomeworkDateSub{
    /**
     * Keys go out as type, Cls_Id, Div_Id, Date_From, Sub_Name, Std_Id, and because all are
     * Strings the compiler does not check argument order.
     */
    @FormUrlEncoded
    @POST("Homework.php")
    Call<DateHomeworkResponse> authenticate(
            @Field("type") String type,
            @Field("Cls_Id") String Cls_Id,
            @Field("Div_Id") String Div_Id,
            @Field("Date_From") String Date_From,
            @Field("Sub_Name") String Sub_Name,
            @Field("Std_Id") String Std_Id);
}
