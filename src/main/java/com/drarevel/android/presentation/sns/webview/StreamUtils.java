/*
 * Copies an InputStream into an OutputStream in 4096-byte chunks and reports how many bytes moved.
 * Neither stream is closed here, so the caller closes both.
 */
package com.drarevel.android.presentation.sns.webview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Narrows the long count to an int, returning -1 when it exceeds Integer.MAX_VALUE rather than
     * a wrapped number.
     */
    public static int copyStream(InputStream input, OutputStream output) throws IOException {
        if (PatchProxy.isSupport(new Object[]{input, output}, null, changeRedirect, true, "fefcac2b6230073ca5fe3bd3b081ec70", 4611686018427387904L, new Class[]{InputStream.class, OutputStream.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{input, output}, (Object) null, changeRedirect, true, "fefcac2b6230073ca5fe3bd3b081ec70", new Class[]{InputStream.class, OutputStream.class}, Integer.TYPE)).intValue();
        }
        long count = copyStreamBytes(input, output);
        if (count > 2147483647L) {
            return -1;
        }
        return (int) count;
    }

    public static long copyStreamBytes(InputStream input, OutputStream output) throws IOException {
        if (PatchProxy.isSupport(new Object[]{input, output}, null, changeRedirect, true, "81b59f2b1bdf11e979fccaedac66923e", 4611686018427387904L, new Class[]{InputStream.class, OutputStream.class}, long.class)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{input, output}, (Object) null, changeRedirect, true, "81b59f2b1bdf11e979fccaedac66923e", new Class[]{InputStream.class, OutputStream.class}, Long.TYPE)).longValue();
        }
        byte[] buffer = new byte[4096];
        long count = 0;
        while (true) {
            int bytesRead = input.read(buffer);
            // End of input, -1 from read, stops the loop. Example: 10000 bytes may arrive as reads
            // of 4096, 4096 and 1808, then -1, returning 10000.
            if (bytesRead <= 0) {
                return count;
            }
            output.write(buffer, 0, bytesRead);
            count += (long) bytesRead;
        }
    }
}
