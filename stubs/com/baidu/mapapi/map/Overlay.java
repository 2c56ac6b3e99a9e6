// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Overlay): a map renderer whose native libraries don't load on the JVM.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    boolean visible = true;
    Bundle extraInfo;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
