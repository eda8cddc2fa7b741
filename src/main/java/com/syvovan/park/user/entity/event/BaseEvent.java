package com.syvovan.park.user.entity.event;

/**
 * @Title: BaseEvent
 * @Package com.syvovan.park.user.entity.event
 */
public class BaseEvent {

    /**
     * Common parent for event objects. It holds no state of its own.
     */
    public BaseEvent() {
    }
}
