/*
 * Gives Glide a string-model loader whose fetchers never open a connection. Unless a patch
 * replaces it, the fetcher's load step throws IOException, and getId reports the url as the
 * resource id. A request routed through this loader can therefore complete only from data Glide
 * already holds for it; anything else ends in a load failure.
 */
package com.calrevex.base.ad;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;

public class AdUrlLoader implements StreamModelLoader<String> {
    public static ChangeQuickRedirect redirector;

    public AdUrlLoader() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "dc38e1f2599df5ec3cebb59b8c770377", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirector, false, "dc38e1f2599df5ec3cebb59b8c770377", new Class[0], Void.TYPE);
        }
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final String url, final int width, final int height) {
        // The returned fetcher refuses every network load.
        return PatchProxy.isSupport(new Object[]{url, Integer.valueOf(width), Integer.valueOf(height)}, this, redirector, false, "e3fa1df564af18435311da853e9409c2", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, DataFetcher.class) ? (DataFetcher<InputStream>) PatchProxy.accessDispatch(new Object[]{url, Integer.valueOf(width), Integer.valueOf(height)}, this, redirector, false, "e3fa1df564af18435311da853e9409c2", new Class[]{String.class, Integer.TYPE, Integer.TYPE}, DataFetcher.class) : new DataFetcher<InputStream>() {
            // This field hides the static redirector of AdUrlLoader, so the patch check in
            // openStream reads the fetcher's own field.
            public ChangeQuickRedirect redirector;

            // Nothing is opened, so there is nothing to release.
            @Override
            public void cleanup() {
            }

            @Override
            public InputStream loadData(final Priority priority) throws Exception {
                // Delegating lets the patchable openStream decide the outcome.
                return this.openStream(priority);
            }

            public InputStream openStream(final Priority priority) throws Exception {
                if (PatchProxy.isSupport(new Object[]{priority}, this, redirector, false, "fec8b873ff07d6b50e3315599ffb0b50", 4611686018427387904L, new Class[]{Priority.class}, InputStream.class)) {
                    return (InputStream) PatchProxy.accessDispatch(new Object[]{priority}, this, redirector, false, "fec8b873ff07d6b50e3315599ffb0b50", new Class[]{Priority.class}, InputStream.class);
                }
                // Glide treats the thrown exception as a failed fetch and passes the failure on to
                // the request's target.
                throw new IOException("Forced Glide network failure");
            }

            // There is no in-flight work to stop.
            @Override
            public void cancel() {
            }

            @Override
            public String getId() {
                // The url alone is the fetcher's id; width and height are not part of it.
                return url;
            }
        };
    }

}
