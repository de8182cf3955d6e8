/*
 * Result sources: the bundled asset (DEFAULT), the local cache, or the network.
 */
package com.qualerel.android.mine.data

enum class ResultType {
    DEFAULT, CACHE, NET;
}
