/*
 * Base for components that get the service through attach; the protected field starts null.
 */
package com.cyviren.vdrivo;

public abstract class ServiceAwareComponent
{
    protected VDrivoService service = null;

    public abstract void attach(final VDrivoService service);
}
