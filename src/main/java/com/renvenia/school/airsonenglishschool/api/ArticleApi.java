/*
 * Submits a newsletter article to SendNewsLetter_Article.php with its name, description, an
 * attachment path, and the parent and student ids.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.pojo.AttendancePojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ArticleApi {
    /**
     * The attachment is referenced by path only; no file content is uploaded by this call.
     */
    @FormUrlEncoded
    @POST("SendNewsLetter_Article.php")
    Call<AttendancePojo> authenticate(@Field("Article_Name") String article_Name,
                                      @Field("Article_Desc") String article_Desc,
                                      @Field("Attachment_Path") String attachment_Path,
                                      @Field("Parent_Id") String parent_Id,
                                      @Field("Std_Id") String std_Id);
}
