package com.rentetec.devbox.core.ext;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Invokes the stored callback, if one is set, once the observed lifecycle is destroyed.
 */
public final class DialogLifecycleObserver implements LifecycleObserver {

    private Function0<Unit> onDestroyCallback;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        if (onDestroyCallback != null) {
            onDestroyCallback.invoke();
        }
    }

}
