package org.anddev.andengine.a.a;

/**
 * Stand-in for the engine's music manager.
 */
public class c extends org.anddev.andengine.a.d {
}
