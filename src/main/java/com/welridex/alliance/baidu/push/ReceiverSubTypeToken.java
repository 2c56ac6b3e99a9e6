/*
 * Gson TypeToken capturing MyPushMessageReceiver.PushMessage.Content so its full type can be
 * handed to JSON parsing.
 */
package com.welridex.alliance.baidu.push;

import com.google.gson.reflect.TypeToken;

class ReceiverSubTypeToken extends TypeToken<MyPushMessageReceiver.PushMessage.Content> {

    final MyPushMessageReceiver receiver;

    ReceiverSubTypeToken(MyPushMessageReceiver receiver) {
        this.receiver = receiver;
    }
}
