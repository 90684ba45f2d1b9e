/*
 * Posts father and mother ids, a parent type, the student's first and last name, class and
 * division to CreateNewStudentNew.php to create a student under existing parents.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CreateNewStudApi {
    /**
     * Unlike the add-student call, this sends no birth date, roll number, phone or bus number.
     */
    @FormUrlEncoded
    @POST("CreateNewStudentNew.php")
    Call<AttendancePojo> authenticate(@Field("Parent_F_Id") String parent_F_Id,
                                         @Field("Parent_M_Id") String parent_M_Id,
                                         @Field("Parent_Type") String parent_Type,
                                         @Field("Student_FName") String student_FName,
                                         @Field("Student_LName") String student_LName,
                                         @Field("Student_Class") String student_Class,
                                         @Field("Student_Division") String student_Division);
}
