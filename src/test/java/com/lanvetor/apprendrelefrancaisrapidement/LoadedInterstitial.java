package com.lanvetor.apprendrelefrancaisrapidement;

import android.app.Activity;

import java.lang.reflect.Field;

import z2.l_2;

/**
 * An interstitial as the ad network hands it in once loaded: it counts its shows and keeps its
 * callback.
 */
class LoadedInterstitial extends i3.a_2 {
    int shown;
    l_2 callback;

    static LoadedInterstitial into(Activity activity) throws ReflectiveOperationException {
        LoadedInterstitial ad = new LoadedInterstitial();
        Field field = activity.getClass().getDeclaredField("interstitialAd");
        field.setAccessible(true);
        field.set(activity, ad);
        return ad;
    }

    @Override
    public void d(Activity activity) {
        shown++;
    }

    @Override
    public void b(l_2 callback) {
        this.callback = callback;
    }
}
