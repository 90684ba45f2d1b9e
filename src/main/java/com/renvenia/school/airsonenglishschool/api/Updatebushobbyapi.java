/*
 * Declares a Retrofit form-encoded POST to UpdateStudentProfile.php that sends fourteen student
 * profile fields, among them names, date of birth, gender, numbers, class and division names,
 * house, bus details and hobby, with the reply typed as SStudent.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SStudent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Updatebushobbyapi {
    /**
     * The wire keys are lowercase (uid, stud_id, grno) unlike most sibling endpoints, and since
     * every parameter is a String bound by position the argument order at call sites must match
     * this list exactly.
     */
    @FormUrlEncoded
    @POST("UpdateStudentProfile.php")
    Call<SStudent> authenticate(@Field("uid") String uid,
                                @Field("stud_id") String stud_id,
                                @Field("stud_fname") String stud_fname,
                                @Field("stud_lname") String stud_lname,
                                @Field("stud_dob") String stud_dob,
                                @Field("stud_gender") String stud_gender,
                                @Field("grno") String grno,
                                @Field("rollno") String rollno,
                                @Field("classname") String classname,
                                @Field("divname") String divname,
                                @Field("house") String house,
                                @Field("busno") String busno,
                                @Field("busmobile") String busmobile,
                                @Field("hobby") String hobby);

}
