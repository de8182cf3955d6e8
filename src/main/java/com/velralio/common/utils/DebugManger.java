/*
 * Lazily created process-wide singleton that holds one DebugInterface set through
 * setDebugInterface.
 */
package com.velralio.common.utils;

public class DebugManger {

    private DebugInterface debugInterface;


    public void setDebugInterface(DebugInterface debugInterface) {
        this.debugInterface = debugInterface;
    }


    private static volatile DebugManger instance;

    private DebugManger() {

    }

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock ensure
     * one instance across threads.
     */
    public static DebugManger getInstance() {
        if (instance == null) {
            synchronized (DebugManger.class) {
                if (instance == null) {
                    instance = new DebugManger();
                }
            }
        }

        return instance;
    }
}
