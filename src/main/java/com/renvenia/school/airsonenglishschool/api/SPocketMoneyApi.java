/*
 * Declares a Retrofit form POST to StudentPocketMoney.php whose reply is parsed as SStudent.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SStudent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SPocketMoneyApi {

    /**
     * The arguments become the keys Std_Id, PM_Date_From, PM_Date_To, PM_Exp, PM_Purpose and
     * Cls_Id. Each is sent as the caller formats it, so dates and amounts need no conversion here.
     */
    @FormUrlEncoded
    @POST("StudentPocketMoney.php")
    Call<SStudent> authenticate(
            @Field("Std_Id") String Std_Id,
            @Field("PM_Date_From") String PM_Date_From,
            @Field("PM_Date_To") String PM_Date_To,
            @Field("PM_Exp") String PM_Exp,
            @Field("PM_Purpose") String PM_Purpose,
            @Field("Cls_Id") String Cls_Id
    );
}
