/*
 * Answers the share popup's click by passing the DuiBaInitActivity's shareUrl and shareText to
 * shareToQzone or shareToQQ, with the newest entry of titleHistory as the title.
 */
package com.welridex.alliance.mvp.view;

import android.view.View;

import com.welridex.alliance.widget.SharePopupWindow2;

class DuiBaShareClickListener implements SharePopupWindow2.IShareOnClickListener {
    final DuiBaInitActivity activity;

    DuiBaShareClickListener(DuiBaInitActivity duiBaInitActivity) {
      activity = duiBaInitActivity;
    }

    @Override
    public void onClick(View view, boolean isShareToQzone) {
      if (isShareToQzone) {
          // The index is size() - 1, so titleHistory must hold at least one title before a click.
          activity.shareToQzone(activity.shareUrl, activity.titleHistory.get(activity.titleHistory.size() - 1), activity.shareText);
      } else {
          activity.shareToQQ(activity.shareUrl,activity.titleHistory.get(activity.titleHistory.size() - 1),activity.shareText);
      }

    }
  }
