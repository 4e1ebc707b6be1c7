/*
 * Read-only question record: id, image, question text, two answer strings ansYes and ansNo, the
 * chosen answer, an isSign flag and a date. Nothing here compares answer with the two options.
 */
package com.obvotor.nectar.data.bean.main;

public class GetSignQueBean {

    private String id;
    private String img;
    private String ques;
    private String ansYes;
    private String ansNo;
    private String answer;
    private boolean isSign;
    private String date;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getQues() {
        return ques;
    }

    public String getAnsYes() {
        return ansYes;
    }

    public String getAnsNo() {
        return ansNo;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isSign() {
        return isSign;
    }

    public String getDate() {
        return date;
    }
}
