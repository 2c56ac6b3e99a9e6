/*
 * Loads xieyi.txt through the activity's readAssetText and shows it in contentView. Because it
 * sets a view's text, it has to run on the UI thread.
 */
package com.welridex.alliance.activity;

class LoadAgreementTask implements Runnable
{
	 final XieYiActivity activity;
	 LoadAgreementTask(XieYiActivity activity) {
		this.activity = activity;
	}
	 
	 @Override
	 public void run()
	 {
		final String text = activity.readAssetText("xieyi.txt");
		activity.contentView.setText(text);
     }
}
