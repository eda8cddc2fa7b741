package com.syvovan.park.user.entity.event;

/**
 * Carries one flag string, stored unchanged. Null is accepted.
 */
public class UploadAvatarEvent extends BaseEvent {
    private String flag;

    public UploadAvatarEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
