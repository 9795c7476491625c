/*
 * Replaces a file's content with a string, creating missing parent folders first, and reports
 * success as a boolean instead of throwing.
 */
package com.dianping.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Writes the text (UTF-8) in place of the file's content; false when it can't.
     */
    public static boolean writeToFile(File file, String content) {
        if (file == null || content == null) {
            return false;
        }
        // The result of mkdirs is ignored; if the folders still don't exist, opening the stream
        // throws and false is returned.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // Opening the stream empties an existing file, so its earlier content is lost even
            // when the write that follows fails.
            out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
            // true is returned before finally runs close, and a failing close is ignored and does
            // not change the result.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
