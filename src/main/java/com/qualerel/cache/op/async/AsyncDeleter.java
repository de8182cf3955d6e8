/*
 * Holds the deleter and key that AsyncDeleteTask reads through package access.
 */
package com.qualerel.cache.op.async;

import com.qualerel.cache.op.IDeleter;

public class AsyncDeleter implements IAsyncOp {

    public interface Callback {

        void onDeleteFinishd(boolean success);

    }




    IDeleter deleter;
    String key;

}
