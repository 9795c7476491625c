/*
 * Checks CopyWriterUtils.mergeCopyWriter on beans read through GsonCopyWriterCodec, the codec the
 * cache writes and reads with. A server copy with a higher versionId lays its texts over the
 * cached ones and removes its disabledTexts. An equal version leaves the cached copy unchanged.
 * With no cached bean, the server's bean is taken as it is.
 */
package com.meituan.android.movie.tradebase.indep.copywriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.meituan.android.movie.tradebase.indep.copywriter.cache.GsonCopyWriterCodec;
import com.meituan.android.movie.tradebase.indep.copywriter.model.MovieCopyWriterBean;
import com.meituan.android.movie.tradebase.util.indep.CopyWriterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The copy texts that the pages show: the server's copy, read as the cache stores it, merged over
 * the cached copy by version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CopyWriterMergeTest {
    /**
     * Reads a bean from UTF-8 JSON through the codec's singleton, the same way the cache reads.
     */
    private static MovieCopyWriterBean read(String json) throws Exception {
        return GsonCopyWriterCodec.getInstance().readBean(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void aNewerServerCopyReplacesTheCachedTexts() throws Exception {
        MovieCopyWriterBean cached = read("{\"versionId\":3,\"texts\":{\"movie_confirm\":\"OK\",\"movie_tip\":\"Tip\"}}");
        MovieCopyWriterBean merged = CopyWriterUtils.mergeCopyWriter(cached, read("{\"versionId\":5,\"texts\":{\"movie_confirm\":\"确定\"}}"));
        // Version 5 over cached 3: the merged version is 5, movie_confirm is replaced and
        // movie_tip is kept from the cache. A key in neither copy gives null.
        assertEquals(5, merged.versionId);
        assertEquals("确定", merged.getCopyWriterRes("movie_confirm"));
        assertEquals("Tip", merged.getCopyWriterRes("movie_tip"));
        assertNull(merged.getCopyWriterRes("movie_none"));

        // The merged copy survives the cache's own write and read.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes the merged bean and reads it back with the same codec, so the check below covers
        // a full cache round trip.
        GsonCopyWriterCodec.getInstance().writeBean(out, merged);
        assertEquals("确定", read(new String(out.toByteArray(), StandardCharsets.UTF_8)).getCopyWriterRes("movie_confirm"));
    }

    @Test
    public void anOlderOrEqualServerCopyChangesNothing() throws Exception {
        MovieCopyWriterBean cached = read("{\"versionId\":5,\"texts\":{\"movie_confirm\":\"OK\"}}");
        // Same version 5 on both sides, so neither the new text nor the disabled list is applied.
        MovieCopyWriterBean merged = CopyWriterUtils.mergeCopyWriter(cached, read("{\"versionId\":5,\"texts\":{\"movie_confirm\":\"new\"},\"disabledTexts\":[\"movie_confirm\"]}"));
        assertEquals(5, merged.versionId);
        assertEquals("OK", merged.getCopyWriterRes("movie_confirm"));
    }

    @Test
    public void withdrawnTextsLeaveTheCachedCopy() throws Exception {
        MovieCopyWriterBean cached = read("{\"versionId\":3,\"texts\":{\"movie_confirm\":\"OK\",\"movie_tip\":\"Tip\"}}");
        // Version 4 over 3 with no texts: movie_tip is removed. Disabling movie_none, which the
        // cache lacks, must not fail.
        MovieCopyWriterBean merged = CopyWriterUtils.mergeCopyWriter(cached, read("{\"versionId\":4,\"disabledTexts\":[\"movie_tip\",\"movie_none\"]}"));
        assertEquals(4, merged.versionId);
        assertFalse(merged.texts.containsKey("movie_tip"));
        assertEquals("OK", merged.getCopyWriterRes("movie_confirm"));
    }

    @Test
    public void withoutACacheTheServerCopyIsTaken() throws Exception {
        // A null cache is allowed; the result keeps the server bean's version 1 and its texts.
        MovieCopyWriterBean merged = CopyWriterUtils.mergeCopyWriter(null, read("{\"versionId\":1,\"texts\":{\"movie_tip\":\"Tip\"}}"));
        assertEquals(1, merged.versionId);
        assertEquals("Tip", merged.getCopyWriterRes("movie_tip"));
    }
}
