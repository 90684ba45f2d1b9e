/*
 * Posts Usr_Type, Usr_Mobile_No and Usr_Password1 to ManagementLogin.php and converts the reply
 * into a UserLogin.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.UserLogin;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ManagementApi {

    /**
     * These keys differ from LoginApi's Usertype, Mobileno and Password, so the two calls are not
     * interchangeable.
     */
    @FormUrlEncoded
    @POST( "ManagementLogin.php" )
    Call<UserLogin> authenticate( @Field( "Usr_Type" ) String Usr_Type,
                                  @Field( "Usr_Mobile_No" ) String Usr_Mobile_No,
                                  @Field( "Usr_Password1" ) String Usr_Password1 );


}
