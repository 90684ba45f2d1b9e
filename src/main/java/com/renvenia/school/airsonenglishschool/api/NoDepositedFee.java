/*
 * Declares a parameterless GET of NoDepositFees.php whose body is converted into a StudentFees.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.StudentFees;

import retrofit2.Call;
import retrofit2.http.GET;

public interface NoDepositedFee {

    @GET("NoDepositFees.php")
    Call<StudentFees> getJSON();
}
