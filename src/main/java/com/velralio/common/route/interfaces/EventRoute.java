/*
 * Base for route configs that run code through handle instead of opening a page. RouteCenter
 * dispatches these before action or package are read, so they default to null and an empty key
 * list.
 */
package com.velralio.common.route.interfaces;

import android.os.Bundle;

import com.velralio.common.route.entity.EContext;

import java.util.Map;

public abstract class EventRoute implements IRouteConfig {

    @Override
    public String getAction() {
        return null;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public Map<String, String> getKeyMap() {
        return null;
    }

    @Override
    public String[] getKeys() {
        return new String[0];
    }

    public abstract void handle(EContext context, Bundle params);
}
