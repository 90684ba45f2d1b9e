/*
 * Declares a Retrofit form POST to WritePTAMsgByNormalParent.php whose reply is read as
 * AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendPTAMsgApi {

    /**
     * The fields are Event_Desc, User_Id, Std_Id, Tch_CC_Id, Event_Subject and Parent_Id.
     * SendPTARApi sends the same set but has Tch_Name in place of Tch_CC_Id.
     */
    @FormUrlEncoded
    @POST("WritePTAMsgByNormalParent.php")
    Call<AttendancePojo> authenticate(

            @Field("Event_Desc") String Event_Desc,
            @Field("User_Id") String User_Id,
            @Field("Std_Id") String Std_Id,
            @Field("Tch_CC_Id") String Tch_CC_Id,
            @Field("Event_Subject") String Event_Subject,
            @Field("Parent_Id") String Parent_Id

    );
}
