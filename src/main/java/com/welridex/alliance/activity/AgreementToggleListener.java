/*
 * Click listener that flips the anonymousCheckBox of an EvaluateActivity, so a click on whatever
 * view it is attached to toggles the box between its two states.
 */
package com.welridex.alliance.activity;

import android.view.View;

/**
 * 匿名评价时切换勾选状态
 */
class AgreementToggleListener implements View.OnClickListener {
    final EvaluateActivity activity;


    AgreementToggleListener(EvaluateActivity activity) {
        super();
        this.activity= activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.anonymousCheckBox.isChecked()) {
            activity.anonymousCheckBox.setChecked(false);
        } else {
            activity.anonymousCheckBox.setChecked(true);
        }
    }
}
