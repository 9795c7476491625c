/*
 * Manages a downloadable native library kept under the app's files directory: a downloaded zip is
 * checked for a .so entry and a .txt entry, unpacked into a staging library and a verify file,
 * promoted into the live library by updateSoFile, checked against the MD5 in the verify file, and
 * loaded with System.load. Every method recomputes the same three fixed paths through
 * createFileInRepo, and those files are the only state the steps share besides one boolean
 * preference flag in UpdaterPrefs. A new download reaches loadNativeLibrary only if updateSoFile
 * runs in between, because nothing else moves the staging file into the live name.
 */
package com.meituan.mars.android.libmain.megrez;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.provider.ConfigProvider;
import com.meituan.mars.android.libmain.updater.UpdaterPrefs;
import com.meituan.mars.android.libmain.utils.BackgroundExecutor;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.mars.android.libmain.utils.Md5Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class MegrezNativeLibManager {
    /**
     * Patch hook read by every PatchProxy.isSupport check in this class; when a check returns
     * true, the method hands its arguments to PatchProxy.accessDispatch and skips the body that
     * follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MegrezNativeLibManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82e9047fc0e3daba9ee3839c6ecb0924", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82e9047fc0e3daba9ee3839c6ecb0924", new Class[0], Void.TYPE);
        }
    }

    /**
     * Deletes only the live library, and only while the flag set by markNeedDeleteSoFile is true;
     * the flag is cleared afterwards, so later calls do nothing until another download lacks the
     * library. If the live path cannot be resolved, the flag stays set and the deletion is tried
     * again on the next call. The verify and staging files are left in place.
     */
    public static void deleteStaleSoFile(Context context) {
        File soFile;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "2dfa4eb35ddc641dabc12d2edd67e8de", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "2dfa4eb35ddc641dabc12d2edd67e8de", new Class[]{Context.class}, Void.TYPE);
        } else if (UpdaterPrefs.getPreferences(context).getBoolean("is_need_delete_so_file", false) && (soFile = getSoFile(context)) != null) {
            deleteFile(soFile);
            clearNeedDeleteSoFile(context);
        }
    }

    /**
     * Called only from onNewZipDownloaded when the downloaded zip lacks the .so or .txt entry, so
     * deleteStaleSoFile later removes the library the download no longer carries.
     */
    private static void markNeedDeleteSoFile(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "408144b505e69a4aa79e9ea0cd9daed6", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "408144b505e69a4aa79e9ea0cd9daed6", new Class[]{Context.class}, Void.TYPE);
        } else {
            UpdaterPrefs.getPreferences(context).edit().putBoolean("is_need_delete_so_file", true).apply();
        }
    }

    /**
     * Called after a stale library is deleted and after a successful unzip, so a newer good
     * download cancels a pending deletion before deleteStaleSoFile can act on it.
     */
    private static void clearNeedDeleteSoFile(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "d04cfaf685bd0abeffa301b43205d847", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "d04cfaf685bd0abeffa301b43205d847", new Class[]{Context.class}, Void.TYPE);
        } else {
            UpdaterPrefs.getPreferences(context).edit().putBoolean("is_need_delete_so_file", false).apply();
        }
    }

    /**
     * Promotes the staging library to the live name. If either path is null or the staging file is
     * absent, the live library is left untouched, so an earlier good library keeps being used.
     */
    public static void updateSoFile(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "c74490f7397c2680eb84ed7a6a91dfe2", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "c74490f7397c2680eb84ed7a6a91dfe2", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        File soFile = getSoFile(context);
        if (soFile != null) {
            File newSoFile = getNewSoFile(context);
            if (newSoFile != null) {
                if (newSoFile.exists()) {
                    // The old live file is removed before the rename so that the live name is free
                    // for the staging file.
                    deleteFile(soFile);
                    newSoFile.renameTo(soFile);
                    LogUtils.d("MegrezNativeLibManager rename and update so file success");
                    return;
                }
                LogUtils.d("MegrezNativeLibManager new so file not exist");
            }
        }
    }

    /**
     * Returns true only when the live file exists, its MD5 matches the verify file, and
     * System.load succeeds. Because these checks run against the live name, a freshly unzipped
     * library is not seen here until updateSoFile has renamed it.
     */
    public static boolean loadNativeLibrary(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "7b2a6f2b42bb2b3feee7f9c7cd951026", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "7b2a6f2b42bb2b3feee7f9c7cd951026", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        if (!checkSoFileExist(context)) {
            LogUtils.d("MegrezNativeLibManager loadNativeLibrary so file not exist");
            return false;
        } else if (!verifySoMd5(context)) {
            // A mismatch removes the live, verify and staging files together, so the same bad pair
            // is not checked again and a new download is needed before loading can succeed.
            deleteAllFiles(context);
            LogUtils.d("MegrezNativeLibManager md5 verify failed,delete all file");
            return false;
        } else {
            LogUtils.d("MegrezNativeLibManager md5 check ok");
            File soFile = getSoFile(context);
            if (soFile == null) {
                return false;
            }
            try {
                System.load(soFile.getAbsolutePath());
                LogUtils.d("MegrezNativeLibManager load native lib success");
                return true;
            } catch (Throwable t) {
                LogUtils.log(MegrezNativeLibManager.class, t);
                return false;
            }
        }
    }

    /**
     * Returns false both when the path cannot be resolved and when the file is missing; only the
     * missing case is logged.
     */
    private static boolean checkSoFileExist(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "7ae97df3c9c239c483259f2ebb44b207", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "7ae97df3c9c239c483259f2ebb44b207", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        File soFile = getSoFile(context);
        if (soFile == null) {
            return false;
        }
        if (!soFile.exists()) {
            LogUtils.d("MegrezNativeLibManager checkSoFileExist so file not exist");
            return false;
        }
        return true;
    }

    /**
     * Returns false only for a null file or a thrown exception; a file that does not exist counts
     * as success, so callers can call it on paths that may already be gone.
     */
    private static boolean deleteFile(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, true, "31d93ab5429e4dfac82ec3a7771c4d8a", 4611686018427387904L, new Class[]{File.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, true, "31d93ab5429e4dfac82ec3a7771c4d8a", new Class[]{File.class}, Boolean.TYPE)).booleanValue();
        } else if (file == null) {
            return false;
        } else {
            if (file.exists()) {
                try {
                    file.delete();
                } catch (Throwable t) {
                    LogUtils.log(MegrezNativeLibManager.class, t);
                    return false;
                }
                LogUtils.d("MegrezNativeLibManager delete existed old so file");
                return true;
            }
            return true;
        }
    }

    /**
     * Each of the three files is handled on its own, so a null path for one does not stop the
     * deletion of the others.
     */
    private static void deleteAllFiles(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "7df1de49c4ccd7aa3148f547dfe949dd", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "7df1de49c4ccd7aa3148f547dfe949dd", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        File soFile = getSoFile(context);
        if (soFile != null) {
            deleteFile(soFile);
        }
        File verifyFile = getVerifyFile(context);
        if (verifyFile != null) {
            deleteFile(verifyFile);
        }
        File newSoFile = getNewSoFile(context);
        if (newSoFile != null) {
            deleteFile(newSoFile);
        }
    }

    /**
     * Takes only the first line of the verify file as the expected hash and passes it to
     * Md5Utils.checkMd5 along with the live library. A missing verify file, an empty verify file,
     * a read failure or an empty first line all give false before the library is hashed. For
     * example, a verify file holding a hash line followed by other text is checked against that
     * first line alone.
     */
    private static boolean verifySoMd5(Context context) {
        String md5 = null;
        FileInputStream fileInputStream = null;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "f271ba6a0f1c6793e1304620156a1134", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "f271ba6a0f1c6793e1304620156a1134", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        File verifyFile = getVerifyFile(context);
        if (verifyFile == null) {
            return false;
        }
        // The zero-length test avoids opening a file that could only produce a null line.
        if (!verifyFile.exists() || verifyFile.length() == 0) {
            LogUtils.d("MegrezNativeLibManager verify file not valid");
            return false;
        }
        try {
            fileInputStream = new FileInputStream(verifyFile);
            md5 = new BufferedReader(new InputStreamReader(fileInputStream)).readLine();
        } catch (FileNotFoundException e) {
            LogUtils.log(e);
        } catch (Throwable t) {
            LogUtils.log(t);
        } finally {
            // Closing the underlying stream releases the file handle held by the reader wrapped
            // around it.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Throwable t) {
                    LogUtils.log(t);
                }
            }
        }
        if (TextUtils.isEmpty(md5)) {
            LogUtils.d("MegrezNativeLibManager checkSoMD5 null md5");
            return false;
        }
        LogUtils.d("file read md5 is:" + md5);
        File soFile = getSoFile(context);
        if (soFile != null) {
            return Md5Utils.checkMd5(md5, soFile);
        }
        return false;
    }

    /**
     * Has three outcomes. If the zip lacks either entry, the live library is marked for deletion
     * and nothing is extracted. If extraction fails, the staging file is deleted so that
     * updateSoFile cannot promote a partial library. If extraction succeeds, any pending deletion
     * is cancelled and MegrezInit.initNative is posted to the background handler. context is final
     * so the anonymous Runnable can capture it.
     */
    public static void onNewZipDownloaded(final Context context, File file) {
        if (PatchProxy.isSupport(new Object[]{context, file}, null, changeQuickRedirect, true, "e70d0317090769a89c15f39842f43cf0", 4611686018427387904L, new Class[]{Context.class, File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, file}, null, changeQuickRedirect, true, "e70d0317090769a89c15f39842f43cf0", new Class[]{Context.class, File.class}, Void.TYPE);
            return;
        }
        LogUtils.d("MegrezNativeLibManager onNewZipDownloaded");
        if (!jarContainsSoAndMd5(file)) {
            LogUtils.d("MegrezNativeLibManager jar not contain so and MD5");
            markNeedDeleteSoFile(context);
            return;
        }
        LogUtils.d("MegrezNativeLibManager the jar contains megrez so");
        if (!unzipNativeFiles(context, file)) {
            LogUtils.d("MegrezNativeLibManager the megrez so unzip failed");
            File newSoFile = getNewSoFile(context);
            if (newSoFile != null) {
                deleteFile(newSoFile);
                return;
            }
            return;
        }
        LogUtils.d("MegrezNativeLibManager the megrez so unzip success");
        clearNeedDeleteSoFile(context);
        // The native init runs on the BackgroundExecutor handler rather than in the caller's
        // thread, so it happens after this method has returned.
        BackgroundExecutor.getInstance().getHandler().post(new Runnable() {
            // Per-instance patch hook of the Runnable, checked by its run method and separate from
            // the class-wide static one.
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f6f5c0cac3242e7f5576ff633f259fbe", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f6f5c0cac3242e7f5576ff633f259fbe", new Class[0], Void.TYPE);
                } else {
                    MegrezInit.initNative(context);
                }
            }
        });
    }

    /**
     * True when at least one entry name ends in .so and at least one ends in .txt, in any order
     * and at any directory depth. For example, entries "lib/a.so" and "md5.txt" give true, while
     * "lib/a.so" alone gives false. A null or missing file, or a malformed archive, gives false.
     */
    private static boolean jarContainsSoAndMd5(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, true, "7ae051832b4ef57a2fa6a575aae7d8e5", 4611686018427387904L, new Class[]{File.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, true, "7ae051832b4ef57a2fa6a575aae7d8e5", new Class[]{File.class}, Boolean.TYPE)).booleanValue();
        } else if (file == null || !file.exists()) {
            return false;
        } else {
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(file);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                boolean hasSo = false;
                boolean hasTxt = false;
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.endsWith(".so")) {
                        hasSo = true;
                    }
                    // Once hasTxt is set it stays true, so later entries cannot clear it.
                    hasTxt = name.endsWith(".txt") ? true : hasTxt;
                }
                return hasSo && hasTxt;
            } catch (ZipException e) {
                LogUtils.d("collectorjar zip format exception");
                return false;
            } catch (Throwable t) {
                LogUtils.log(t);
                return false;
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (Throwable t) {
                        LogUtils.log(t);
                    }
                }
            }
        }
    }

    /**
     * Streams the zip once, writing every .so entry to the staging file and every .txt entry to
     * the verify file, so the last matching entry of each kind wins. Returns true whenever the
     * stream is read to its end, even if nothing matched, which is why onNewZipDownloaded checks
     * the contents first.
     */
    private static boolean unzipNativeFiles(Context context, File file) {
        boolean success;
        if (PatchProxy.isSupport(new Object[]{context, file}, null, changeQuickRedirect, true, "f963fbf2f071a0839a165be2d80585bf", 4611686018427387904L, new Class[]{Context.class, File.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, file}, null, changeQuickRedirect, true, "f963fbf2f071a0839a165be2d80585bf", new Class[]{Context.class, File.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
            // One buffer is reused for all entries, and only the first read bytes of each chunk
            // are written.
            byte[] buffer = new byte[4096];
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                }
                String name = nextEntry.getName();
                // Entries whose names contain "../" are skipped entirely, so no entry is written
                // outside the two fixed target files.
                if (!name.contains("../")) {
                    if (name.endsWith(".so")) {
                        LogUtils.d("MegrezNativeLibManager find so file in zip.now unzipping file to:collectNativeNew.so");
                        File newSoFile = getNewSoFile(context);
                        if (newSoFile == null) {
                            return false;
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(newSoFile);
                        // read returns -1 at the end of the current entry, not at the end of the
                        // archive, so this loop copies exactly one entry.
                        while (true) {
                            int read = zipInputStream.read(buffer);
                            if (read != -1) {
                                fileOutputStream.write(buffer, 0, read);
                            } else {
                                fileOutputStream.close();
                                break;
                            }
                        }
                    }
                    // This test is separate from the .so test, but a name cannot end in both
                    // suffixes, so each entry is written to at most one file.
                    if (name.endsWith(".txt")) {
                        LogUtils.d("MegrezNativeLibManager find so verify in zip.now unzipping file to:nativeVerify.txt");
                        File verifyFile = getVerifyFile(context);
                        if (verifyFile == null) {
                            return false;
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(verifyFile);
                        while (true) {
                            int read = zipInputStream.read(buffer);
                            if (read != -1) {
                                fileOutputStream.write(buffer, 0, read);
                            } else {
                                fileOutputStream.close();
                                break;
                            }
                        }
                    }
                    zipInputStream.closeEntry();
                }
            }
            zipInputStream.close();
            success = true;
        } catch (IOException e) {
            LogUtils.log(e);
            success = false;
        }
        return success;
    }

    /**
     * The live library, collectNative.so, which is the only file that is loaded and hashed.
     */
    private static File getSoFile(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "0990bb7d264fd2c24c8252da380f9224", 4611686018427387904L, new Class[]{Context.class}, File.class) ? (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "0990bb7d264fd2c24c8252da380f9224", new Class[]{Context.class}, File.class) : createFileInRepo(context, "collectNative", ".so");
    }

    /**
     * The verify file, nativeVerify.txt, whose first line holds the expected MD5 of the live
     * library.
     */
    private static File getVerifyFile(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "6e104a186e6b0f14c84dc02834ac02e5", 4611686018427387904L, new Class[]{Context.class}, File.class) ? (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "6e104a186e6b0f14c84dc02834ac02e5", new Class[]{Context.class}, File.class) : createFileInRepo(context, "nativeVerify", ".txt");
    }

    /**
     * The staging library, collectNativeNew.so, which receives the unzipped library until
     * updateSoFile renames it.
     */
    private static File getNewSoFile(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "f09accf8379a26ee3d8a64de48499302", 4611686018427387904L, new Class[]{Context.class}, File.class) ? (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "f09accf8379a26ee3d8a64de48499302", new Class[]{Context.class}, File.class) : createFileInRepo(context, "collectNativeNew", ".so");
    }

    /**
     * Builds <filesDir>/repo/megrez/<ConfigProvider dir name>/<name><suffix>. For example,
     * "collectNative" and ".so" give .../repo/megrez/<dir>/collectNative.so. It creates the
     * directory when it is missing but never the file itself, and it returns null if anything
     * throws while the path is resolved.
     */
    private static File createFileInRepo(Context context, String name, String suffix) {
        File file = null;
        if (PatchProxy.isSupport(new Object[]{context, name, suffix}, null, changeQuickRedirect, true, "1dd86113bfec2d1f5c612ab33b1cd5fd", 4611686018427387904L, new Class[]{Context.class, String.class, String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context, name, suffix}, null, changeQuickRedirect, true, "1dd86113bfec2d1f5c612ab33b1cd5fd", new Class[]{Context.class, String.class, String.class}, File.class);
        }
        try {
            // The directory name comes from ConfigProvider, so a different value points all three
            // files at a new directory, and files in the old directory are no longer found.
            File dir = new File(context.getFilesDir() + "/repo/megrez/" + ConfigProvider.getInstance(context).getDirName());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, name + suffix);
        } catch (Throwable t) {
            // the file stays null when the directory cannot be resolved
        }
        return file;
    }
}
