package org.anddev.andengine.d.a;

/**
 * Stand-in for the engine's modifier listener.
 */
public interface g {
  /** The modifier has finished on pItem. */
  void a(org.anddev.andengine.h.a.e pModifier, Object pItem);

  /** The modifier has started on pItem. */
  void b(org.anddev.andengine.h.a.e pModifier, Object pItem);
}
