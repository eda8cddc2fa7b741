package com.syvovan.park.user.entity.event;

/**
 * @Title: BaseEvent
 * @Package com.syvovan.park.user.entity.event
 */
public class BaseEvent {

    public BaseEvent() {
    }
}
