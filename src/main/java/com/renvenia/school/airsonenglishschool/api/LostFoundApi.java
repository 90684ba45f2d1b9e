/*
 * Posts ten form fields describing an item incident to LostFound.php and converts the reply into
 * an SStudent, the type MgmtShowBus and PPocketMoneyApi also return.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SStudent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LostFoundApi {
    /**
     * Item_Attachment and Incident_Date are sent as raw strings, so no file content or date
     * parsing happens here; a null argument removes that key from the form.
     */
    @FormUrlEncoded
    @POST("LostFound.php")
    Call<SStudent> authenticate(@Field("Incident_Type") String Incident_Type,
                                @Field("Incident_Date") String Incident_Date,
                                @Field("Item_Name") String Item_Name,
                                @Field("Item_Desc") String Item_Desc,
                                @Field("Incident_Place") String Incident_Place,
                                @Field("Std_GRNo") String Std_GRNo,
                                @Field("User_Id") String User_Id,
                                @Field("Posted_By") String Posted_By,
                                @Field("Incident_Status") String Incident_Status,
                                @Field("Item_Attachment") String Item_Attachment);
}
