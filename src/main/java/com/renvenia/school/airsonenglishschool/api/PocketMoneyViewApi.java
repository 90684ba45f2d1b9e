/*
 * Declares a Retrofit form POST to ViewParentPocketMoney.php that carries only Std_Id. The reply
 * is parsed as Canteenresponse, the same type SPocketMoneyViewApi returns.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Canteenresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PocketMoneyViewApi {

    @FormUrlEncoded
    @POST("ViewParentPocketMoney.php")
    Call<Canteenresponse> authenticate(


            @Field("Std_Id") String Std_Id
    );

}
