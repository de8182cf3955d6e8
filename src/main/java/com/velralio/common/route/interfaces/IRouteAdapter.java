/*
 * Callback that fills a Bundle from a route's decoded req string.
 */
package com.velralio.common.route.interfaces;

import android.os.Bundle;

public interface IRouteAdapter {
    void onAdapter(Bundle bundle, String paramAdapter);
}
