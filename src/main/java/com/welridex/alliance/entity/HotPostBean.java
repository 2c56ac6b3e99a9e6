/*
 * Holds today's hot posts under data. Each DataBean can be passed between Android components as a
 * Parcelable and sorted by its time field. writeToParcel and createFromParcel handle the same six
 * strings in the same order. That order must stay matched, or a round trip puts values into the
 * wrong fields.
 */
package com.welridex.alliance.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 今日热帖
 */
public class HotPostBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable, Comparable<DataBean> {
        private String topic_id;
        private String product_id;
        private String title;
        private String content;
        private String image;
        private String time;//发布至今的分钟数

        public String getTopic_id() {
            return topic_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getTime() {
            return time;
        }

        /** 按发布至今的分钟数排序，最新的在前 */
        @Override
        public int compareTo(DataBean other) {
            // Parses both time strings as longs and sorts ascending, so 5 minutes comes before 30.
            // Each time must be a numeric string, or parseLong throws.
            return Long.compare(Long.parseLong(time), Long.parseLong(other.time));
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(topic_id);
            dest.writeString(product_id);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(image);
            dest.writeString(time);
        }

        /**
         * Required by Parcelable so the platform can rebuild DataBean instances and arrays from a
         * Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                // Reads the fields back in exactly the order writeToParcel wrote them: topic_id
                // first and time last.
                DataBean bean = new DataBean();
                bean.topic_id = source.readString();
                bean.product_id = source.readString();
                bean.title = source.readString();
                bean.content = source.readString();
                bean.image = source.readString();
                bean.time = source.readString();
                return bean;
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
