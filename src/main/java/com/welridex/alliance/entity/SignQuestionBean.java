/*
 * A sign-in question with its id, text and list of answers, each answer carrying its own id and
 * text.
 */
package com.welridex.alliance.entity;

import java.util.List;

//签到问题
public class SignQuestionBean {

    private String question_id;
    private String name;
    /**
     * The answer list stays null if it is never set.
     */
    private List<Answer> answerList;

    public String getQuestion_id() {
        return question_id;
    }

    public String getName() {
        return name;
    }

    public List<Answer> getAnswerList() {
        return answerList;
    }

    public static class Answer {

        private String answer_id;
        private String name;

        public String getAnswer_id() {
            return answer_id;
        }

        public String getName() {
            return name;
        }
    }
}
