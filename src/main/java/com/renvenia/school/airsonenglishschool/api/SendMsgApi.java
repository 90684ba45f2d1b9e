/*
 * Declares a Retrofit form POST to WriteMsgByParent.php whose reply is parsed as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendMsgApi {
    /**
     * The seven arguments become TchType, Event_Desc, User_Id, Std_Id, Tch_Id, Tch_CC_Id and
     * Event_Subject. This matches SendFeddbackApi's fields without Parent_Id and Remark, and with
     * TchType added first.
     */
    @FormUrlEncoded
    @POST("WriteMsgByParent.php")
    Call<AttendancePojo> authenticate(
            @Field("TchType") String TchType,
            @Field("Event_Desc") String Event_Desc,
            @Field("User_Id") String User_Id,
            @Field("Std_Id") String Std_Id,
            @Field("Tch_Id") String Tch_Id,
            @Field("Tch_CC_Id") String Tch_CC_Id,
            @Field("Event_Subject") String Event_Subject

    );
}
