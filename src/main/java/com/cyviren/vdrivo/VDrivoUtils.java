/*
 * Empty final class with no members.
 */
package com.cyviren.vdrivo;

public final class VDrivoUtils
{
}
