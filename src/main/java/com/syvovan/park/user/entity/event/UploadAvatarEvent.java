/*
 * Carries one string flag, set at construction and read through getFlag.
 */
package com.syvovan.park.user.entity.event;

public class UploadAvatarEvent extends BaseEvent {
    private String flag;

    public UploadAvatarEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
