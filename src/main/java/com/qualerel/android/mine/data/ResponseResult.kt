/*
 * Pairs a loaded value with the ResultType that records its source.
 */
package com.qualerel.android.mine.data

data class ResponseResult<T>(val result: T, val type: ResultType)
