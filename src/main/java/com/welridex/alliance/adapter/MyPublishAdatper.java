/*
 * Lists the current user's posts and replies inside a fragment, each row with time, content, a
 * non-clickable image grid, a reply toggle and a delete action. Rows whose parent topic id is
 * empty or "0" are shown as posts with their title; any other parent id makes them replies with no
 * title. Deleting asks for confirmation in a dialog, then posts a signed request; on success the
 * entry leaves both the adapter's list and the local Topic table. The reply control hands its
 * row's topic back to the fragment, which owns the reply box.
 */
package com.welridex.alliance.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.fragment.MyPublishFragment;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.DensityUtils;
import com.welridex.alliance.util.JsonUtils;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;
import com.welridex.alliance.widget.NoScrollGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的发帖页面 adatpter
 * 
 */
public class MyPublishAdatper extends BaseAdapter {
	
	/**
	 * Icons for post rows (drawable_fa) and reply rows (drawable_hui), loaded once in the
	 * constructor.
	 */
	private Drawable drawable_fa,drawable_hui;
	private int del_index;
	/**
	 * Owning fragment; its activity must already be attached when the constructor runs, because
	 * the inflater and drawables come from it.
	 */
	private 	MyPublishFragment ctx;
    private List<MyTopic> data;
    /**
     * Overwritten by every getView call, so it only holds the row currently being bound; click
     * handlers read their own row from tags or captured positions instead.
     */
    private MyTopic item;
    private LayoutInflater inflater;
   
    public MyPublishAdatper(MyPublishFragment ctx, List<MyTopic> data)
    {
    	this.ctx=ctx;
    	this.data=data;
    	inflater = LayoutInflater.from(ctx.getActivity());
    	drawable_hui= ctx.getActivity().getResources().getDrawable(R.drawable.my_ico1);
    	drawable_fa=  ctx.getActivity().getResources().getDrawable(R.drawable.my_ico2);
    	 /// 这一步必须要做,否则不会显示.
    	 drawable_hui.setBounds(0, 0, drawable_hui.getMinimumWidth(), drawable_hui.getMinimumHeight());
    	 drawable_fa.setBounds(0, 0, drawable_fa.getMinimumWidth(), drawable_fa.getMinimumHeight());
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
		return position;
	}
   /**
    * Replaces the list reference, so later addAllData calls append to this new list.
    */
   public void setData(List<MyTopic> data)
   {
	   this.data=data;
	   notifyDataSetChanged();
   }

   /**
    * Appends to whatever list the adapter holds, which may be the same list the caller passed to
    * the constructor or to setData.
    */
   public void addAllData(List<MyTopic> data)
   {
	   this.data.addAll(data);
	   notifyDataSetChanged();
   }
   
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		item = data.get(position);
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = inflater.inflate(R.layout.item_my_topic, null);
			viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
			viewHolder.tv_comment = (TextView) view.findViewById(R.id.tv_comment);
			viewHolder.tv_del = (TextView) view.findViewById(R.id.tv_del);
			viewHolder.tv_com = (TextView) view.findViewById(R.id.tv_com);
			viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			viewHolder.tv_type = (TextView) view.findViewById(R.id.tv_type);
			viewHolder.tv_img_number = (TextView) view.findViewById(R.id.tv_img_number);
			viewHolder.gv=(NoScrollGridView) view.findViewById(R.id.gv);
			// The nested grid is disabled and not clickable, so it does not react to touches on
			// the row.
			viewHolder.gv.setClickable(false);
			viewHolder.gv.setPressed(false);
			viewHolder.gv.setEnabled(false);
			viewHolder.ly_add=(LinearLayout) view.findViewById(R.id.ly_add);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		viewHolder.tv_img_number.setVisibility(View.GONE);
		viewHolder.ly_add.setVisibility(View.GONE);
		// A 19-character time loses its first 5 and last 3 characters, keeping the middle 11;
		// other lengths are shown as they are, and an empty value shows nothing.
		String s=item.getCreate_time();
		viewHolder.tv_time.setText(TextUtils.isEmpty(s) ? "" : s.length()==19? s.substring(5, s.length()-3) :s);
		viewHolder.tv_com.setText(item.getContent());
		// A new image adapter is set on each bind, so a recycled row never keeps the previous
		// topic's images.
		viewHolder.gv.setAdapter(new ImageNoClickGridAdapter(ctx.getActivity(),item.getImageArray()));
		viewHolder.tv_img_number.setVisibility(View.GONE);
		
		 if(TextUtils.isEmpty(item.getParent_topic_id()))
		 {
			 viewHolder.tv_title.setVisibility(View.VISIBLE);
			 viewHolder.tv_type.setText("我的发帖");
			 viewHolder.tv_title.setText(""+item.getTitle());
			 viewHolder.tv_type.setCompoundDrawables(drawable_fa, null, null, null);
		 }else {
			 // A parent id of "0" is treated like an empty one: the row is a top-level post and
			 // gets its title.
			 if(item.getParent_topic_id().equals("0"))
			 {
				 viewHolder.tv_title.setVisibility(View.VISIBLE);
				 viewHolder.tv_title.setText(""+item.getTitle());
				 viewHolder.tv_type.setText("我的发帖");
				 viewHolder.tv_type.setCompoundDrawables(drawable_fa, null, null, null);
			 }else {
				   viewHolder.tv_title.setVisibility(View.GONE);
				   viewHolder.tv_type.setText("我的回帖");
				   viewHolder.tv_type.setCompoundDrawables(drawable_hui, null, null, null);
			 }
		 }
		
		 // Puts 5 dp, converted to pixels for this device, between the type icon and its text.
		 viewHolder.tv_type.setCompoundDrawablePadding(DensityUtils.dp2px(ctx.getContext(), 5));

		 // The row's topic rides on the view's tag so the click handler gets this row's topic, not
		 // the shared item field.
		 viewHolder.tv_comment.setTag(item);
		 viewHolder.tv_comment.setOnClickListener(new View.OnClickListener() {
			 
				@Override
				public void onClick(View v) {
					MyTopic item = (MyTopic) v.getTag();
					   ctx.toggleReplyBox(item);
				}
			});
		 
		 viewHolder.tv_del.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The position is captured at bind time; send reads data at that index only after
				// the user confirms.
				del( position);
			}
		});
		 viewHolder.ly_add.removeAllViews();
		return view;
	}
	/**
	 * Builds a confirm dialog; only the positive button goes on to send, and the negative one does
	 * nothing beyond closing.
	 */
	protected void del(final int position) {
		AlertDialog.Builder dilog = new AlertDialog.Builder(ctx.getActivity());
		dilog.setTitle("删除消息");
		dilog.setMessage("确定删除");
		dilog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				send(position);
			}
		});
		dilog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dilog.show();
	}
	
	/**
	 * On server success the row of the deleted topic is removed, the list refreshes and the cached Topic
	 * with the same id is deleted from the local database. A server failure shows its message, and
	 * a response that cannot be parsed is routed to onErrorResponse.
	 */
	private  void send(int positon) {
		// The topic and its id are captured now, so the callback acts on this object even if the
		// list changes before the response arrives.
		final MyTopic del_item = data.get(positon);
		final String del_id=del_item.getTopic_id();
		del_index = positon;
		Map<String, String> map = new HashMap<>();
		// The request carries a single parameter built by Signer.sign from the current user id
		// and the topic id.
		map.put("md5deleteTopic",Signer.sign( MyApplication.currentUser.getUser_id() ,del_id)  );
		VolleyUtils.ResultWatcher resultWatcher = new VolleyUtils.ResultWatcher() {
			@Override
			public void onResopnse(String response) {
				try {
					Result result = JsonUtils.getObject(response,
							new TypeToken<Result>() {
							}.getType());
					if (result.isSuccess()) {
						// Removes by object rather than by index, so positions that shifted while
						// the request was in flight do not remove the wrong row.
						data.remove(del_item);
						notifyDataSetChanged();
						LogUtil.i("myTest", "删除帖子:"+del_id);
						MyApplication.getDb().deleteById(Topic.class, del_id);
						ToastUtils.showMessage(ctx.getActivity(), "删除成功");
					} else {
						ToastUtils.showMessage(ctx.getActivity(), result.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					this.onErrorResponse("数据格式异常");
				}

			}

			@Override
			public void onErrorResponse(String errorMsg) {
				ToastUtils.showMessage(ctx.getActivity(), errorMsg);
			}
		};
		VolleyUtils.sendPostRequest(ctx.getActivity(),"http://api.example/ttt/UserEvent/deleteTopic", map, resultWatcher);
	}
	
	public List<MyTopic> getData() {
		return data;
	}
	class ViewHolder {
		 public TextView tv_name;
		 public TextView tv_time;
		 public TextView tv_time2;
		 public TextView tv_com;
		 public TextView tv_comment;
		 public TextView tv_comtent,tv_del;
		 public TextView tv_title ,tv_type,tv_img_number;
		 public View view_sub;
		 public NoScrollGridView gv;
		 public LinearLayout ly_add;
	}

  
 
}
