/*
 * Holds the DEBUG switch, a compile-time constant set to false.
 */
package com.sybeza;

public final class DebugFlags
{
    public static final boolean DEBUG = false;
}
