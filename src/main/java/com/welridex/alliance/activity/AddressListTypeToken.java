/*
 * Carries the full generic type Result<List<SelectAddress>> so that the JSON parser can rebuild
 * the nested list element type.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SelectAddress;

import java.util.List;

class AddressListTypeToken extends TypeToken<Result<List<SelectAddress>>> {

    final AddressListCallback outer;

    AddressListTypeToken(AddressListCallback addressListCallback) {
        this.outer = addressListCallback;
    }
}
