/*
 * Posts seven form fields to ParentPocketMoney.php and converts the reply into an SStudent.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.SStudent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PPocketMoneyApi {
    /**
     * PM_Amount and the PM_Date_From to PM_Date_To range are plain strings, so nothing here checks
     * that the amount is numeric or that the dates are in order.
     */
    @FormUrlEncoded
    @POST("ParentPocketMoney.php")
    Call<SStudent> authenticate(@Field("Parent_Id") String Parent_Id,
                                @Field("Std_Id") String Std_Id,
                                @Field("PM_Date_From") String PM_Date_From,
                                @Field("PM_Date_To") String PM_Date_To,
                                @Field("PM_Amount") String PM_Amount,
                                @Field("PM_Purpose") String PM_Purpose,
                                @Field("Cls_Id") String Cls_Id);
}
