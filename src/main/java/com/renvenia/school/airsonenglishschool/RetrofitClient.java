package com.renvenia.school.airsonenglishschool;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps one Retrofit (Gson replies) and builds a new one only when a different base URL is asked.
 */
public class RetrofitClient {

    private static Retrofit retrofit = null;
    private static String retrofitBaseUrl = null;

    public static Retrofit getClient(String baseUrl) {
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
