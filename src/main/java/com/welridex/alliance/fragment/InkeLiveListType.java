/*
 * Gson type token capturing List<InkeLiveBean>, so a JSON array parses into typed live entries.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.InkeLiveBean;

import java.util.List;

class InkeLiveListType extends TypeToken<List<InkeLiveBean>>
{

    final InkeHotFragment owner;

    InkeLiveListType(InkeHotFragment owner)
    {
        super();
        this.owner = owner;
    }
}
