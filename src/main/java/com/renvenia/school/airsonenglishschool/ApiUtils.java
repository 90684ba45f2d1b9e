package com.renvenia.school.airsonenglishschool;

public class ApiUtils {

    /**
     * Services from getSOService connect to this host on port 4032.
     */
    public static final String BASE_URL = "https://app.rollr.io:4032";

    /**
     * The school's server, which every screen reaches under phpfiles/ver2/ and tblNameNewV1/.
     * The system property school.server points the app at another one (the README's run, the tests).
     */
    public static String schoolServer() {
        return System.getProperty("school.server", "https://school.example/");
    }

    /** The bus-tracking service (busUrlList.php); the system property bus.server points it elsewhere. */
    public static String busServer() {
        return System.getProperty("bus.server", "https://bus-tracking.example/");
    }

    public static APIService getSOService() {
        return RetrofitClient.getClient(BASE_URL).create(APIService.class);
    }
}
