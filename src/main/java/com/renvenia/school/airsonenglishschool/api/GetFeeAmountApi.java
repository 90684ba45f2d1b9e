/*
 * Retrofit call posting Cls_Id, Std_Id and Fees_Type to FeeStatus.php and parsing the reply as
 * StudentFees.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.StudentFees;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetFeeAmountApi{
    /**
     * It shares its key set and StudentFees result with the ChequeDueDate.php call, so a change to
     * StudentFees affects both.
     */
    @FormUrlEncoded
    @POST("FeeStatus.php")
    Call<StudentFees> authenticate(
            @Field("Cls_Id") String Cls_Id,
            @Field("Std_Id") String Std_Id,
            @Field("Fees_Type") String Fees_Type);
}
