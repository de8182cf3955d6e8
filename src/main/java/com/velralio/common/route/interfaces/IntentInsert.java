/*
 * Declares one callback, onIntent, which is handed an Intent.
 */
package com.velralio.common.route.interfaces;

import android.content.Intent;

public interface IntentInsert {
    void onIntent(Intent intent);
}
