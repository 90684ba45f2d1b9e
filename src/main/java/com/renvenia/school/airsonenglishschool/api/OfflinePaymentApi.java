/*
 * Posts eleven form fields to InsertOfflinePayment.php and converts the reply into a StudentFees,
 * the type NoDepositedFee also returns.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.StudentFees;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OfflinePaymentApi {

    /**
     * Fees_Amount and Cheque_Date are Strings, so an amount like 1500.50 is sent exactly as the
     * caller formats it; cheque and bank fields passed as null are simply left out of the body,
     * and no field is checked here.
     */
    @FormUrlEncoded
    @POST( "InsertOfflinePayment.php" )
    Call<StudentFees> authenticate( @Field( "Parent_Id" ) String Parent_Id,
                                    @Field( "Std_Id" ) String Std_Id,
                                    @Field( "Cls_Id" ) String Cls_Id,
                                    @Field( "Div_Id" ) String Div_Id,
                                    @Field( "Fees_Type" ) String Fees_Type,
                                    @Field( "Fees_Amount" ) String Fees_Amount,
                                    @Field( "Cheque_No" ) String Cheque_No,
                                    @Field( "Cheque_Date" ) String Cheque_Date,
                                    @Field( "Bank_Name" ) String Bank_Name,
                                    @Field( "Branch_Name" ) String Branch_Name,
                                    @Field( "Payment_Mode" ) String Payment_Mode
    );
}
