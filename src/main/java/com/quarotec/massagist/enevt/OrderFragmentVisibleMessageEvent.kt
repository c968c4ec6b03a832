package com.quarotec.massagist.enevt

//订单页面状态变化
class OrderFragmentVisibleMessageEvent(val hidden: Boolean) : MessageEvent()
