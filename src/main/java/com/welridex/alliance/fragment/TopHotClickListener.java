/*
 * Opens TopHotActivity2 for the top-sellers category. It builds a CategoryModel with a fixed
 * display name and category id and passes it serialized in a bundle under the CategoryModel key.
 */
package com.welridex.alliance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welridex.alliance.activity.TopHotActivity2;
import com.welridex.alliance.entity.CategoryModel;

class TopHotClickListener implements View.OnClickListener {

	final ShopFragment2 shopFragment2;

	TopHotClickListener(ShopFragment2 shopFragment2) {
		this.shopFragment2 = shopFragment2;
	}

	@Override
	public void onClick(View v) {
		CategoryModel model = new CategoryModel();
		model.setName("TOP热卖");
		model.setCategory_id("12");
		Bundle bundle = new Bundle();
		bundle.putSerializable("CategoryModel", model);
		shopFragment2.startActivity(new Intent(shopFragment2.context, TopHotActivity2.class).putExtras(bundle));
	}
}
