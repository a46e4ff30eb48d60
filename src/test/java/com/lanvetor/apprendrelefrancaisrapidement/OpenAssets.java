/*
 * Robolectric shadow for AssetManager that wraps the native open and destroy calls. It adds each
 * handle on open and removes it on destroy, so the set holds the handles still open.
 */
package com.lanvetor.apprendrelefrancaisrapidement;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.Set;

/** The framework's asset manager, keeping the handles of the assets that are open now. */
@Implements(AssetManager.class)
public class OpenAssets extends ShadowArscAssetManager14 {
    /**
     * The set is static and outlives each test, so callers clear it before the code they measure.
     */
    static final Set<Long> open = new HashSet<>();

    @Implementation
    protected static long nativeOpenAsset(long manager, String fileName, int accessMode) throws FileNotFoundException {
        long asset = ShadowArscAssetManager14.nativeOpenAsset(manager, fileName, accessMode);
        open.add(asset);
        return asset;
    }

    @Implementation
    protected static void nativeAssetDestroy(long asset) {
        open.remove(asset);
        ShadowArscAssetManager14.nativeAssetDestroy(asset);
    }
}
