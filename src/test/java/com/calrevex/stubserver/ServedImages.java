/*
 * Writes blank PNG files of a given size into a new temporary folder and has the stub server serve
 * that folder. This gives image loads in tests real pictures that can be decoded.
 */
package com.calrevex.stubserver;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Pictures that the servers' stand-in serves from files, as a poster or photo server would.
 */
public final class ServedImages {
    private ServedImages() {
    }

    /** The server answers each path (a file name under its root, folders allowed) with a blank PNG of this size. */
    public static void servePng(StubServer server, int width, int height, String... paths) throws IOException {
        File dir = Files.createTempDirectory("images").toFile();
        for (String path : paths) {
            File file = new File(dir, path);
            // Creates any folders named in the path, so a path such as "w/a.png" gets its "w"
            // folder before the file is opened.
            file.getParentFile().mkdirs();
            try (FileOutputStream png = new FileOutputStream(file)) {
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        // Runs only after every file has been written, so the server is given a complete folder.
        server.loadDirectory(dir);
    }
}
