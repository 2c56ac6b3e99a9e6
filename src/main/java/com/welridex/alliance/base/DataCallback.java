/*
 * Generic callback that receives a single value, a text message or a list.
 */
package com.welridex.alliance.base;

import java.util.List;

public interface DataCallback<T> {
    void onSuccess(T value);
    void onText(String text);
    void onList(List<T> list);
}
