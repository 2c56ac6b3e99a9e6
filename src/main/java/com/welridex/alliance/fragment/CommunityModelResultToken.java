/*
 * Gson TypeToken whose getType() yields Result<List<CommunityModel>>, keeping the list element
 * type for parsing. The listener field is stored but not read in this class.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.CommunityModel;
import com.welridex.alliance.entity.Result;

import java.util.List;

class CommunityModelResultToken extends TypeToken<Result<List<CommunityModel>>> {
    final CommunityFragmentsResponseListener listener;

    CommunityModelResultToken(CommunityFragmentsResponseListener communityFragmentsResponseListener) {
        this.listener = communityFragmentsResponseListener;
    }
}
