/*
 * Turns an incoming event into calls on a single receiver. setAttribute splits the comma-separated
 * value of key -797722523 and appends the names to the list for the click event. dispatchEvent
 * passes each stored name, not the event name, to receiver.onReceive.
 */
package com.qualerel.andorid.virtualview.core.uievent;

import com.libra.TextUtils;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.qualerel.andorid.virtualview.core.attribute.IAttributeParser;
import com.qualerel.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * @description：事件响应容器
 */
public class ReceiverContainer implements IAttributeParser {
    private HashMap<String, ArrayList<String>> eventTargets = new HashMap<>();
    private IEventReceiver receiver;

    private void addEventNames(String eventName, String[] targetNames) {
        ArrayList<String> names = eventTargets.get(eventName);
        if (names == null) {
            names = new ArrayList<String>();
            eventTargets.put(eventName, names);
        }
        // Duplicates are kept, and repeated calls append. For example, "x,x" makes one dispatch
        // call onReceive("x") twice.
        Collections.addAll(names, targetNames);
    }

	/**
     * @param eventName 事件名
	 * @description 接收到事件，进行分发
	 */
	public void dispatchEvent(String eventName) {
					ArrayList<String> targets = eventTargets.get(eventName);
					if (!ListUtils.isEmpty(targets)) {
						for (String target : targets) {
							// Until setReceiver is called, dispatching does nothing.
							if (receiver != null) {
								// For example, after the attribute "a,b", dispatchEvent("click")
								// calls onReceive("a") and then onReceive("b").
								receiver.onReceive(target);
							}
						}
					}
	}

    @Override
    public boolean setAttribute(int key, String value, ViewBase stub,
                                ViewCache cache) {
        switch (key) {
            case -797722523:
                // An empty value adds nothing and returns false.
                if (!TextUtils.isEmpty(value)) {
                    String[] targets = value.split(",");
                    addEventNames(EventEnum.CLICK.name, targets);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    public void setReceiver(IEventReceiver receiver) {
        this.receiver = receiver;
    }
}
