/*
 * Checks that ServiceProviderLoader resolves ImageLoader to GlideImageLoader. It also checks that
 * an empty or null address puts a fallback drawable into the view, which is read back through the
 * Robolectric drawable shadow's source resource id.
 */
package com.drarevel.android.imageloader.glide;

import android.app.Application;
import android.widget.ImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceProviderLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The image loader that the service map hands out, and its branches for a missing address.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideImageLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both ids come from the common view module's resources, and the assertions compare the view's
     * drawable against them.
     */
    private final int placeholder = com.drarevel.android.common.view.R.drawable.common_view_gallery_placeholder;
    private final int error = com.drarevel.android.common.view.R.drawable.common_view_gallery_image_load_failed;

    @Test
    public void theMapHandsOutGlideAndAnEmptyAddressShowsTheErrorImage() {
        ImageLoader loader = ServiceProviderLoader.getProvider(app, ImageLoader.class);
        assertTrue(loader instanceof GlideImageLoader);
        ImageView view = new ImageView(app);
        loader.loadWithPlaceHoderAndError(view, "", placeholder, error);
        // When both images are given, an empty address shows the error image and not the
        // placeholder. No looper is idled first, so the drawable is already set when the call
        // returns.
        assertEquals(error, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anEmptyAddressWithOnlyAPlaceholderShowsThePlaceholder() {
        ImageView view = new ImageView(app);
        // The cast selects the String overload of loadWithPlaceHolder for a null argument; with no
        // error image given, the placeholder is what shows.
        new GlideImageLoader().loadWithPlaceHolder(view, (String) null, placeholder);
        assertEquals(placeholder, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
