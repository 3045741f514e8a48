package com.bit.aidrawsketch.aidrawing;

import android.app.Activity;

import com.bit.aidrawsketch.aidrawing.activity.SplashScreenAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splashMovesOn() {
        AppHost.prepare();
        Activity splash = Robolectric.buildActivity(SplashScreenAct.class).setup().get();
        AppHost.idle(20);
        Activity next = AppHost.next(splash);
        System.out.println("NEXT " + next);
        AppHost.idle(5);
    }
}
