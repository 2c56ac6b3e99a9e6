package com.welridex.alliance.base;

public interface ValueCallback2<T> {
    void setPresenter(T t);
}
