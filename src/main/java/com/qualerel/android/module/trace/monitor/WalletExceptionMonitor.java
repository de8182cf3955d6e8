/*
 * Reports "wallet_exception" at level 2 when "responseCode" is "0", and at level 3 otherwise,
 * including when it is absent.
 */
package com.qualerel.android.module.trace.monitor;

public class WalletExceptionMonitor extends AbstractMonitor {

    @Override
    protected String getType() {
        return "wallet_exception";
    }

    @Override
    public int getDataLevel() {
        if ("0".equals(data.get("responseCode"))) {
            return 2;
        }
        return 3;
    }
}
