/*
 * Stand-in for the observer base class of the outside cm core library: keeps listeners and calls
 * each of them.
 */
package cm.lib.core.im;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class CMObserver<T> {

    public final List<T> listeners = new CopyOnWriteArrayList<>();

    public void addListener(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    /**
     * The listener is removed when the owner is destroyed.
     */
    public void bindListener(LifecycleOwner owner, T listener) {
        addListener(listener);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeListener(listener);
            }
        });
    }

    public void notifyListeners(Consumer<T> call) {
        for (T listener : listeners) {
            call.accept(listener);
        }
    }
}
