package com.welridex.alliance.wxphoto;

import java.io.Serializable;

/**
 * A picture by its path, local or remote.
 */
public class ImageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String path;
}
