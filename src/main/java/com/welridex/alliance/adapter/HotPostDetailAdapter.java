/*
 * Lays out a post detail page in which the image URL list sets the row count. The last row is a
 * goods summary, row 1 is the post author header, and every other row is an image. The caller must
 * set goodsInfo, detail and the image list before the rows bind, because binding reads them
 * without null checks. None of the setters notify, so a refresh is left to the caller. The goods
 * summary row gets a click listener built from this adapter and its position.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welridex.alliance.R;
import com.welridex.alliance.callback.IntPairCallback;
import com.welridex.alliance.entity.GoodsInfoBean;
import com.welridex.alliance.entity.HotPostBean;
import com.welridex.alliance.entity.HotPostDetailBean;
import com.welridex.alliance.util.CircleTransform;
import com.welridex.alliance.util.RoundCornerTransform;

import java.util.ArrayList;
import java.util.List;

//帖子详情，填充商品logo、头部数据和图片集合
public class HotPostDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The item count comes from this list; the caller adds an empty entry at each end of it for
     * the two header rows.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Read when binding the post header for the author name, content, avatar URL and gender.
     */
    private HotPostDetailBean detail;
    private String            logoUrl;
    private Context           context;
    /**
     * Shown with a minutes suffix after it, so it should hold only the number.
     */
    private String            minutesAgo;
    /**
     * Read when binding the goods header for its name, price, sales count and image.
     */
    private GoodsInfoBean goodsInfo;
    private HotPostBean.DataBean hotPost;
    /**
     * Package-private and set through setListener, so classes in this package can reach it.
     */
    IntPairCallback  listener;

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setListener(IntPairCallback listener) {
        this.listener = listener;
    }

    public void setHotPost(HotPostBean.DataBean hotPost) {
        this.hotPost = hotPost;
    }

    public void setDetail(HotPostDetailBean detail) {
        this.detail = detail;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMinutesAgo(String minutesAgo) {
        this.minutesAgo = minutesAgo;
    }
    //根据viewType创建holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured once from the first parent and reused for every Glide load and transform.
        if(context == null) {
            context = parent.getContext();
        }
        // Type 0 inflates the goods header, type 1 inflates the post header, and any other type
        // inflates an image row.
        return  viewType == ITEM_TYPE_ZERO ? new GoodsHeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posthead, parent, false))
                : viewType == ITEM_TYPE_ONE  ? new PostHeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_postheadtwo, parent, false))
                : new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_postgoodslogo, parent, false));

    }

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder. Type 2 is the fallback for
     * image rows.
     */
    static final int ITEM_TYPE_ZERO = 0;
    static final int ITEM_TYPE_ONE  = 1;
    static final int ITEM_TYPE_TWO  = 2;
    //分配item的viewtype
    @Override
    public int getItemViewType(int position) {
        // The last position is the goods header, position 1 is the post header, and the rest are
        // images. With 5 images the padded list holds 7, so positions 0 and 2 to 5 show images, 1
        // shows the post and 6 shows the goods. An empty list shows nothing.
        return position == images.size() - 1 ? ITEM_TYPE_ZERO : position == 1 ? ITEM_TYPE_ONE:ITEM_TYPE_TWO;
    }
    //填充数据到holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof GoodsHeadViewHolder) {
            ((GoodsHeadViewHolder)holder).nameView.setText(goodsInfo.getData().getName());
            ((GoodsHeadViewHolder)holder).priceView.setText("￥ "+goodsInfo.getData().getReal_price());
            ((GoodsHeadViewHolder)holder).salesView.setText("销量："+goodsInfo.getData().getNum());

            // Loads the goods image into the logo view first.
            Glide.with(context).load(goodsInfo.getData().getImage())
                    .placeholder(R.drawable.img_todayhot_list01zanwei)
                    .error(R.drawable.error_nothing)
                    .into(((GoodsHeadViewHolder)holder).logoIcon);

            // When a logo URL is set, a second load into the same view replaces the goods image
            // with the logo in rounded corners. Glide cancels an earlier request when a new one
            // targets the same view.
            if(!TextUtils.isEmpty(logoUrl)) {
                Glide.with(context).load(logoUrl)
                        .transform(new BitmapTransformation[]{new RoundCornerTransform(context,2)})
                        .placeholder(R.drawable.img_todayhot_detailzanwei)
                        .into(((GoodsHeadViewHolder)holder).logoIcon);
            }

            ((GoodsHeadViewHolder)holder).headClick.setOnClickListener(new HotPostClickListener(this,position));
        }else
        if(holder instanceof PostHeadViewHolder) {
            ((PostHeadViewHolder)holder).nameView.setText(detail.getData().getNick_name());
            ((PostHeadViewHolder)holder).dateView.setText(minutesAgo + "分钟前");
            ((PostHeadViewHolder)holder).contentView.setText(detail.getData().getContent());
            Glide.with(context).load(detail.getData().getHead_url())
                    .placeholder(R.drawable.ic_head_sex1)
                    .transform(new BitmapTransformation[]{new CircleTransform(context)})
                    .into(((PostHeadViewHolder)holder).headIcon);
            ((PostHeadViewHolder)holder).sexIcon.setImageResource(detail.getData().getGender().equals("0") ? R.drawable.info01_content_sex_woman : R.drawable.info01_content_sex_man);
        }else
        if(holder instanceof GoodsViewHolder) {
            // Position 0 shows the first image (index 1, after the leading empty entry); the other
            // image rows use their own position.
            Glide.with(context).load(images.get(position == 0 ? 1 : position))
                    .into(((GoodsViewHolder)holder).contentIcon);
        }
    }

    /**
     * Holds the author avatar, gender icon, name, time and post content views.
     */
    static class PostHeadViewHolder extends RecyclerView.ViewHolder {

        private ImageView headIcon;
        private ImageView sexIcon;
        private TextView  nameView;
        private TextView  dateView;
        private TextView  contentView;

        public PostHeadViewHolder(View view) {
            super(view);
            headIcon = (ImageView) view.findViewById(R.id.postAdminHeadIv);
            dateView = (TextView) view.findViewById(R.id.postDateTv);
            contentView = (TextView) view.findViewById(R.id.postContentTv);
            nameView = (TextView) view.findViewById(R.id.postAdminNameTv);
            sexIcon = (ImageView) view.findViewById(R.id.postSexIv);
        }
    }

    /**
     * Holds the goods logo, name, price, sales views and the clickable container.
     */
    static class GoodsHeadViewHolder extends RecyclerView.ViewHolder {

        private ImageView logoIcon;
        private TextView  nameView;
        private TextView  priceView;
        private TextView  salesView;
        private LinearLayout headClick;

        public GoodsHeadViewHolder(View view) {
            super(view);
            logoIcon = (ImageView) view.findViewById(R.id.goodsLogoIv);
            priceView = (TextView) view.findViewById(R.id.goodsPriceTv);
            salesView = (TextView) view.findViewById(R.id.goodsSalesTv);
            nameView = (TextView) view.findViewById(R.id.goodsNameTv);
            headClick = (LinearLayout) view.findViewById(R.id.headClickLl);
        }
    }

    @Override
    public int getItemCount() {
        // The count equals the padded list size, including the two empty entries that the header
        // rows stand on.
        return images.size();
    }

    /**
     * Holds one image row.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {

        private ImageView contentIcon;
        private View bottomView;

        public GoodsViewHolder(View view) {
            super(view);
            contentIcon = (ImageView) view.findViewById(R.id.postGoodsContentIv);
            bottomView = view.findViewById(R.id.myBottom);
        }
    }
}
