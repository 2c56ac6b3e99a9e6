/*
 * Gson TypeToken that carries the generic type Result of List of FruitCurrency, which a plain
 * class literal cannot express, for FruitCurrencyResponseHandler; the handler reference is stored
 * but not read here.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.FruitCurrency;
import com.welridex.alliance.entity.Result;

import java.util.List;

class FruitCurrencyTypeToken extends TypeToken<Result<List<FruitCurrency>>>
    {
        final FruitCurrencyResponseHandler fruitCurrencyResponseHandler;
        FruitCurrencyTypeToken(FruitCurrencyResponseHandler fruitCurrencyResponseHandler)
        {
            this.fruitCurrencyResponseHandler = fruitCurrencyResponseHandler;
        }
    }
