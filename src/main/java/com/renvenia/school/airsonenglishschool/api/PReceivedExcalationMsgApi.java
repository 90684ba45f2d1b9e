/*
 * Posts Parent_Id alone to ParentExcalation.php and converts the reply into a PreceivedMsg,
 * whereas the feedback and message calls also send Std_Id.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.PreceivedMsg;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PReceivedExcalationMsgApi {
    @FormUrlEncoded
    @POST("ParentExcalation.php")
    Call<PreceivedMsg> authenticate(@Field("Parent_Id") String Parent_Id);
}
