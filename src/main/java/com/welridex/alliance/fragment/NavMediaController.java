/*
 * MediaController built from the given context that also keeps a reference to its NavFragment2; it
 * adds no behaviour of its own.
 */
package com.welridex.alliance.fragment;

import android.content.Context;
import android.widget.MediaController;

class NavMediaController extends MediaController{

    final NavFragment2 fragment;
    NavMediaController(NavFragment2 fragment, Context context){
        super(context);
        this.fragment=fragment;
    }
}
