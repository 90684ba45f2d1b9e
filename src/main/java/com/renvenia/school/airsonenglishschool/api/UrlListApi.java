/*
 * Declares a Retrofit GET to urlList.php with no parameters whose reply is typed as a List of
 * ImageForViewPager.
 */
package com.renvenia.school.airsonenglishschool.api;

import com.renvenia.school.airsonenglishschool.ImageForViewPager;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface UrlListApi {
    @GET("urlList.php")
    Call<List<ImageForViewPager>> getImageArray();
}
