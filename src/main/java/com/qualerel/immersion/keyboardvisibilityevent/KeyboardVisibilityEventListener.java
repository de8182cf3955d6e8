/*
 * Callback told whether the keyboard is visible, invoked only when that state changes.
 */
package com.qualerel.immersion.keyboardvisibilityevent;

public interface KeyboardVisibilityEventListener {
    void onVisibilityChanged(boolean isOpen);
}
