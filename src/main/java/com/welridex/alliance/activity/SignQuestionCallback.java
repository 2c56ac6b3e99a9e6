/*
 * Fills SignActivity2's sign-in question: the question text, two answer labels and the question
 * id.
 */
package com.welridex.alliance.activity;

import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.SignQuestionBean;

class SignQuestionCallback extends HttpClieny.CallBack {

    final SignActivity2 activity;

    SignQuestionCallback(SignActivity2 signActivity2) {
        this.activity = signActivity2;
    }

    @Override
    public void OnResult(Object obj) {
        showQuestion((SignQuestionBean) obj);
    }

    public void showQuestion(SignQuestionBean signQuestionBean) {
        ((TextView) this.activity.findViewById(R.id.tv_question)).setText(signQuestionBean.getName());
        // Only the first two answers are shown, and the list must hold at least two entries or
        // get(1) throws.
        this.activity.answerOneText.setText(((SignQuestionBean.Answer) signQuestionBean.getAnswerList().get(0)).getName());
        // Each answer's id is stored as the view's tag, so a click handler can read the chosen id
        // from the view without going back to the bean.
        this.activity.answerOneText.setTag(((SignQuestionBean.Answer) signQuestionBean.getAnswerList().get(0)).getAnswer_id());
        this.activity.answerTwoText.setText(((SignQuestionBean.Answer) signQuestionBean.getAnswerList().get(1)).getName());
        this.activity.answerTwoText.setTag(((SignQuestionBean.Answer) signQuestionBean.getAnswerList().get(1)).getAnswer_id());
        // pendingAnswer is later sent by SignCompleteCallback as the question id.
        this.activity.pendingAnswer = signQuestionBean.getQuestion_id();
    }
}
