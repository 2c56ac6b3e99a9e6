/*
 * Starts a search and hides the soft keyboard when the keyboard's search action fires in
 * SearchActivity2.
 */
package com.welridex.alliance.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchActivity2 activity;

    SearchEditorActionListener(SearchActivity2 activity){
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                activity.startSearch();
                activity.hideSoftInput();
                break;
        }
        // Returning false leaves every action unconsumed, so the editor's default handling still
        // runs, including for the search action.
        return false;
    }
}
