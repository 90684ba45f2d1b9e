/*
 * Posts an admin update for a class and division to insertupdate.php, with an end date,
 * description, admin id and attachment path string, and reads the reply as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdminUpdatesheetApi {
    /**
     * The attachment is sent as a path string in the form, not as file bytes.
     */
    @FormUrlEncoded
    @POST("insertupdate.php")
    Call<AttendancePojo> authenticate(@Field("Update_Class") String Update_Class,
                                   @Field("Update_Div_Id") String Update_Div_Id,
                                   @Field("Update_Date_To") String Update_Date_To,
                                   @Field("Update_Alt_Desc") String Update_Alt_Desc,
                                   @Field("Update_Admin_id") String Update_Admin_id,
                                   @Field("Update_Attachment_Path") String Update_Attachment_Path);


}
