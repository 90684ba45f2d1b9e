/*
 * Holds one message with its text, two response options, id and type, plus a success string and an
 * integer count. The only constructor needs those five strings and leaves success null and count
 * 0. Every field is public, so direct writes change the same values as the setters.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class GetFlashPojo {

    public String success;

    public String Msg_Desc, Response_Type1, Response_Type2, Msg_Id, Msg_Type;

    /**
     * count is an int, so it reads 0 unless set and, unlike the string fields, it cannot be null.
     */
    public int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMsg_Type() {
        return Msg_Type;
    }

    public void setMsg_Type(String msg_Type) {
        Msg_Type = msg_Type;
    }

    public String getMsg_Id() {
        return Msg_Id;
    }

    public void setMsg_Id(String msg_Id) {
        Msg_Id = msg_Id;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg_Desc() {
        return Msg_Desc;
    }

    public void setMsg_Desc(String msg_Desc) {
        Msg_Desc = msg_Desc;
    }

    public String getResponse_Type1() {
        return Response_Type1;
    }

    public void setResponse_Type1(String response_Type1) {
        Response_Type1 = response_Type1;
    }

    public String getResponse_Type2() {
        return Response_Type2;
    }

    public void setResponse_Type2(String response_Type2) {
        Response_Type2 = response_Type2;
    }

    /**
     * The Msg_Id and Msg_Type parameters have the same names as the fields, which is why those two
     * assignments need the this. prefix; the other three parameters differ in case and assign
     * without it.
     */
    public GetFlashPojo(String msg_Desc, String response_Type1, String response_Type2, String Msg_Id,String Msg_Type) {
        Msg_Desc = msg_Desc;
        Response_Type1 = response_Type1;
        Response_Type2 = response_Type2;
        this.Msg_Id = Msg_Id;
        this.Msg_Type=Msg_Type;
    }
}
