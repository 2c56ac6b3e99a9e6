/*
 * Lists system messages and lets the user delete one after confirming. Each bind gives the delete
 * view a DeleteMessageClickListener for that position, which opens showDeleteDialog; the dialog's
 * positive button calls send, which records pendingPosition and posts a signed request behind a
 * progress dialog. DeleteMessageResponseListener then removes the row at pendingPosition,
 * refreshes the list and toasts through the context field, so the two classes share that state.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.SystemMassage;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

public class SystemMessageAdapter extends BaseListAdapter<SystemMassage> {

    private LayoutInflater inflater;
    Context context;
    private SystemMassage currentMessage;
    /**
     * Holds only the latest position passed to send; the reply handler deletes whichever row it
     * names when the response arrives.
     */
    int pendingPosition;
    /**
     * One listener instance serves every delete request from this adapter.
     */
    VolleyUtils.ResponseCallback responseListener = new DeleteMessageResponseListener(this);

    public SystemMessageAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Overwritten on every bind, so it only refers to the row currently being bound.
        currentMessage = getItemAt(position);
        SystemMessageViewHolder holder;

        if (null == convertView) {
            holder = new SystemMessageViewHolder();
            convertView = inflater.inflate(R.layout.item_sys_msg, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.deleteView = (TextView) convertView.findViewById(R.id.tv_del);
            holder.commentView = (TextView) convertView.findViewById(R.id.tv_com);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.addLayout = (LinearLayout) convertView
                    .findViewById(R.id.ly_add);
            holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.ly_group);
            holder.stateView = convertView.findViewById(R.id.iv_state);
            convertView.setTag(holder);
        } else {
            holder = (SystemMessageViewHolder) convertView.getTag();
        }

        holder.nameView.setText(currentMessage.getTelnum());
        holder.timeView.setText(currentMessage.getCreate_time());
        holder.commentView.setText(currentMessage.getMsg());
        // The state view shows only for status 0; it is set on both branches, so recycled rows
        // stay correct.
        holder.stateView.setVisibility(currentMessage.getStatus() == 0 ? View.VISIBLE : View.GONE);

        // A new listener on each bind keeps the captured position in step with recycled rows.
        holder.deleteView.setOnClickListener(new DeleteMessageClickListener(this, position));
        return convertView;
    }

    protected void showDeleteDialog(int position) {
        AlertDialog.Builder acceptDeleteDialog = new AlertDialog.Builder(context);
        acceptDeleteDialog.setTitle("删除消息");
        acceptDeleteDialog.setMessage("确定删除");
        acceptDeleteDialog.setPositiveButton("确定", new MessageConfirmDeleteListener(this, position));
        acceptDeleteDialog.setNegativeButton("取消", new MessageCancelDeleteListener(this));
        acceptDeleteDialog.show();
    }

    final void send(int position) {
        pendingPosition = position;
        Map<String, String> params = new HashMap<>();
        // The message id is turned into a string with + "" before signing, e.g. id 42 becomes
        // "42".
        params.put("md5deleteSystemSms", Signer.sign(getItemAt(position).getSms_id() + ""));
        VolleyUtils.postWithDialog(context, "http://server.example/ttt/VideoEvent/deleteSystemSms", params,
                responseListener);
    }

    class SystemMessageViewHolder {
        public TextView timeView;
        public View stateView;
        public TextView deleteView;
        public TextView commentView;
        public TextView nameView;
        public LinearLayout addLayout;
        public LinearLayout groupLayout;
    }
}
