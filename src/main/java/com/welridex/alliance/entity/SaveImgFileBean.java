/*
 * Mutable pair of a File and a flag, both set only through setters; exiext reads false until set.
 */
package com.welridex.alliance.entity;

import java.io.File;

/**
 * 保存到本地的图片，exiext 表示文件是否已存在
 */
public class SaveImgFileBean {
    private File file;
    private boolean exiext;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isExiext() {
        return exiext;
    }

    public void setExiext(boolean exiext) {
        this.exiext = exiext;
    }
}
