/*
 * Records plugin callbacks as short strings in one shared list, so tests can compare exact event
 * sequences or count occurrences. It also offers static helpers that the plugin tests share. These
 * advance the Robolectric main looper, drive the game's rewarded-video path, read private fields
 * by reflection and edit the ad settings held by the GWADLocalData singleton. The listener methods
 * only append entries. Nothing is removed unless a test clears events itself.
 */
package com.brineria.gameworks_adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brineria.gameworks_adsdk.data.GWADLocalData;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADPreloadListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADRewardListener;
import com.brineria.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import xyz.fenranix.koetayo2.cn.GameExtManager;
import xyz.fenranix.koetayo2.cn.extensions.IMovieRewardCallback;

/** Test helper for the plugin tests: records what a plugin reports; sets ad settings; runs the main looper. */
public class AdEvents implements IGameworksADShowListener, IGameworksADRewardListener, IGameworksADPreloadListener {
    /**
     * Each callback appends one entry here in call order; tests clear it when they want to check a
     * fresh sequence.
     */
    public final List<String> events = new ArrayList<>();
    public void onShowSuccess(String f) { events.add("shown " + f); }
    public void onADComplete(String f) { events.add("complete " + f); }
    public void onADClick(String f) { events.add("click " + f); }
    public void onShowFailed(String f, String m) { events.add("failed " + f + " " + m); }
    public void onADClose(String f) { events.add("close " + f); }
    public void onADRewardSuccess(String f) { events.add("reward " + f); }
    public void onADRewardFailed(String f, String m) { events.add("no reward " + f + " " + m); }
    public void onPreloadSuccess(String f) { events.add("preloaded " + f); }
    public void onVideoADLoaded(String f) { events.add("loaded " + f); }
    /**
     * Unlike the other failure callbacks, the message is dropped, so counts of "load failed
     * <flag>" do not depend on the error text.
     */
    public void onPreloadFailed(String f, String m) { events.add("load failed " + f); }
    /**
     * Counts exact matches only, so "loaded mintegral" and "load failed mintegral" are counted
     * apart.
     */
    public int count(String e) { return Collections.frequency(events, e); }

    public static void idle(long millis) {
        // Advances the shadow clock and runs the main-looper tasks that fall due within that time,
        // including delayed posts, without real sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Shows a rewarded video through the game's ad extension; returns what the game is told. */
    public static List<String> showGameVideo() {
        final List<String> result = new ArrayList<>();
        // The callback only records which of its two methods fired; an empty result means neither
        // fired within the 100 ms of looper time.
        GameExtManager.getInstance().getAdExtensionFragment().showVideoAd(new IMovieRewardCallback() {
            public void onShowSuccess() { result.add("success"); }
            public void onShowFail() { result.add("fail"); }
        });
        idle(100);
        return result;
    }

    /** The value of an object's own private field, such as the SDK listener a plugin keeps. */
    public static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Sets an ad setting; null removes it. */
    public static void set(String key, String value) throws Exception {
        Field f = GWADLocalData.class.getDeclaredField("properties");
        f.setAccessible(true);
        // The Properties object is changed in place, so later reads through the GWADLocalData
        // singleton see the change.
        Properties p = (Properties) f.get(GWADLocalData.GetInstance());
        // Properties rejects null values, which is why a null value takes the remove branch.
        if (value == null) {
            p.remove(key);
        } else {
            p.setProperty(key, value);
        }
    }
}
