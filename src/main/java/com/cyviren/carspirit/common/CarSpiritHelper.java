/*
 * Empty final class with no members.
 */
package com.cyviren.carspirit.common;

public final class CarSpiritHelper {

}
