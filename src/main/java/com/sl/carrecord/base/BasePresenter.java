package com.sl.carrecord.base;

import java.lang.ref.WeakReference;

/**
 * Holds the view a screen hands in, weakly, so a destroyed screen is not kept alive.
 */
public abstract class BasePresenter<V> {

    protected WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
