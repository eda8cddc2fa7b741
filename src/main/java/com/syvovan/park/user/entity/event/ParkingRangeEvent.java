package com.syvovan.park.user.entity.event;

/**
 * @Title: ParkingRangeEvent
 * @Package com.syvovan.park.user.entity.event
 */
public class ParkingRangeEvent extends BaseEvent{

    /**
     * Public, and also returned by getFlag. The value is stored as given, null included.
     */
    public String flag;

    public ParkingRangeEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
