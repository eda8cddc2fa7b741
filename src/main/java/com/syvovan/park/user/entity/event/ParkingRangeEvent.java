/*
 * Carries a single string flag, readable through the public field or getFlag.
 */
package com.syvovan.park.user.entity.event;

/**
 * @Title: ParkingRangeEvent
 * @Package com.syvovan.park.user.entity.event
 */
public class ParkingRangeEvent extends BaseEvent{

    public String flag;

    public ParkingRangeEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
