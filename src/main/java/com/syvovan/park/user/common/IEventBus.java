package com.syvovan.park.user.common;

/**
 * @Title: IEventBus
 * @Package com.syvovan.park.user.common
 */
public interface IEventBus {

}
