package com.quarotec.massagist.enevt

//事件传递基类
open class MessageEvent {

}
