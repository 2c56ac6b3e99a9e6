/*
 * Renders the friend circle feed: a tab header at position 0, then rows of one of three layouts
 * chosen by each item's content type. getItemViewType picks the layout, onCreateViewHolder
 * inflates it, and onBindViewHolder fills it by checking the holder's class. Long text is cut to
 * 100 characters and paired with an expand label. The adapter implements IntPairCallback and
 * passes itself to each nested image grid as the callback, then forwards every onPair call to its
 * own listener when one is set. Click listeners for the rows and tabs are built from this adapter
 * and the row position, and some of them also get the holder.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welridex.alliance.R;
import com.welridex.alliance.callback.IntPairCallback;
import com.welridex.alliance.entity.FriendCircleBean;
import com.welridex.alliance.util.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

//朋友圈列表
public class FriendCircleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements IntPairCallback {
    /**
     * Captured from the first parent in onCreateViewHolder and then reused for Glide loads and
     * color lookups while binding.
     */
    Context                                context;
    /**
     * Position 0 always binds as the header, so the data of the element at index 0 is never shown.
     * The list size counts the header row.
     */
    List<FriendCircleBean.DataBean.RowsBean> items = new ArrayList<>();
    /**
     * 1 highlights the first tab label and 2 highlights the second. Any other value highlights
     * neither.
     */
    int                                    tabType = 1;
    IntPairCallback listener;

    /**
     * 设置选中状态
     */
    public void setTabType(int tabType) {
        // Does not notify, so the header shows the new tab only after it is bound again.
        this.tabType = tabType;
    }

    public void setItems(List<FriendCircleBean.DataBean.RowsBean> items) {
        this.items = items;
        // Replaces the list and redraws every row, including the header.
        notifyDataSetChanged();
    }

    public void setListener(IntPairCallback listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Set once, so every later call keeps the first parent's context.
        if(context == null) {
            context = parent.getContext();
        }

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_TYPE_ONE:
                //图片列表类型
                View viewOne = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circletypeone, parent, false);
                holder = new CircleListViewHolder(viewOne);
                break;
            case ITEM_TYPE_TWO:
                //视频类型
                View viewTwo = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circletypetwo, parent, false);
                holder = new VideoViewHolder(viewTwo);
                break;
            case ITEM_TYPE_THREE:
                //只有文字
                View viewThree = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circletypethree, parent, false);
                holder = new TextOnlyViewHolder(viewThree);
                break;
            case ITEM_TYPE_TOP:
                //头布局
                View viewFour = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_circle_top, parent, false);
                holder = new LabelViewHolder(viewFour);
                break;
            // getItemViewType returns only the four constants above, so it never leads here.
            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if(holder instanceof CircleListViewHolder) {
            ((CircleListViewHolder)holder).imagesList.setLayoutManager(new GridLayoutManager(context,3));

            ((CircleListViewHolder) holder).contentView.setText(items.get(position).getContent().length() >= 100 ? (items.get(position).getContent().substring(0,100)+"...") : items.get(position).getContent());
            ((CircleListViewHolder) holder).isShowView.setVisibility(items.get(position).getIsTop() == 1 ? View.VISIBLE : View.GONE);
            ((CircleListViewHolder) holder).userName.setText("示例公司");
            ((CircleListViewHolder) holder).headIcon.setImageResource(R.drawable.fri_img_help);

            ((CircleListViewHolder) holder).expandView.setVisibility(items.get(position).getContent().length() <= 100 ? View.GONE : View.VISIBLE);
            ((CircleListViewHolder) holder).expandView.setText(items.get(position).isShow() ? "收起" : "全文");

            ((CircleListViewHolder)holder).imagesList.setAdapter(new FriendCircleInnerAdapter(ImageUrlUtils.toUrlList(items.get(position).getThumbPhoto()),this,position));

            ((CircleListViewHolder)holder).expandView.setOnClickListener(new FriendCircleExpandListener(this,position,holder));

            ((CircleListViewHolder)holder).shareButton.setOnClickListener(new FriendCircleFirstTabListener(this,position));
        }else
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).contentView.setText(items.get(position).getContent().length() >= 100 ? (items.get(position).getContent().substring(0,100)+"...") : items.get(position).getContent());
            ((VideoViewHolder) holder).headIcon.setImageResource(R.drawable.fri_img_help);
            ((VideoViewHolder) holder).userName.setText("示例公司");
            ((VideoViewHolder) holder).expandView.setVisibility(items.get(position).getContent().length() > 100 ? View.VISIBLE : View.GONE);
            ((VideoViewHolder) holder).expandView.setText(items.get(position).isShow() ? "收起" : "全文");

            // The video row loads getThumbPhoto() as one URL, while the image row splits the same
            // field into a list through ImageUrlUtils.toUrlList.
            Glide.with(context).load(items.get(position).getThumbPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.img_todayhot_list01zanwei)
                    .into(((VideoViewHolder)holder).videoIcon);

            ((VideoViewHolder)holder).tagIcon.setVisibility(items.get(position).getIsTop() == 1 ? View.VISIBLE : View.GONE);

            ((VideoViewHolder)holder).clickLayout.setOnClickListener(new FriendCircleSecondTabListener(this,position));

            ((VideoViewHolder)holder).shareButton.setOnClickListener(new FriendCircleThirdTabListener(this,position));
            ((VideoViewHolder)holder).expandView.setOnClickListener(new ExpandContentListener(this,position,holder));

        } else if(holder instanceof TextOnlyViewHolder) {
            ((TextOnlyViewHolder) holder).contentView.setText(items.get(position).getContent().length() >= 100 ? (items.get(position).getContent().substring(0,100)+"...") : items.get(position).getContent());
            ((TextOnlyViewHolder) holder).headIcon.setImageResource(R.drawable.fri_img_help);
            ((TextOnlyViewHolder) holder).userName.setText("示例公司");

            ((TextOnlyViewHolder) holder).tagIcon.setVisibility(items.get(position).getIsTop() == 1 ? View.VISIBLE : View.GONE);
            ((TextOnlyViewHolder) holder).shareButton.setOnClickListener(new FriendCircleFourthTabListener(this,position));
        } else
        if(holder instanceof LabelViewHolder) {
            ((LabelViewHolder)holder).labelOne.setTextColor(tabType == 1 ? context.getResources().getColor(R.color.green3) : context.getResources().getColor(R.color.color_636363));
            ((LabelViewHolder)holder).labelTwo.setTextColor(tabType == 2 ? context.getResources().getColor(R.color.green3) : context.getResources().getColor(R.color.color_636363));
            ((LabelViewHolder)holder).labelOneLine.setVisibility(tabType == 1 ? View.VISIBLE : View.INVISIBLE);
            ((LabelViewHolder)holder).labelTwoLine.setVisibility(tabType == 2 ? View.VISIBLE : View.INVISIBLE);

            ((LabelViewHolder)holder).labelOne.setOnClickListener(new LabelOneSelectListener(this,holder));
            ((LabelViewHolder)holder).labelTwo.setOnClickListener(new LabelTwoSelectListener(this,holder));
        }
    }

    /**
     * Holds the views of a video row: the thumbnail, the top tag, the expand label, the share
     * button and the clickable frame around the thumbnail.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {

        private ImageView headIcon;
        private TextView  userName;
        private ImageView videoIcon;
        private Button shareButton;
        private ImageView tagIcon;
        TextView contentView;
        TextView expandView;
        private FrameLayout clickLayout;

        public VideoViewHolder(View view) {
            super(view);
            tagIcon = (ImageView) view.findViewById(R.id.videoTypeTagIv);
            headIcon = (ImageView) view.findViewById(R.id.videoTypeHeadIv);
            videoIcon = (ImageView) view.findViewById(R.id.videoTypeIv);
            userName = (TextView) view.findViewById(R.id.videoTypeUserNameTv);
            contentView = (TextView) view.findViewById(R.id.videoTypeContentTv);
            expandView = (TextView) view.findViewById(R.id.videoTypeIsShowAllTv);
            shareButton = (Button) view.findViewById(R.id.videoTypeShareBtn);
            clickLayout = (FrameLayout) view.findViewById(R.id.videoClickFl);
        }
    }

    /**
     * Holds the views of a text-only row. Its tag icon is the top mark.
     */
    static class TextOnlyViewHolder extends RecyclerView.ViewHolder {

        private ImageView headIcon;
        private TextView  userName;
        private TextView  contentView;
        private TextView  isShowView;
        private Button    shareButton;
        private ImageView tagIcon;

        public TextOnlyViewHolder(View view) {
            super(view);
            tagIcon = (ImageView) view.findViewById(R.id.textOnlyTagIv);
            headIcon = (ImageView) view.findViewById(R.id.textOnlyHeadIv);
            userName = (TextView) view.findViewById(R.id.textOnlyUserNameTv);
            contentView = (TextView) view.findViewById(R.id.textOnlyContentTv);
            isShowView = (TextView) view.findViewById(R.id.textOnlyIsShowTv);
            shareButton = (Button) view.findViewById(R.id.textOnlyShareBtn);
        }
    }

    /**
     * Holds the views of an image row, including the nested RecyclerView that
     * FriendCircleInnerAdapter fills.
     */
    static class CircleListViewHolder extends RecyclerView.ViewHolder {
        private ImageView isShowView;
        private ImageView headIcon;
        private TextView  userName;
        TextView contentView;
        TextView expandView;
        private Button shareButton;
        private RecyclerView imagesList;

        public CircleListViewHolder(View view) {
            super(view);
            isShowView = (ImageView) view.findViewById(R.id.isShowTagIv);
            headIcon = (ImageView) view.findViewById(R.id.circleListHeadIv);
            userName = (TextView) view.findViewById(R.id.circleListUserNameTv);
            contentView = (TextView) view.findViewById(R.id.circleListContentTv);
            expandView = (TextView) view.findViewById(R.id.isShowAllContentTv);
            shareButton = (Button) view.findViewById(R.id.circleListShareBtn);
            imagesList = (RecyclerView) view.findViewById(R.id.circleListImagesRcv);
        }
    }

    /**
     * Holds the two tab labels and the underline views of the header row.
     */
    static class LabelViewHolder extends RecyclerView.ViewHolder {

        TextView labelOne;
        TextView labelTwo;
        View     labelOneLine;
        View     labelTwoLine;

        public LabelViewHolder(View view) {
            super(view);
            labelOne = (TextView) view.findViewById(R.id.labelOneTv);
            labelTwo = (TextView) view.findViewById(R.id.labelTwoTv);
            labelOneLine = view.findViewById(R.id.labelOneLine);
            labelTwoLine = view.findViewById(R.id.labelTwoLine);
        }
    }

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder, so the four values only need
     * to differ from each other.
     */
    static final int ITEM_TYPE_ONE   = 0;
    static final int ITEM_TYPE_TWO   = 1;
    static final int ITEM_TYPE_THREE = 2;
    static final int ITEM_TYPE_TOP   = 3;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. After that, content type 1 gives an image row, 2 a
        // video row, and any other value a text-only row. For example, position 3 with content
        // type 5 is text only.
        return position == 0 ? ITEM_TYPE_TOP : items.get(position).getContentType() == 1 ? ITEM_TYPE_ONE : items.get(position).getContentType() == 2 ? ITEM_TYPE_TWO:ITEM_TYPE_THREE ;
    }

    @Override
    public void onPair(int index1, int index2) {
        // Passes both indexes through unchanged, and does nothing while no listener is set.
        if(listener!= null) {
            listener.onPair(index1,index2);
        }

    }
}
