/*
 * Click listener that opens TopHotActivity2 for a fixed category.
 */
package com.welridex.alliance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welridex.alliance.activity.TopHotActivity2;
import com.welridex.alliance.entity.CategoryModel;

class CartTopHotClickListener implements View.OnClickListener {
    CartTopHotClickListener(ShopFragmentMyShopCart2 cart) {
        this.cart = cart;
    }

    @Override
    public void onClick(View v) {
        // A new CategoryModel with only category_id "12" set is passed in a Bundle under the key
        // "CategoryModel"; no other fields of the model are filled in.
        CategoryModel item = new CategoryModel();
        item.setCategory_id("12");
        Bundle bundle = new Bundle();
        bundle.putSerializable("CategoryModel", item);
        cart.startActivity(new Intent(cart.context, TopHotActivity2.class)
                .putExtras(bundle));
    }
    final ShopFragmentMyShopCart2 cart;
}
