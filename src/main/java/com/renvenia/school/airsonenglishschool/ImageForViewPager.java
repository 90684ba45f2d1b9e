package com.renvenia.school.airsonenglishschool;

/**
 * One banner image of the home screen's slider: an element of the JSON array urlList.php returns.
 */
public class ImageForViewPager {
    private String url;

    public ImageForViewPager() {
    }

    public ImageForViewPager(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
