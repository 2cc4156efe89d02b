/*
 * Adds and removes views on the activity's content frame through one shared instance that holds no
 * other state.
 */
package com.brineria.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts banner views on the activity's content root (android.R.id.content) and takes them off.
 */
public class GWADBannerManager {
    private static GWADBannerManager instance;

    public static synchronized GWADBannerManager GetInstance() {
        if (instance == null) {
            instance = new GWADBannerManager();
        }
        return instance;
    }

    public void addViewToRoot(Activity activity, View view, ViewGroup.LayoutParams params) {
        // The cast holds because android.R.id.content is the content container, a ViewGroup; a
        // view that already has a parent makes addView throw.
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        root.addView(view, params);
    }

    public void removeViewFromRoot(Activity activity, View view) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        root.removeView(view);
    }
}
