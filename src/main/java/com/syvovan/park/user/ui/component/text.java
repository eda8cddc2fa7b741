package com.syvovan.park.user.ui.component;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class text {
}
