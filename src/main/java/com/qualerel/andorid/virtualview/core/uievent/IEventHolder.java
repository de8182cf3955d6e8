/*
 * A receiver that can also resolve another receiver from a target name.
 */
package com.qualerel.andorid.virtualview.core.uievent;

public interface IEventHolder extends IEventReceiver {
    IEventReceiver findEventReceiver(String targetName);
}
