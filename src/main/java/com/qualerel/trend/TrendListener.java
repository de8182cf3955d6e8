/*
 * Called by NewProcessor once per non-empty batch commit, before the batch is recorded.
 */
package com.qualerel.trend;

public interface TrendListener {
    void onCommitAll(int commitCount, int commitNum, int remainNum);
}
