/*
 * Retrofit call posting a FormType and Cls_Id to FeeForms.php, reading the reply as
 * AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetFormsApi{
    /**
     * AttendancePojo is also returned by the ClassNotes.php, Datewiseclassnotes.php and
     * GetDigitalDiary.php calls, so changes to its fields affect those too.
     */
    @FormUrlEncoded
    @POST("FeeForms.php")
    Call<AttendancePojo>authenticate(
            @Field("FormType") String FormType,
            @Field("Cls_Id") String Cls_Id);
}
