/*
 * Declares a Retrofit form POST to WritePTAMsgByPTAParent.php whose reply is parsed as
 * AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendPTARApi {

    /**
     * The arguments map to Event_Desc, User_Id, Std_Id, Tch_Name, Event_Subject and Parent_Id. The
     * fourth position carries a name here, whereas SendPTAMsgApi puts Tch_CC_Id there.
     */
    @FormUrlEncoded
    @POST("WritePTAMsgByPTAParent.php")
    Call<AttendancePojo> authenticate(

            @Field("Event_Desc") String Event_Desc,
            @Field("User_Id") String User_Id,
            @Field("Std_Id") String Std_Id,
            @Field("Tch_Name") String Tch_Name,
            @Field("Event_Subject") String Event_Subject,
            @Field("Parent_Id") String Parent_Id

    );
}
