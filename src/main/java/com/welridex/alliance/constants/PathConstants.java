package com.welridex.alliance.constants;

import com.welridex.alliance.util.FileUtils;

/**
 * 存放文件路径
 */
public interface PathConstants {

    // 根目录
    final String rootDir = FileUtils.getExternalStoragePath() + "/shishe/";

}
