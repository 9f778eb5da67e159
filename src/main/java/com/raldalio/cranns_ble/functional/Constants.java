/*
 * Declares an empty public class with no fields or methods.
 */
package com.raldalio.cranns_ble.functional;

public class Constants {

}
