/*
 * Posts eight form fields to ParentRegistrationFormNew.php and converts the reply into an
 * AttendancePojo.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InsertParentApi {
    /**
     * Parameter order differs between the two groups: MParentPhone1 comes before MParentLname,
     * unlike the F fields, so callers must follow this list exactly; Parent_F_Id and Parent_M_Id
     * close it, and null arguments are dropped from the body.
     */
    @FormUrlEncoded
    @POST( "ParentRegistrationFormNew.php" )
    Call<AttendancePojo> authenticate( @Field( "FParentFname" ) String FParentFname,
                                       @Field( "FParentLname" ) String FParentLname,
                                       @Field( "FParentPhone1" ) String FParentPhone1,
                                       @Field( "MParentFname" ) String MParentFname,
                                       @Field( "MParentPhone1" ) String MParentPhone1,
                                       @Field( "MParentLname" ) String MParentLname,
                                       @Field( "Parent_F_Id" ) String Parent_F_Id,
                                       @Field( "Parent_M_Id" ) String Parent_M_Id );
}
