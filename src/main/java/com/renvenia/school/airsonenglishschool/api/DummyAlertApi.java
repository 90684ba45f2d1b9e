/*
 * Posts an alert to SendDummyAlert.php for a class and division over a from-to date range, with
 * message, description, admin id and alert type.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DummyAlertApi {
    /**
     * The eight String parameters bind by position, so passing the two dates in swapped order
     * still compiles but sends the range reversed.
     */
    @FormUrlEncoded
    @POST("SendDummyAlert.php")
    Call<AttendancePojo> authenticate(@Field("alert_class") String alert_class,
                                      @Field("alert_div") String alert_div,
                                      @Field("alert_date_from") String alert_date_from,
                                      @Field("alert_date_to") String alert_date_to,
                                      @Field("alert_message") String alert_message,
                                      @Field("alert_description") String alert_description,
                                      @Field("admin_id") String admin_id,
                                      @Field("alert_type") String alert_type);
}
