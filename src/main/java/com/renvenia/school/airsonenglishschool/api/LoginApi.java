/*
 * Posts Usertype, Mobileno and Password to Login.php and converts the reply into a Register
 * object.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Register;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {
    /**
     * Values are URL form escaped into the body, so characters like & or = in a password arrive
     * intact.
     */
    @FormUrlEncoded
    @POST( "Login.php" )
    Call<Register> authenticate(@Field( "Usertype" ) String usertype,
                                @Field( "Mobileno" ) String msobileno,
                                @Field( "Password" ) String password);
}
