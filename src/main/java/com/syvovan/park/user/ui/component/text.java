/*
 * Declares an empty public class with no fields or methods.
 */
package com.syvovan.park.user.ui.component;

public class text {
}
