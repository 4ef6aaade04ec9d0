// Stand-in for MobSDK's OperationCallback (com.mob, not served by any registry).
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);
}
