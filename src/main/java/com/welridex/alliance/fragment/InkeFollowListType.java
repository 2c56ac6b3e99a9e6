/*
 * Gson type token for a List of InkeFollowBean, letting the follow fragment parse a JSON array
 * into typed beans.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.InkeFollowBean;

import java.util.List;

class InkeFollowListType extends TypeToken<List<InkeFollowBean>>
{

    final InkeFollowFragment owner;

    InkeFollowListType(InkeFollowFragment owner)
    {
        super();
        this.owner = owner;
    }
}
