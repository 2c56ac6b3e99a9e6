/*
 * Only afterTextChanged does anything, once for each edit; the other two TextWatcher callbacks are
 * empty.
 */
package com.welridex.alliance.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框内容变化：有内容时确认按钮可用并显示删除按钮，清空后恢复。
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity2 activity;

    SearchTextWatcher(SearchActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace counts as empty: "  " has length 0 after trim, so the confirm button stays
        // disabled and the delete icon stays hidden.
        boolean hasText = s.toString().trim().length() > 0;
        activity.confirmText.setEnabled(hasText);
        activity.deleteIcon.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }
}
