/*
 * Declares a Retrofit form-encoded POST to updateRollNo.php that sends an admin id, student id and
 * new roll number along with class and division names, typing the reply as AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateRollNoApi {
    /**
     * Class and division go as names here (ClassName, DivName) and not as the ids that other
     * endpoints take.
     */
    @FormUrlEncoded
    @POST("updateRollNo.php")
    Call<AttendancePojo> authenticate(@Field("admin_id") String admin_id,
                               @Field("Std_Id") String Std_Id,
                               @Field("Roll_No") String Roll_No,
                               @Field("ClassName") String ClassName,
                                      @Field("DivName") String DivName
                                      );

}
