/*
 * Represents one survey question with up to six option texts, survey details and the answer picked
 * for it. The choice is kept twice: as text in SelectedAnswer and as an index in current, using
 * the constants 0 to 5 or NONE. Nothing in the class keeps the two in step, so code that changes
 * one must update the other.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class FillASurveyPojo {

    String Survey_Id, Survey_Date, Survey_Type, Qst_Name, Qst_Opt_A, Qst_Opt_B, Qst_Opt_C, Qst_Opt_D, Qst_Opt_E, Qst_Opt_F,
            Survey_Duration, Is_Active, Ques, Survey_Opinion, qCount, sname;
    String Qtype,  count;
    /**
     * optCount is an int, so it reads 0 after the no-argument constructor until setOptCount is
     * called.
     */
    int optCount;

    /**
     * question is public, has no accessor and no constructor sets it, so it is null unless
     * assigned directly.
     */
    public String question;

    /**
     * SelectedAnswer starts as an empty string rather than null, so getSelectedAnswer on a new
     * object does not return null.
     */
    String scode,SelectedAnswer="";

    /**
     * surveytype and faq have no setters, so they are null unless written directly.
     */
    private SurveyListPojo[] surveytype;
    private FaqPojo[] faq;

    public String getSelectedAnswer() {
        return SelectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        SelectedAnswer = selectedAnswer;
    }



    public String getQues() {
        return Ques;
    }

    public void setQues(String ques) {
        Ques = ques;
    }

    public String getQst_Opt_E() {
        return Qst_Opt_E;
    }

    public void setQst_Opt_E(String qst_Opt_E) {
        Qst_Opt_E = qst_Opt_E;
    }

    public String getQst_Opt_F() {
        return Qst_Opt_F;
    }

    public void setQst_Opt_F(String qst_Opt_F) {
        Qst_Opt_F = qst_Opt_F;
    }

    public String getScode() {
        return scode;
    }


    public void setqCount(String qCount) {
        this.qCount = qCount;
    }

    public String getqCount() {
        return qCount;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getOptCount() {
        return optCount;
    }

    public void setOptCount(int optCount) {
        this.optCount = optCount;
    }

    public String getQtype() {
        return Qtype;
    }

    public void setQtype(String qtype) {
        Qtype = qtype;
    }

    public String getSurvey_Opinion() {
        return Survey_Opinion;
    }

    public void setSurvey_Opinion(String survey_Opinion) {
        Survey_Opinion = survey_Opinion;
    }

    public String getSurvey_Id() {
        return Survey_Id;
    }

    public void setSurvey_Id(String survey_Id) {
        Survey_Id = survey_Id;
    }

    public String getSurvey_Date() {
        return Survey_Date;
    }

    public void setSurvey_Date(String survey_Date) {
        Survey_Date = survey_Date;
    }

    public String getSurvey_Type() {
        return Survey_Type;
    }

    public void setSurvey_Type(String survey_Type) {
        Survey_Type = survey_Type;
    }

    public String getQst_Name() {
        return Qst_Name;
    }

    public void setQst_Name(String qst_Name) {
        Qst_Name = qst_Name;
    }

    public String getQst_Opt_A() {
        return Qst_Opt_A;
    }

    public void setQst_Opt_A(String qst_Opt_A) {
        Qst_Opt_A = qst_Opt_A;
    }

    public String getQst_Opt_B() {
        return Qst_Opt_B;
    }

    public void setQst_Opt_B(String qst_Opt_B) {
        Qst_Opt_B = qst_Opt_B;
    }

    public String getQst_Opt_C() {
        return Qst_Opt_C;
    }

    public void setQst_Opt_C(String qst_Opt_C) {
        Qst_Opt_C = qst_Opt_C;
    }

    public String getQst_Opt_D() {
        return Qst_Opt_D;
    }

    public void setQst_Opt_D(String qst_Opt_D) {
        Qst_Opt_D = qst_Opt_D;
    }


    public String getSurvey_Duration() {
        return Survey_Duration;
    }

    public void setSurvey_Duration(String survey_Duration) {
        Survey_Duration = survey_Duration;
    }

    public String getIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(String is_Active) {
        Is_Active = is_Active;
    }

    public SurveyListPojo[] getSurveytype() {
        return surveytype;
    }

    public FaqPojo[] getFaq() {
        return faq;
    }

    public FillASurveyPojo() {

        Qst_Name = Qst_Name;

    }

    /**
     * Sets twelve fields from its arguments. Survey_Date, Survey_Type, Survey_Duration, Is_Active,
     * Ques, Qtype, count, scode and question stay null. SelectedAnswer keeps "" and current keeps
     * NONE from their initializers. It does not check that optCount matches how many option texts
     * are non-null, so callers must keep these consistent.
     */
    public FillASurveyPojo(String survey_Id, String qst_Name, String qst_Opt_A, String qst_Opt_B, String qst_Opt_C, String qst_Opt_D, String qst_Opt_E, String qst_Opt_F,
                           int optCount, String qCount, String survey_opinion, String sname) {
        Survey_Id = survey_Id;
        Qst_Name = qst_Name;
        Qst_Opt_A = qst_Opt_A;
        Qst_Opt_B = qst_Opt_B;
        Qst_Opt_C = qst_Opt_C;
        Qst_Opt_D = qst_Opt_D;
        Qst_Opt_E = qst_Opt_E;
        Qst_Opt_F = qst_Opt_F;
        this.optCount = optCount;
        this.qCount = qCount;
        Survey_Opinion = survey_opinion;
        this.sname = sname;
    }

    /**
     * current starts at NONE, so a new object reads as having no answer chosen.
     */
    public int current = NONE;

    /**
     * Six consecutive indexes, 0 to 5, one per answer slot; because they start at 0 they can index
     * a six-element array of the options directly.
     */
    public static final int ANSWER_ONE_SELECTED = 0;
    public static final int ANSWER_TWO_SELECTED = 1;
    public static final int ANSWER_THREE_SELECTED = 2;
    public static final int ANSWER_FOUR_SELECTED = 3;
    public static final int ANSWER_FIVE_SELECTED = 4;
    public static final int ANSWER_SIX_SELECTED = 5;


    /**
     * NONE lies outside 0 to 5, so it can never be mistaken for an answer index; current == NONE
     * tells that no answer is set.
     */
    public static final int NONE = 1000;

}
