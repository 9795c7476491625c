package com.meituan.android.bsdiff;

import io.sigpipe.jbsdiff.Patch;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Applies a bsdiff patch (the BSDIFF40 format) to a file. The patching itself is jbsdiff's.
 */
public final class BSPatchUtil {
    private BSPatchUtil() {
    }

    /**
     * Writes newFile as oldFile with patchFile applied. A patch that does not fit fails with an
     * IOException, and newFile is then left incomplete.
     */
    public static void patch(File oldFile, File newFile, File patchFile) throws IOException {
        byte[] old = readAll(oldFile);
        byte[] diff = readAll(patchFile);
        OutputStream out = new BufferedOutputStream(new FileOutputStream(newFile));
        try {
            Patch.patch(old, diff, out);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("bad patch: " + e.getMessage(), e);
        } finally {
            out.close();
        }
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            long length = file.length();
            if (length > Integer.MAX_VALUE) {
                throw new IOException("too large: " + file);
            }
            byte[] data = new byte[(int) length];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    throw new IOException("short read: " + file);
                }
                read += n;
            }
            return data;
        } finally {
            in.close();
        }
    }
}
