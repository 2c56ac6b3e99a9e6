/*
 * Shows spokesman entries with an image, a status label and counts, plus a per-row delete button
 * while delete mode is on. toggleDeleteMode flips a flag and redraws; getView shows or hides each
 * button from that flag and tags the button with its row position. The adapter is every button's
 * click listener: it reads the tag, looks up the entry and asks HttpClieny to delete its product
 * id, passing a DeleteSpokesmanCallBack that removes the row on success.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.SpokesmanCommodityBean;
import com.welridex.alliance.util.ImageLoader;

public class SpokesmanVideoAdapter extends BaseListAdapter<SpokesmanCommodityBean> implements View.OnClickListener {

    /**
     * Starts false, so the buttons stay hidden until the first toggle.
     */
    private boolean deleteMode;

    public SpokesmanVideoAdapter() {
        super();
    }

    public void toggleDeleteMode() {
        deleteMode = !deleteMode;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpokesmanCommodityBean bean = items.get(position);
        SpokesmanViewHolder holder;
        if (null == convertView) {
            holder = new SpokesmanViewHolder();
            convertView = View.inflate(MyApplication.getInstance(), R.layout.item_spokesman_video, null);
            holder.videoImage = (ImageView) convertView.findViewById(R.id.iv_spokesman_video_img);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_spokesman_video_desc);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_spokesman_video_name);
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_spokesman_video_number);
            holder.apprenticeNumberView = (TextView) convertView.findViewById(R.id.tv_spokesman_video_apprentice_number);
            holder.incomeView = (TextView) convertView.findViewById(R.id.tv_spokesman_video_income);
            holder.deleteButton = convertView.findViewById(R.id.iv_spokesman_delete_video);
            // Set once per inflated row; the position comes from the tag refreshed on each bind,
            // so a recycled row reports the right entry.
            holder.deleteButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (SpokesmanViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().display(bean.getImage(), holder.videoImage);

        if (deleteMode) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        // Retagged on every bind because recycled views move between positions.
        holder.deleteButton.setTag(position);

        String status = bean.getStatus();
        // Made visible first because a recycled row may have hidden it.
        holder.statusView.setVisibility(View.VISIBLE);
        // Status codes: "0" under review, "1" published, "3" one hour left before removal; any
        // other value hides the label.
        if (status.equals("0")) {
            holder.statusView.setText("审核中");
        } else if (status.equals("1")) {
            holder.statusView.setText("已发布");
        } else if (status.equals("3")) {
            holder.statusView.setText("还有一小时下架");
        } else {
            holder.statusView.setVisibility(View.GONE);
        }
        holder.nameView.setText(bean.getName());
        // The labels read published videos, apprentices taken and share income, each followed by
        // the raw value.
        holder.numberView.setText("发布视频：" + bean.getVedionum());
        holder.apprenticeNumberView.setText("已收徒弟：" + bean.getTudinum());
        holder.incomeView.setText("分成收入：" + bean.getMoneynum());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer that getView stored in the tag.
        int position = (int) v.getTag();
        SpokesmanCommodityBean bean = getItemAt(position);
        HttpClieny.getInstance().deleteUserSpokesman(bean.getProduct_id(), new DeleteSpokesmanCallBack(this, position));
    }

    class SpokesmanViewHolder {
        ImageView videoImage;
        TextView statusView, nameView, numberView, apprenticeNumberView, incomeView;
        View deleteButton;
    }
}
