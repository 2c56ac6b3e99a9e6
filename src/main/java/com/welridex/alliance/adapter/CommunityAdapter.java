/*
 * Backs a list of community posts, one row per post. Each row shows an image that is as tall as
 * half the screen width, plus the post description. A view holder lets recycled rows skip the view
 * lookups. The list passed in is the one the adapter reads and appends to, so addModels and
 * getModels act on the caller's own list.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.CommunityModel;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.ScreenUtils;

import java.util.List;

public class CommunityAdapter extends BaseAdapter {

	public CommunityAdapter(List<CommunityModel> models,Context context) {
		 this.models=models;
		 this.context=context;
		 inflater= LayoutInflater.from(context);
	}
	 private List<CommunityModel> models;
	 private Context context;
	 private LayoutInflater inflater;
	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int i) {
		return models.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the layout_ attributes on the row's root element
			// are not applied.
			convertView = inflater.inflate(R.layout.adapter_community, null);

			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.iv_context);
			holder.text = (TextView) convertView.findViewById(R.id.tv_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		CommunityModel model= models.get(i);
		if(model!=null)
		{

			// Half the screen width becomes the image height while its width fills the row. For
			// example, a 1080-pixel screen gives 540-pixel-tall images.
			int width=ScreenUtils.getScreenWidth(context)/2;
			holder.image.setMinimumWidth(width);
			holder.image.setMinimumHeight(width);//设置最小高度
			holder.image.setMaxWidth(width);
			holder.image.setMaxHeight(width);
			ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = width;
			holder.image.setLayoutParams(lp);
			holder.text.setText(model.getDescriptions());
			ImageLoader.getInstance().display(model.getImage(),holder.image);
		}

		return convertView;
	}

	static class ViewHolder {
		ImageView image;
		TextView text;
	}

	/**
	 * Null input is ignored. Otherwise the items are appended to the shared list and the view
	 * refreshes; an empty list still triggers a refresh.
	 */
	public void addModels(List<CommunityModel> morModels)
	{
		if(morModels!=null)
		{
			models.addAll(morModels);
			notifyDataSetChanged();
		}
	}

	public List<CommunityModel> getModels() {
		return models;
	}
}
