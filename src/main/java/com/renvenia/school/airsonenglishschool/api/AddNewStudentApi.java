/*
 * Submits a new student's record as one form POST to AddNewStudentDetails.php, covering first and
 * last name, gender, birth date, roll and GR numbers, phone, both parent ids, class, division and
 * bus number.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddNewStudentApi {
    /**
     * The twelve String parameters map to form keys by position, so callers must keep this exact
     * order; swapping two of them still compiles but sends values under the wrong keys.
     */
    @FormUrlEncoded
    @POST("AddNewStudentDetails.php")
    Call<AttendancePojo> authenticate(@Field("Std_FName") String std_FName,
                                      @Field("Std_LName") String std_LName,
                                      @Field("Gender") String gender,
                                      @Field("Std_Dob") String std_Dob,
                                      @Field("Roll_No") String roll_No,
                                      @Field("Std_GRNo") String std_GRNo,
                                      @Field("Std_Phone") String std_Phone,
                                      @Field("Parent_F_Id") String parent_F_Id,
                                      @Field("Parent_M_Id") String parent_M_Id,
                                      @Field("ClassName") String className,
                                      @Field("DivName") String divName,
                                      @Field("Busno") String busno);
}
