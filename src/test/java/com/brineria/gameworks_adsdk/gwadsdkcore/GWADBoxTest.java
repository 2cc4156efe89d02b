/*
 * Checks how GWADBox picks a plugin for each ad type by filling its static plugin list with
 * dynamic proxies of IGameworksADTemplate. Each proxy answers getPriority per type name, answers
 * readiness from a string of ready types and records show calls into events as name.method. The
 * first test reads the routing from that record. The second starts the game and checks what the
 * game's video callback and the banner listener receive when nothing is ready. The plugin list is
 * static, so each test clears it before adding plugins.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import xyz.fenranix.koetayo2.cn.GameExtManager;
import xyz.fenranix.koetayo2.cn.GameRun;
import xyz.fenranix.koetayo2.cn.extensions.IMovieRewardCallback;

/**
 * GWADBox's choice of plugin, on plugins that answer priority and readiness as told and record
 * which show they got.
 */
@RunWith(RobolectricTestRunner.class)
public class GWADBoxTest {
    private final List<String> events = new ArrayList<>();

    /** A plugin whose priority per type is given, ready for the types in readyTypes. */
    private void addPlugin(final String name, final int inst, final int video, final int banner, final String readyTypes) {
        GWADBox.plugins.add((IGameworksADTemplate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IGameworksADTemplate.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getPriority":
                            // Any type name other than inst and video gets the banner priority.
                            return args[0].equals("inst") ? inst : args[0].equals("video") ? video : banner;
                        case "isInstAdAvaliable":
                            // contains is a substring test, so "inst video" marks those two types
                            // ready and the empty string marks none.
                            return readyTypes.contains("inst");
                        case "isVideoAdAvaliable":
                            return readyTypes.contains("video");
                        case "isBannerAdAvaliable":
                            return readyTypes.contains("banner");
                        case "showInstAd":
                        case "showVideoAd":
                        case "showBanner":
                            events.add(name + "." + method.getName());
                            return null;
                        default:
                            // Other methods get null; a method with a primitive return type would
                            // then throw NullPointerException.
                            return null;
                    }
                }));
    }

    @Test
    public void eachShowGoesToTheReadyPluginWithTheHighestPriorityForItsType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GWADBox.plugins.clear();
        addPlugin("a", 5, 20, 5, "inst video banner");
        addPlugin("b", 9, 30, 0, "inst banner");
        addPlugin("c", 7, 10, 2, "inst video banner");
        addPlugin("d", 0, 0, 9, "inst video");
        // For video, a (20) and c (10) are ready, so a is picked. For inst, the ready plugins are
        // a 5, b 9, c 7 and d 0, so b is picked. For banner, a (5) and c (2) are eligible, so a is
        // picked.
        GWADBox.showVideoAd(activity);
        GWADBox.showInterstitialAd(activity);
        GWADBox.showBannerAd(activity);
        // video: b (30) is not ready; inst: d is ready but at 0 (off); banner: b is at 0, d not ready.
        assertEquals("[a.showVideoAd, b.showInstAd, a.showBanner]", events.toString());
    }

    @Test
    public void withNoPluginReadyTheGamesVideoCallbackGetsOnShowFailAndTheBannerListenerAnError() throws Exception {
        // Starts the game so that its ad extension fragment is available.
        GameRun.start();
        GWADBox.plugins.clear();
        // One plugin at priority 10 for every type, but ready for none.
        addPlugin("a", 10, 10, 10, "");

        GameExtManager.getInstance().getAdExtensionFragment().showVideoAd(new IMovieRewardCallback() {
            public void onShowSuccess() { events.add("success"); }
            public void onShowFail() { events.add("fail"); }
        });
        GWADBox.setBannerListener(new IGameworksADBannerListener() {
            public void onBannerShow(String adflag) { }
            public void onBannerLoaded(String adflag) { }
            public void onBannerError(String adflag) { events.add("banner error " + adflag); }
            public void onBannerClose(String adflag) { }
        });
        GameExtManager.getInstance().getAdExtensionFragment().showBannerAd();
        // "gwadbox" is the flag passed to onBannerError; both answers arrive without the looper
        // being advanced.
        assertEquals("[fail, banner error gwadbox]", events.toString());
    }
}
