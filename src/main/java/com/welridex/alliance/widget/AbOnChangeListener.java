/*
 * Callback that reports a change as a single int index.
 */
package com.welridex.alliance.widget;

public interface AbOnChangeListener {
    void onChange(int index);
}
