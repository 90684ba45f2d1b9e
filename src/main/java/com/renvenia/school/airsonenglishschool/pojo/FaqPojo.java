package com.renvenia.school.airsonenglishschool.pojo;

/**
 * One question and its answer, as the faq array of the FAQ reply carries them.
 */
public class FaqPojo {
    private String FAQ_que;
    private String FAQ_ans;

    public String getFAQ_que() {
        return FAQ_que;
    }

    public void setFAQ_que(String FAQ_que) {
        this.FAQ_que = FAQ_que;
    }

    public String getFAQ_ans() {
        return FAQ_ans;
    }

    public void setFAQ_ans(String FAQ_ans) {
        this.FAQ_ans = FAQ_ans;
    }
}
