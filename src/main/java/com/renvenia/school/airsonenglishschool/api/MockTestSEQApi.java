/*
 * Posts Cls_Id as the only form field to MocktestSEQ.php and converts the reply into an
 * AllAttendance.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AllAttendance;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MockTestSEQApi {
    @FormUrlEncoded
    @POST( "MocktestSEQ.php" )
    Call<AllAttendance> authenticate( @Field( "Cls_Id" ) String Cls_Id );
}
