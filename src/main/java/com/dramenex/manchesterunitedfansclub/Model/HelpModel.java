/*
 * Holds one help entry: a question, its answer and a link, each a String left null until its
 * setter runs, behind an empty constructor so it can be filled field by field.
 */
package com.dramenex.manchesterunitedfansclub.Model;

public class HelpModel {
    private String question;
    private String answer;
    private String help_link;

    public HelpModel() {
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getHelp_link() {
        return help_link;
    }

    public void setHelp_link(String help_link) {
        this.help_link = help_link;
    }
}
