/*
 * Callback that reports a click as a single int index.
 */
package com.welridex.alliance.widget;

public interface AbOnItemClickListener {
    void onClick(int index);
}
