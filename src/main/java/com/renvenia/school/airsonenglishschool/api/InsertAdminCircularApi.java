/*
 * Posts eight string form fields to insertAdminCircularDemo.php and converts the reply into an
 * AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InsertAdminCircularApi {
    /**
     * Values go out in parameter order; the request carries only the Attachment_Path string, never
     * file bytes, since a form-encoded body holds text fields only, and Retrofit omits whichever
     * argument is null.
     */
    @FormUrlEncoded
    @POST("insertAdminCircularDemo.php")
    Call<AttendancePojo> authenticate(@Field("Class_Name") String Class_Name,
                                      @Field("Div_Grade") String Div_Grade,
                                      @Field("Date_To") String Date_To,
                                      @Field("Admin_Id") String Admin_Id,
                                      @Field("Circular_Name") String Circular_Name,
                                      @Field("Attachment_Path") String Attachment_Path,
                                      @Field("Circular_Desc") String Circular_Desc,
                                      @Field("Is_For_Board") String Is_For_Board);
}
