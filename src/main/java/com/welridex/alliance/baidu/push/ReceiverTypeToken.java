/*
 * Gson TypeToken capturing MyPushMessageReceiver.PushMessage, giving parsers that type through
 * getType.
 */
package com.welridex.alliance.baidu.push;

import com.google.gson.reflect.TypeToken;

class ReceiverTypeToken extends TypeToken<MyPushMessageReceiver.PushMessage> {

    final MyPushMessageReceiver receiver;

    ReceiverTypeToken(MyPushMessageReceiver receiver) {
        this.receiver = receiver;
    }

}
