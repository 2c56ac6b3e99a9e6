/*
 * Generic list envelope like LoveBirdResult but with no result or status code; its Data is static,
 * so the inner T is separate from the outer T.
 */
package com.welridex.alliance.entity;

import java.util.List;

public class LoveBirdsLiveResult<T> {

    private Data<T> data;

    public Data<T> getData() {
        return data;
    }

    public static class Data<T> {

        private List<T> elementLst;

        public List<T> getElementLst() {
            return elementLst;
        }
    }
}
