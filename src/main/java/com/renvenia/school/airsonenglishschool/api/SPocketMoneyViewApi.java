/*
 * Declares a Retrofit form POST to ViewStudentPocketMoney.php that sends only Std_Id and parses
 * the reply as Canteenresponse. It matches PocketMoneyViewApi except for the endpoint.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.Canteenresponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SPocketMoneyViewApi {

    @FormUrlEncoded
    @POST("ViewStudentPocketMoney.php")
    Call<Canteenresponse> authenticate(



            @Field("Std_Id") String Std_Id
    );
}
