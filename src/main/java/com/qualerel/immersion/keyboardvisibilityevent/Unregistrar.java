/*
 * Handle whose unregister call detaches a previously attached listener.
 */
package com.qualerel.immersion.keyboardvisibilityevent;

public interface Unregistrar {
  void unregister();
}
