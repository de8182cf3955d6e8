/*
 * Holds a map from string keys to IBombCreator classes; the constructor runs registerCreators once
 * when it is built.
 */
package com.qualerel.android.bombscreen.creator;

import java.util.HashMap;

public class BombScreenController {
    private HashMap<String, Class<? extends IBombCreator>> creatorClasses = new HashMap<>();

    public BombScreenController() {
        registerCreators();
    }

    private void registerCreators() {

    }
}
