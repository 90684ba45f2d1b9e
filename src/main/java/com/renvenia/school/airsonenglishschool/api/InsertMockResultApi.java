/*
 * Posts six form fields to InsertMockTestResult.php and converts the reply into a MockTestPojo,
 * the same type InsertMockTestAnsApi returns.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.MockTestPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InsertMockResultApi {
    /**
     * Obtained_Marks and Sub_Total_Marks travel as Strings, so a caller passing "18" or "18.0"
     * sends exactly that text, unchecked here.
     */
    @FormUrlEncoded
    @POST( "InsertMockTestResult.php" )
    Call<MockTestPojo> authenticate( @Field( "Std_Id" ) String Std_Id,
                                     @Field( "Mock_Test_Id" ) String Mock_Test_Id,
                                     @Field( "Sub_Id" ) String Sub_Id,
                                     @Field( "Obtained_Marks" ) String Obtained_Marks,
                                     @Field( "Sub_Total_Marks" ) String Sub_Total_Marks,
                                     @Field( "Exam_Type" ) String Exam_Type );
}
