/*
 * Mirrors a nested response in which data holds rows. Each row carries a content type, a top flag,
 * text, a thumbnail and an original photo. Only show has a setter, which gives each row a local
 * expand state separate from the server fields.
 */
package com.welridex.alliance.entity;

import java.util.List;

/**
 * 精选朋友圈
 */
public class FriendCircleBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private int contentType;//1 图文，2 视频，其他 纯文字
            private int isTop;//1 置顶
            private String content;
            private String thumbPhoto;
            private String originalPhoto;
            /**
             * Defaults to false, so a row starts collapsed unless something sets it.
             */
            private boolean show;//是否展开全文

            public int getContentType() {
                return contentType;
            }

            public int getIsTop() {
                return isTop;
            }

            public String getContent() {
                return content;
            }

            public String getThumbPhoto() {
                return thumbPhoto;
            }

            public String getOriginalPhoto() {
                return originalPhoto;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }
        }
    }
}
