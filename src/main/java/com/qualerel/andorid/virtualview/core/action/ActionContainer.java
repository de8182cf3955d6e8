/*
 * Stores action names parsed from a pipe-separated string and answers membership queries;
 * ActionDispatcher builds one container for its emit actions and one for its accept actions.
 */
package com.qualerel.andorid.virtualview.core.action;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *  事件容器
 */
public class ActionContainer implements IActionContainer {

  private ArrayList<String> actions;

  public ActionContainer(String actions) {
    this.actions = new ArrayList<>();
    register(actions);
  }

  public void register(String actions) {
    if (TextUtils.isEmpty(actions)) {
      return;
    }
    // split takes a regex, so the pipe is escaped; "a|b" gives [a, b], and repeated register calls
    // append, keeping duplicates.
    this.actions.addAll(Arrays.asList(actions.split("\\|")));
  }

  public boolean hasAction(String action) {
    return getActions().contains(action);
  }

  public ArrayList<String> getActions() {
    return actions;
  }
}
