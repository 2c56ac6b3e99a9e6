/*
 * Adapts a list of TarentoShoppingGuide entries into list rows showing nickname, signature,
 * avatar, cover image, topic count and like count. getView inflates the row layout only when no
 * recycled view is given, caches its child views in a ViewHolder stored as the view's tag, and
 * then rebinds every field and click listener for the current position. The cover is sized to a
 * square of about half the screen width, and the avatar row is placed so it overlaps the cover's
 * lower edge. Tapping the avatar opens UserDetailActivity for that entry, tapping either count
 * shows a toast, and setData swaps the list and refreshes the views.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.entity.TarentoShoppingGuide;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.widget.CircularImageView;

import java.util.ArrayList;
import java.util.List;

//达人导购列表适配器
public class TarentoShoppingGuideAdapter extends BaseAdapter {
    private static final String TAG = TarentoShoppingGuideAdapter.class.getSimpleName();
    private List<TarentoShoppingGuide> data = new ArrayList<>();
    private Context context;
    private Intent intent = new Intent();
    private int w;

    public TarentoShoppingGuideAdapter(Context context, List<TarentoShoppingGuide> data, int w) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.data = data == null ? new ArrayList<TarentoShoppingGuide>() : data;
        this.w = w;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so an id names a slot, not a particular entry, once the list
        // changes.
        return position;
    }

    /**
     * Replaces the list reference; notifyDataSetChanged makes the attached list ask for the count
     * and rows again.
     */
    public void setData(List<TarentoShoppingGuide> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final TarentoShoppingGuide guide = data.get(position);
        // A recycled row already carries its ViewHolder as its tag, so the child lookups happen
        // once per inflated row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_tarento_shopping_guide, null);
            holder = new ViewHolder();
            holder.nick_name = (TextView) convertView.findViewById(R.id.tv_nick_name);
            holder.goodnum = (TextView) convertView.findViewById(R.id.tv_goodnum);
            holder.personal_sign = (TextView) convertView.findViewById(R.id.tv_personal_sign);
            holder.topicnum = (TextView) convertView.findViewById(R.id.tv_topicnum);
            holder.head_url = (CircularImageView) convertView.findViewById(R.id.iv_hader_url);
            holder.cover_image = (ImageView) convertView.findViewById(R.id.iv_cover_image);
            holder.layout_image_ = (LinearLayout) convertView.findViewById(R.id.layout_image_);
            holder.layout_had = (LinearLayout) convertView.findViewById(R.id.layout_had);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nick_name.setText(guide.getNick_name());
        holder.personal_sign.setText(guide.getPersonal_sign());
        ImageHelper.getInstance().displayImage(guide.getHead_url(), holder.head_url);
        ImageHelper.getInstance().displayImage(guide.getCover_image(), holder.cover_image);
        holder.topicnum.setText(guide.getTopicnum());
        // Listeners are set on every bind because recycled rows would otherwise keep the handlers
        // attached for an earlier position.
        holder.topicnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showMessage(context, "评论+1");
            }
        });
        holder.goodnum.setText(guide.getGoodnum());
        holder.goodnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showMessage(context, "点赞+1");
            }
        });

        // For a screen width of 1080 this gives 1080 / 2 - 20 = 520, which is used as both the
        // cover's side and its height.
        int width = ScreenUtils.getScreenWidth(context) / 2 - 20;
        holder.cover_image.setMinimumWidth(width);
        holder.cover_image.setMinimumHeight(width);
        holder.cover_image.setMaxWidth(width);
        holder.cover_image.setMaxHeight(width);
        ViewGroup.LayoutParams layoutParams1 = holder.cover_image
                .getLayoutParams();
        // The width follows the parent while the height is fixed to the computed side.
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams1.height = width;
        holder.cover_image.setLayoutParams(layoutParams1);
        FrameLayout.LayoutParams layout_had = (FrameLayout.LayoutParams) holder.layout_had
                .getLayoutParams();
        // The avatar row starts 38 above the cover's bottom edge so it overlaps it; with a side of
        // 520 the top margin is 482.
        layout_had.topMargin = width - 38;

        holder.head_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The one intent held by the adapter is reused on each tap, and its userId extra
                // is overwritten with the tapped entry's tp_id.
                intent.setClass(context, UserDetailActivity.class);
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("userId", guide.getTp_id());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the child views found at inflation, so rebinding a recycled row needs no further
     * findViewById calls.
     */
    class ViewHolder {
        TextView nick_name, goodnum, personal_sign, topicnum;
        CircularImageView head_url;
        ImageView cover_image;
        LinearLayout layout_image_, layout_had;
    }

}
