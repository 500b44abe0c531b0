package app.base.core.api;

import androidx.lifecycle.LifecycleOwner;

public interface Observable<T> {

    void addListener(T listener);

    void removeListener(T listener);

    /**
     * The listener is removed when the owner is destroyed.
     */
    void bindListener(LifecycleOwner owner, T listener);
}
