/*
 * Posts Parent_Id and Std_Id to ParentMsgInbox.php and converts the reply into a PreceivedMsg, the
 * type the feedback and escalation calls also return.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.PreceivedMsg;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PReceivedMsgApi {
    @FormUrlEncoded
    @POST("ParentMsgInbox.php")
    Call<PreceivedMsg> authenticate(@Field("Parent_Id") String Parent_Id,
                                    @Field("Std_Id") String Std_Id);
}
