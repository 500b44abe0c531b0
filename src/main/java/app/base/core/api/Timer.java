package app.base.core.api;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Calls its listener on the main looper after the delay, then every period. A period of 0 fires
 * once.
 */
public class Timer implements FactoryObject {

    public interface Listener {
        void onTimer(long elapsedMillis);
    }

    public final Handler handler = new Handler(Looper.getMainLooper());

    public Runnable task;

    public void start(long delayMillis, long periodMillis, Listener listener) {
        stop();
        final long begin = SystemClock.uptimeMillis();
        task = new Runnable() {
            @Override
            public void run() {
                // Posted before the call, so a stop() from the listener also ends a periodic timer.
                if (periodMillis > 0) {
                    handler.postDelayed(this, periodMillis);
                }
                listener.onTimer(SystemClock.uptimeMillis() - begin);
            }
        };
        handler.postDelayed(task, delayMillis);
    }

    public void stop() {
        handler.removeCallbacks(task);
    }
}
