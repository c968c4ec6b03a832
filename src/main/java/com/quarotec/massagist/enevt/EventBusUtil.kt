/*
 * Wraps the default EventBus so every caller shares one bus; subscribers register, receive posted
 * MessageEvents, then unregister.
 */
package com.quarotec.massagist.enevt

import org.greenrobot.eventbus.EventBus

object EventBusUtil {

    fun registerEvent(subscriber: Any) {
        EventBus.getDefault().register(subscriber)
    }

    fun unregisterEvent(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }


    fun sendEvent(messageEvent: MessageEvent) {
        EventBus.getDefault().post(messageEvent)
    }
}
