/*
 * Generic envelope for list responses in which T is the element type of elementLst; it is
 * Serializable along with its nested Data.
 */
package com.welridex.alliance.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 直播接口返回：resultCode 为 "0" 时成功，data 中 elementLst 为列表数据，statusCode 为审核状态
 */
public class LoveBirdResult<T> implements Serializable {
    private String resultCode;
    private Data<T> data;

    public String getResultCode() {
        return resultCode;
    }

    public Data<T> getData() {
        return data;
    }

    /**
     * Inner, non-static class, so each Data belongs to an enclosing LoveBirdResult, and its own T
     * shadows the outer T, making the two type parameters independent.
     */
    public class Data<T> implements Serializable {
        private String statusCode;
        private List<T> elementLst;

        public String getStatusCode() {
            return statusCode;
        }

        /**
         * The only setter in this envelope, letting callers overwrite the status string.
         */
        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public List<T> getElementLst() {
            return elementLst;
        }
    }
}
