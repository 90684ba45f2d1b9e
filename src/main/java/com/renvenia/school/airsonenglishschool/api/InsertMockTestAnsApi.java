/*
 * Posts Std_Id, Mock_Test_Id, Qst_Id and Qst_SAnswer as form fields to InsertMockTestAns.php and
 * converts the reply into a MockTestPojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.MockTestPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InsertMockTestAnsApi {
    /**
     * Each call carries a single Qst_Id, so sending several needs one Call per value.
     */
    @FormUrlEncoded
    @POST( "InsertMockTestAns.php" )
    Call<MockTestPojo> authenticate( @Field( "Std_Id" ) String Std_Id,
                                     @Field( "Mock_Test_Id" ) String Mock_Test_Id,
                                     @Field( "Qst_Id" ) String Qst_Id,
                                     @Field( "Qst_SAnswer" ) String Qst_SAnswer );
}
