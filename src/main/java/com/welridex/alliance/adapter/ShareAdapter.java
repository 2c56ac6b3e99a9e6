/*
 * Builds one scrolling list from up to three sections: recommended videos, recommended products
 * and collected shares, each preceded by a text header row. Positions are mapped to sections by
 * counting each non-null list plus one header. getItemViewType picks a header, video, product or
 * collection row, and getDataPosition turns a list position into an index inside its section.
 * Collection rows are counted and drawn by a nested ShareProductAdapter, while video and product
 * rows are bound here. Each setter replaces its section's data and refreshes the list.
 */
package com.welridex.alliance.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.CollectionBean;
import com.welridex.alliance.entity.ShareBean;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.UiHelper2;

import java.util.List;

public class ShareAdapter extends BaseListAdapter {

    private List<ShareBean.Video> videos;
    private List<ShareBean.Product> products;
    /**
     * Attached to each video and product share button when its row is first created, so it must be
     * set before rows are drawn.
     */
    private View.OnClickListener clickListener;
    private ShareProductAdapter collectionAdapter = new ShareProductAdapter();


    public void setClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    public List<ShareBean.Product> getProducts() {
        return products;
    }

    public void setHotProducts(List<ShareBean.Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public List<ShareBean.Video> getVideos() {
        return videos;
    }

    public void setHotVideos(List<ShareBean.Video> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Each non-null section adds its size plus one header, and the collection section adds a
        // header only when it has items. Example: 2 videos, 3 products and 4 collections give 3 +
        // 4 + 5 = 12 rows.
        int shareCount = collectionAdapter.getCount();
        int videoCount = 0;
        if(videos != null){
            videoCount = videos.size()+1;
        }
        int productCount = 0;
        if(products != null){
            productCount = products.size()+1;
        }
        shareCount = shareCount == 0 ? 0 : shareCount+1;
        return videoCount+productCount+shareCount;
    }

    public void setCollections(List<CollectionBean> collections){
        collectionAdapter.setItems(collections);
        notifyDataSetChanged();
    }

    public CollectionBean getCollection(int position){
        return collectionAdapter.getItemAt(position);
    }

    /**
     * Subtracts the section's start and its header. With 2 videos and 3 products, posType0 is 3
     * and posType1 is 7: position 1 maps to video 0, position 4 to product 0 and position 8 to
     * collection 0. Header positions map to -1 and are not item indexes.
     */
    public int getDataPosition(int position){
        int posType0 = 0;
        if(videos != null){
            posType0 = videos.size()+1;
        }
        int posType1 = 0;
        int posType1Temp = 0;
        if(products != null){
            posType1Temp = products.size()+1;
        }
        posType1 = posType0+posType1Temp;
        // When videos is null, posType0 is 0 and this branch never matches, so products start
        // right after the header at position 0.
        if(position < posType0){
            return position -1;
        }else if(position < posType1){
            return position - posType0 - 1;
        }else{
            return position - posType1 - 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.e("TAG", "position = " + position + "   i = " + getDataPosition(position));
        switch (getItemViewType(position)) {
            case 0:
                TextView textView;
                if(convertView == null){
                    textView = new TextView(getContext2());
                    convertView = textView;
                    int dp10 = UiHelper2.getInstance().dpToPx(10);
                    textView.setPadding(dp10, dp10, dp10, dp10);
                }else{
                    textView = (TextView) convertView;
                }
                textView.setTextColor(Color.BLACK);
                int drawableId;
                // Header text uses the same boundaries as getItemViewType: the video header sits
                // below the video section's end, the product header below the product section's
                // end, and any other header belongs to collections.
                if((videos != null && position < videos.size() + 1)){
                    textView.setText("视频推荐");
                    drawableId = R.drawable.icon_share_shipintuijian;
                }else if(products!= null && position < products.size() + 1 + (videos != null ? videos.size() + 1 : 0)){
                    textView.setText("商品推荐");
                    drawableId = R.drawable.icon_share_pr_tuijian;
                }else{
                    textView.setText( "采集分享");
                    drawableId = R.drawable.icon_share_pr_caiji;
                }
                Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), drawableId);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(MyApplication.getInstance().getResources(), bitmap);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // are set to the bitmap's own size.
                bitmapDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                textView.setCompoundDrawables(bitmapDrawable, null, null, null);
                textView.setCompoundDrawablePadding(10);
                break;

            case 1:
                ShareViewHolder holder1;
                if(convertView == null){
                    holder1 = new ShareViewHolder();
                    convertView = View.inflate(getContext2(), R.layout.item_share_product_2, null);
                    holder1.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
                    holder1.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    holder1.descView = (TextView) convertView.findViewById(R.id.tv_desc);
                    holder1.shareButton = (TextView) convertView.findViewById(R.id.tv_share);
                    holder1.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                    holder1.shareButton.setOnClickListener(clickListener);
                    convertView.setTag(holder1);
                }else{
                    holder1 = (ShareViewHolder) convertView.getTag();
                }
                ShareBean.Video video = videos.get(getDataPosition(position));
                ImageLoader.getInstance().displayWithSize(video.getCover_image(), holder1.imageView, R.drawable.default_img);
                holder1.titleView.setText(video.getName());
                holder1.descView.setText(video.getDescriptions());
                holder1.timeView.setText(video.getCreate_time());
                // The tag holds the list position, not the section index, so a click handler needs
                // getDataPosition to reach the video or product.
                holder1.shareButton.setTag(Integer.valueOf(position));
                break;

            case 2:
                ShareViewHolder holder2;
                if(convertView == null){
                    holder2 = new ShareViewHolder();
                    convertView = View.inflate(getContext2(), R.layout.item_share_product, null);
                    holder2.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
                    holder2.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                    holder2.descView = (TextView) convertView.findViewById(R.id.tv_desc);
                    holder2.shareButton = (TextView) convertView.findViewById(R.id.tv_share);
                    holder2.shareButton.setOnClickListener(clickListener);
                    holder2.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                    holder2.goodView = (TextView) convertView.findViewById(R.id.tv_good);
                    convertView.setTag(holder2);
                }else{
                    holder2 = (ShareViewHolder) convertView.getTag();
                }
                ShareBean.Product product = products.get(getDataPosition(position));
                ImageLoader.getInstance().displayWithSize(product.getImage(), holder2.imageView, R.drawable.default_img);
                holder2.titleView.setText(product.getName());
                holder2.descView.setText(product.getDescriptions());
                holder2.timeView.setText(product.getCreate_time());
                holder2.goodView.setText(product.getNum());
                holder2.shareButton.setTag(Integer.valueOf(position));
                break;

            case 3:
                // Collection rows are drawn by the nested adapter with their section index; a
                // recycled view of this type always came from that adapter.
                convertView = collectionAdapter.getView(getDataPosition(position), convertView, parent);
                break;
            default:
                convertView = new View(MyApplication.getInstance());
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        int posType0 = 0;
        if(videos != null){
            posType0 = videos.size()+1;
        }
        int posType1 = posType0;
        int posType1Temp = 0;
        if(products != null){
            posType1Temp = products.size()+1;
        }
        posType1 = posType1+posType1Temp;

        // Position 0 is always a header, as is the first position after the video section and the
        // first after the product section. With videos null, posType0 is also 0; with products
        // null, posType1 equals posType0, so these checks land on the same header.
        if(position == 0 || position == posType0 || position == posType1){
            return 0;
        }else if(videos != null && position > 0 && position < posType0){
            return 1;
        }else if(products != null && position > posType0 && position < posType1){
            return 2;
        }else{
            // Every position past the product section is a collection row.
            return 3;
        }
    }

    class ShareViewHolder{
        ImageView imageView;
        TextView titleView;
        TextView descView;
        TextView shareButton;
        TextView timeView;
        TextView goodView;
    }
}
