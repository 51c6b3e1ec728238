/*
 * Declares a single callback with no arguments and no result, invoked through run().
 */
package com.cyviren.carspirit.common.ui;

public interface Callback2 {
    void run();
}
