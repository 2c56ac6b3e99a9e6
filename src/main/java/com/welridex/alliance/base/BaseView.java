/*
 * Lets a view receive its presenter through setPresenter, typed by T.
 */
package com.welridex.alliance.base;

public interface BaseView<T> {
    void setPresenter(T t);
}
