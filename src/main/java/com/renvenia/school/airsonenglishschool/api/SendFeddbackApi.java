/*
 * Declares a Retrofit form POST to WriteFeedbackByParent.php that submits eight text fields and
 * reads the reply as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendFeddbackApi {
    /**
     * The argument order maps to Event_Desc, User_Id, Parent_Id, Std_Id, Tch_Id, Tch_CC_Id,
     * Event_Subject and Remark. The call compiles even if two of these Strings are swapped.
     */
    @FormUrlEncoded
    @POST("WriteFeedbackByParent.php")
    Call<AttendancePojo> authenticate(
            @Field("Event_Desc") String Event_Desc,
            @Field("User_Id") String User_Id,
            @Field("Parent_Id") String Parent_Id,
            @Field("Std_Id") String Std_Id,
            @Field("Tch_Id") String Tch_Id,
            @Field("Tch_CC_Id") String Tch_CC_Id,
            @Field("Event_Subject") String Event_Subject,
            @Field("Remark") String Remark

    );
}
