/*
 * Declares a Retrofit form POST to InsertStudentDetails.php that submits one record as sixteen
 * text fields and parses the reply as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendChildDetailsApi {
    /**
     * The keys, in argument order, are Std_FName, Std_LName, Gender, Std_Dob, Roll_No, Std_GRNo,
     * Std_Phone, Parent_F_Id, Parent_M_Id, ClassName, DivName, Busno, Count, S_Id, parent_type and
     * page_count. Every parameter is a String, so misordered call-site arguments compile but send
     * values under the wrong keys. The last keys switch to lowercase, so each key must be kept
     * exactly as written.
     */
    @FormUrlEncoded
    @POST("InsertStudentDetails.php")
    Call<AttendancePojo> authenticate(
            @Field("Std_FName")String Std_FName,
            @Field("Std_LName")String Std_LName,
            @Field("Gender") String Gender,
            @Field("Std_Dob") String Std_Dob,
            @Field("Roll_No") String Roll_No,
            @Field("Std_GRNo") String Std_GRNo,
            @Field("Std_Phone") String Std_Phone,
            @Field("Parent_F_Id")String Parent_F_Id,
            @Field("Parent_M_Id")String Parent_M_Id,
            @Field("ClassName")String ClassName,
            @Field("DivName")String DivName,
            @Field("Busno")String Busno,
            @Field("Count")String Count,
            @Field("S_Id")String S_Id,
            @Field("parent_type")String parent_type,
            @Field("page_count")String page_count);
}
