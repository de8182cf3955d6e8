/*
 * Sends a click event outward to named targets. setAttribute splits the comma-separated value of
 * key 371720096 and adds the names, without duplicates, to the list for the click event.
 * dispatchEvent resolves each name through the holder only at dispatch time and calls onReceive
 * with the event name. The targets therefore need to be resolvable when the event fires, not when
 * the attribute is parsed.
 */
package com.qualerel.andorid.virtualview.core.uievent;

import com.libra.TextUtils;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.qualerel.andorid.virtualview.core.attribute.IAttributeParser;
import com.qualerel.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ObservableContainer implements IAttributeParser{
    /**key：eventName,value:targetName list*/
    private HashMap<String,ArrayList<String>> targetNames = new HashMap<>();

    public ObservableContainer(IEventHolder holder){
        this.holder = holder;
    }

    private IEventHolder holder;

    /**
     * key：eventName
     * value：click的时候分发给谁
     *
     */
    private HashMap<String,ArrayList<IEventReceiver>> receivers = new HashMap<>();

    /**
     * 添加事件的目标
     */
    private void addTargets(String eventName,String[] names){
        ArrayList<String> currentTargets = targetNames.get(eventName);
        if(currentTargets == null){
            currentTargets = new ArrayList<String>();
            targetNames.put(eventName,currentTargets);
        }
        for(String name:names){
            // Duplicates are skipped while order is kept. For example, "a,b,a" stores [a,b], and a
            // later "b,c" makes it [a,b,c].
            if(!currentTargets.contains(name)){
                currentTargets.add(name);
            }
        }
    }

    @Override
    public boolean setAttribute(int key, String value, ViewBase stub, ViewCache cache) {
        switch(key){
            case 371720096:
                if(!TextUtils.isEmpty(value)){
                    // split does not trim, so "a, b" gives "a" and " b". Trailing empty parts are
                    // dropped, so "a," gives only "a".
                    String[] targets = value.split(",");
                    addTargets(EventEnum.CLICK.name,targets);
                    return true;
                }
                // An empty value falls through to return false and adds nothing.
                break;
        }

        return false;
    }

    public void dispatchEvent(String eventName){
        ArrayList<String> targets = this.targetNames.get(eventName);
        if(!ListUtils.isEmpty(targets)){
            for(String name:targets){
                IEventReceiver target = holder.findEventReceiver(name);
                // Every target receives the same event name, in the order it was added.
                target.onReceive(eventName);
            }
        }
    }
}
