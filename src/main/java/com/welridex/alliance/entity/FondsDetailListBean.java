/*
 * The fund detail response: a success flag plus a list of DataBean rows, each holding time,
 * amount, status and description as strings.
 */
package com.welridex.alliance.entity;

import java.util.List;

/**
 * 资金明细
 */
public class FondsDetailListBean {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String create_time;
        private String amount;
        /**
         * Held as a string, so a value such as "2" falls under the cancelled case described here.
         */
        private String status;//0 待处理，1 已处理，其他 已取消
        private String descriptions;

        public String getCreate_time() {
            return create_time;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public String getDescriptions() {
            return descriptions;
        }
    }
}
