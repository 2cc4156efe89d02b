/*
 * Builds SplashActivity through its full lifecycle under Robolectric and checks that the first
 * view in the content frame is an ImageView.
 */
package com.brineria.gameworks_splash;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsSplashLayout() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // android.R.id.content is the frame that holds the layout the activity sets.
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ImageView);
    }
}
