/*
 * Retrofit call posting User_Id, Event_Type, Std_Id and Cls_Id to PTAMsgInbox.php, with the reply
 * read as PTAInboxNormalResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.PTAInboxNormalResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetPTAInboxNormalApi{
    /**
     * Std_Id comes before Cls_Id here, the reverse of calls such as ChequeDueDate.php, so check
     * argument order.
     */
    @FormUrlEncoded
    @POST("PTAMsgInbox.php")
    Call<PTAInboxNormalResponse> authenticate(
            @Field("User_Id") String User_Id,
            @Field("Event_Type") String Event_Type,
            @Field("Std_Id") String Std_Id,
            @Field("Cls_Id") String Cls_Id);
}
