/*
 * Packages a response to a message: the student id, two response values, the user id and the
 * message id, set together by the only constructor.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class InsertFlashQuestionPojo {
    public String Std_Id, Response1, Response2, User_Id, Msg_Id;

    /**
     * The User_Id and Msg_Id parameters share the fields' names, so they need the this. prefix;
     * std_Id, response1 and response2 differ in case and assign without it.
     */
    public InsertFlashQuestionPojo(String std_Id, String response1, String response2, String User_Id, String Msg_Id) {
        Std_Id = std_Id;
        Response1 = response1;
        Response2 = response2;
        this.User_Id = User_Id;
        this.Msg_Id = Msg_Id;
    }

    public String getStd_Id() {
        return Std_Id;
    }

    public void setStd_Id(String std_Id) {
        Std_Id = std_Id;
    }

    public String getResponse1() {
        return Response1;
    }

    public void setResponse1(String response1) {
        Response1 = response1;
    }

    public String getResponse2() {
        return Response2;
    }

    public void setResponse2(String response2) {
        Response2 = response2;
    }

    public String getUser_Id() {
        return User_Id;
    }

    public void setUser_Id(String user_Id) {
        User_Id = user_Id;
    }

    public String getMsg_Id() {
        return Msg_Id;
    }

    public void setMsg_Id(String msg_Id) {
        Msg_Id = msg_Id;
    }
}
