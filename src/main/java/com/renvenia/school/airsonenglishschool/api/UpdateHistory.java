/*
 * Declares a Retrofit form-encoded POST to StudentHealthMore.php that sends a student id with an
 * ailment date, details, medicine, prescription, physician name and contact, and a document path,
 * typing the reply as SStudent.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SStudent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateHistory {
    /**
     * Because the body is form-encoded, Ailment_Doc_Path is sent only as a text value and no file
     * content goes with it.
     */
    @FormUrlEncoded
    @POST("StudentHealthMore.php")
    Call<SStudent> authenticate(@Field("Std_Id") String Std_Id,
                                @Field("Ailment_Date") String Ailment_Date,
                                @Field("Ailment_Details") String Ailment_Details,
                                @Field("Ailment_Medicine") String Ailment_Medicine,
                                @Field("Ailment_Prescription") String Ailment_Prescription,
                                @Field("Physician_Name") String Physician_Name,
                                @Field("Physician_Contact_No") String Physician_Contact_No,
                                @Field("Ailment_Doc_Path") String Ailment_Doc_Path);

}
