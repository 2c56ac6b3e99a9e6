/*
 * Captures the generic type Result<List<AdImg>> for Gson, so JSON text can be parsed into a result
 * that wraps a list of AdImg entries.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.AdImg;
import com.welridex.alliance.entity.Result;

import java.util.List;

class AdImgListTypeToken extends TypeToken<Result<List<AdImg>>> {
	final NewProductAdImgCallback outer;
	AdImgListTypeToken(NewProductAdImgCallback outer){
		this.outer=outer;
	}
}
