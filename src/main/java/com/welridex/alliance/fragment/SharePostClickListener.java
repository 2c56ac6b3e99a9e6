/*
 * Handles a share tap on a ShareFragment list row. The view's tag holds the adapter position,
 * which picks the row type and, through getDataPosition, the index into the video or product list.
 * Both kinds of row open the share popup with the product id and image.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.entity.ShareBean;

class SharePostClickListener implements android.view.View.OnClickListener {

	final ShareFragment shareFragment;

	SharePostClickListener(ShareFragment shareFragment) {
		this.shareFragment = shareFragment;
	}

	@Override
	public void onClick(View view) {
		int position = ((java.lang.Integer) view.getTag()).intValue();
		int itemViewType = shareFragment.adapter.getItemViewType(position);
		if (itemViewType == 1) {
			ShareBean.Video video = (ShareBean.Video) shareFragment.adapter.getVideos().get(shareFragment.adapter.getDataPosition(position));
			shareFragment.showSharePopup(video.getProduct_id(), video.getCover_image());
			// Video shares also send a request that records the share with the URL-encoded video
			// id. Both callbacks are null, so the response is never read.
			com.welridex.alliance.util.net.HttpHelper2.getInstance().getAsync(
					("http://app.shop.example/ttt/SpokesManEvent/shareNumSave?md5shareNumSave=" + com.welridex.alliance.sign
							.Signer.urlEncode(video.getVedio_id())), null, null);
		} else {
			ShareBean.Product product = (ShareBean.Product) shareFragment.adapter.getProducts().get(shareFragment.adapter.getDataPosition(position));
			shareFragment.showSharePopup(product.getProduct_id(), product.getImage());
		}
	}
}
