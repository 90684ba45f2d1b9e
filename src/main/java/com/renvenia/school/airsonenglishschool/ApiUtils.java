package com.renvenia.school.airsonenglishschool;

public class ApiUtils {

    /**
     * Services from getSOService connect to this host on port 4032.
     */
    public static final String BASE_URL = "https://app.rollr.io:4032";

    public static APIService getSOService() {
        return RetrofitClient.getClient(BASE_URL).create(APIService.class);
    }
}
