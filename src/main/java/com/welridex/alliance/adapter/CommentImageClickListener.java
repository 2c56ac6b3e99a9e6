/*
 * Handles taps on a comment's thumbnail grid by opening ImageViewActivity with that comment's
 * images. One instance is created per bind in CommentAdapter and holds the bound model.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.entity.PingLunModel;
import com.welridex.alliance.myImageView.ImageViewActivity;

class CommentImageClickListener implements AdapterView.OnItemClickListener {
    final PingLunModel model;
    final CommentAdapter owner;


    CommentImageClickListener(CommentAdapter owner, PingLunModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Passes the full image array, not the three-item thumbnail subset. Because the grid shows
        // the first three images in order, grid positions 0 to 2 still match array indices, so the
        // viewer opens at the tapped image.
        Intent intent = new Intent(owner.context, ImageViewActivity.class)
                .putExtra("data", model.getImageArray())
                .putExtra("extra_image", position);
        owner.context.startActivity(intent);
    }
}
