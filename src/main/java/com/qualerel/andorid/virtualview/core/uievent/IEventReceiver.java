package com.qualerel.andorid.virtualview.core.uievent;

/**
 * A single callback taking one string; both event containers call it when dispatching.
 */
public interface IEventReceiver {
    void onReceive(String eventName);
}
