/*
 * Readiness test; the service stops itself when this reports false.
 */
package com.cyviren.vdrivo;

public abstract class ServiceStateCheck
{
    public abstract boolean isReady();
}
