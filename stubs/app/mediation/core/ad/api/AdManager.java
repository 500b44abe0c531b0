/*
 * Stand-in for the mediation SDK's ad manager. No ad network is behind it: half a second after a
 * request, the ad loads when the SDK is initialised and a network is connected, and fails
 * otherwise; a displayed ad is a plain placeholder that closes when tapped or after three seconds.
 */
package app.mediation.core.ad.api;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import cm.lib.core.im.CMObserver;

import app.mediation.core.MediationFactory;

import java.util.HashMap;
import java.util.Map;

public class AdManager extends CMObserver<AdListener> {

    public final Handler handler = new Handler(Looper.getMainLooper());

    /*每个广告位请求时的场景*/
    public final Map<String, String> scenes = new HashMap<>();

    public String currentScene;

    public void requestAd(String adId, String scene) {
        scenes.put(adId, scene);
        AdItem ad = new AdItem(adId);
        // Answers after a network's round trip.
        handler.postDelayed(() -> {
            if (MediationFactory.current != null && isConnected()) {
                notifyListeners(listener -> listener.onAdLoaded(ad, scene));
            } else {
                notifyListeners(listener -> listener.onAdFailed(ad, -1, "no fill"));
            }
        }, 500);
    }

    public final boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) MediationFactory.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isConnected();
    }

    public boolean displayAd(String adId, ViewGroup container) {
        if (container == null) {
            return false;
        }
        AdItem ad = new AdItem(adId);
        TextView view = new TextView(container.getContext());
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xE0));
        view.setGravity(Gravity.CENTER);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        currentScene = scenes.get(adId);
        Runnable close = () -> {
            if (view.getParent() == null) {
                return;
            }
            container.removeView(view);
            currentScene = null;
            notifyListeners(listener -> listener.onAdClosed(ad, null));
        };
        view.setOnClickListener(v -> close.run());
        handler.postDelayed(close, 3000);
        notifyListeners(listener -> listener.onAdShown(ad, null));
        return true;
    }

    public String getCurrentScene() {
        return currentScene;
    }

    public void unbindListener(AdListener listener) {
        removeListener(listener);
    }
}
