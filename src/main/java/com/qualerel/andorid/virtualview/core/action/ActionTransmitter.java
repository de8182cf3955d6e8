/*
 * Routes actions from one source dispatcher to a set of receiving dispatchers. The constructor
 * seeds actionMap with the source's emit actions, so the source's emit actions must be set before
 * the transmitter is built. Each added dispatcher then fills the map by pairing those emit keys
 * with its own accept actions. emit checks the source, translates the action through the map and
 * broadcasts the translated name to every registered dispatcher. Each of those dispatchers then
 * filters the name by its own accept list.
 */
package com.qualerel.andorid.virtualview.core.action;

import android.text.TextUtils;

import com.qualerel.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ActionTransmitter implements IActionAccept, IActionEmit {

  private ActionDispatcher source;
  private ArrayList<ActionDispatcher> dispatchers;
  private HashMap<String, String> actionMap;

  public ActionTransmitter(ActionDispatcher source) {
    this.dispatchers = new ArrayList<>();
    this.actionMap = new HashMap<>();
    this.source = source;
    initKeys();
  }

  public void initKeys() {
    if (source != null && source.emitContainer != null && source.emitContainer.getActions() != null) {
      for (String key : source.emitContainer.getActions()) {
        actionMap.put(key, null);
      }
    }
  }

  public void addDispatcher(ActionDispatcher dispatcher) {
    if (dispatchers.contains(dispatcher)) {
      return;
    }

    dispatchers.add(dispatcher);

    //建立action map
    int index = 0;
    // Keys and accept actions are paired by position, walking keys in HashMap iteration order;
    // with keys x then y and accept list [p], x maps to p and y keeps its earlier value. Each
    // later dispatcher can overwrite entries.
    for (String key : actionMap.keySet()) {
      if (dispatcher.acceptContainer != null &&
              index < ListUtils.size(dispatcher.acceptContainer.getActions())) {
        String value = dispatcher.acceptContainer.getActions().get(index++);
        if (!TextUtils.isEmpty(value)) {
          actionMap.put(key, value);
        }
      }
    }
  }

  @Override public void accept(String action) {
    for (ActionDispatcher dispatcher : dispatchers) {
      dispatcher.accept(action);
    }
  }

  @Override public boolean emit(String action) {
    if (source != null && source.emit(action)) {
      // An emit key that was never mapped still holds null, so null is broadcast.
      accept(actionMap.get(action));
    }
    // Returns true whether or not anything was forwarded.
    return true;
  }

}
