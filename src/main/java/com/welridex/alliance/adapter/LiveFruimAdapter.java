/*
 * Lists LiveFruimModel items with a title, an introduction and an image, and by default shows at
 * most the first three. The isThree flag lifts that cap. getCount reads the flag on every call, so
 * a new value takes effect the next time the list asks for its count.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.entity.LiveFruimModel;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.view.MyImageView;

public class LiveFruimAdapter extends MyBaseAdapter<LiveFruimModel>
{

    /**
     * When true, getCount returns every item; when false, it returns no more than 3.
     */
    private Boolean isThree = false;

    public Boolean getThree()
    {
        return isThree;
    }

    public void setThree(Boolean three)
    {
        isThree = three;
    }

    /**
     * Returns null and id 0 for every position, so callers cannot get items through getItem.
     */
    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public int getCount()
    {
        // Example: with 5 items, getCount returns 3 unless isThree is true, in which case it
        // returns 5. With 2 items it returns 2 either way.
        if (super.getCount() <= 3 || isThree == true)
            return super.getCount();
        else
            return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Reads the base class's mData directly. Since position stays below getCount, only the
        // first three items are bound while the cap is on.
        LiveFruimModel bean = mData.get(position);
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(
                    AppActivityManager.getInstance().getTopActivity(), R.layout.item_live_fruim, null);
            holder.introduce = (TextView) convertView
                    .findViewById(R.id.item_live_fruim_introduce);
            holder.image = (MyImageView) convertView
                    .findViewById(R.id.item_live_fruim_image);
            holder.title = (TextView) convertView.findViewById(R.id.item_live_fruim_title);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.title.setText(bean.getTitle());
        holder.introduce.setText(bean.getIntroduce());
        // setRatio runs on every bind, not only when the row is inflated.
        holder.image.setRatio(0.5625f);
        ImageHelper.getInstance().displayImage(bean.getImgUrl(), holder.image);

        return convertView;
    }

    class Holder
    {
        TextView introduce;
        MyImageView image;
        TextView title;
    }
}
