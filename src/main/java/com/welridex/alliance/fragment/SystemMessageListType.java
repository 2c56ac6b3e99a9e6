/*
 * Gson type token capturing Result<List<SystemMassage>>, so the message reply's data parses into a
 * typed list of messages rather than raw maps.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SystemMassage;

import java.util.List;

class SystemMessageListType extends TypeToken<Result<List<SystemMassage>>>
{

    final HomeMessageCountCallback owner;

    SystemMessageListType(HomeMessageCountCallback owner)
    {
        super();
        this.owner = owner;
    }
}
