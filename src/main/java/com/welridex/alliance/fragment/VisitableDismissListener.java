/*
 * Click handler tied to one dialog from the mall fragment: it first saves the "visitable"
 * preference as false, then dismisses the dialog it was given.
 */
package com.welridex.alliance.fragment;

import android.app.Dialog;
import android.view.View;

import com.welridex.alliance.util.PreferenceUtils;

class VisitableDismissListener
    implements android.view.View.OnClickListener
{

    final HomeInterestMallFragment owner;
    final Dialog dialog;

    VisitableDismissListener(HomeInterestMallFragment owner, Dialog dialog)
    {
        super();
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        PreferenceUtils.putValue(owner.getContext(), "visitable", Boolean.valueOf(false));
        dialog.dismiss();
    }
}
