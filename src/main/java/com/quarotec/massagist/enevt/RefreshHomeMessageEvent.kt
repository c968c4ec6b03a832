package com.quarotec.massagist.enevt

//刷新首页
class RefreshHomeMessageEvent : MessageEvent()
