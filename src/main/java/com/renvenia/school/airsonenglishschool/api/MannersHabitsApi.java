/*
 * Posts Std_Inst_Type as the only form field to MannerHabit.php and converts the reply into a
 * MannerHabitResponse.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.MannerHabitResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MannersHabitsApi {

    @FormUrlEncoded
    @POST("MannerHabit.php")
    Call<MannerHabitResponse> authenticate(@Field("Std_Inst_Type") String Std_Inst_Type);
}
