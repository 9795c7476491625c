package com.calbefen.net;

import android.graphics.Bitmap;

import com.calrevex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * The show pages' Glide wrapper.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideImageLoaderTest {

    @Test
    public void aLoadWithACallbackAndNoViewTellsTheCallback() throws Exception {
        StubServer server = StubServer.start();
        try {
            final String[] told = {null};
            GlideImageLoader.getInstance().loadImage(server.url("/poster.jpg"), "", null, new GlideImageLoader.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    told[0] = "loaded";
                }

                @Override
                public void onFailed(Throwable throwable) {
                    told[0] = "failed";
                }
            });
            for (int i = 0; i < 300 && told[0] == null; i++) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            assertEquals("the missing poster is told to the callback", "failed", told[0]);
        } finally {
            server.stop();
        }
    }
}
