/*
 * Gson type token for Result<List<AdImg>>: subclassing TypeToken keeps the generic argument
 * available at runtime for AdImgCallback's parse.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.AdImg;
import com.welridex.alliance.entity.Result;

import java.util.List;

class AdImgListType extends TypeToken<Result<List<AdImg>>> {
    AdImgListType(AdImgCallback adImgCallback)
    {
        owner=adImgCallback;
    }
    final AdImgCallback owner;
}
