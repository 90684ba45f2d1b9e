/*
 * Posts ten form fields, including an event date range and Attachment_Path, to
 * LeaveApplication.php and converts the reply into an AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LeaveApplicationApi {
    /**
     * Event_Date_From and Event_Date_To are plain strings, so nothing here checks their format or
     * that From is not after To; Attachment_Path is sent as text only, never as file bytes.
     */
    @FormUrlEncoded
    @POST("LeaveApplication.php")
    Call<AttendancePojo> authenticate(@Field("Event_Type") String Event_Type,
                                      @Field("Event_Desc") String Event_Desc,
                                      @Field("User_Id") String User_Id,
                                      @Field("Parent_Id") String Parent_Id,
                                      @Field("Std_Id") String Std_Id,
                                      @Field("Event_Date_From") String Event_Date_From,
                                      @Field("Event_Date_To") String Event_Date_To,
                                      @Field("Tch_Id") String Tch_Id,
                                      @Field("Event_Subject") String Event_Subject,
                                      @Field("Attachment_Path") String Attachment_Path);
}
