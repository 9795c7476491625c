package com.sankuai.android.mtdaemon;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public class DaemonManager {
    public static ChangeQuickRedirect quickRedirect;

    private static final String logTag = DaemonManager.class.getSimpleName();

    /**
     * Regular expressions matched against the whole of Build.MODEL. A match means the daemon is
     * not started or stopped on that device.
     */
    private static final String[] unsupportedModels = new String[]{
            "^H60-L\\S+"
    };

    public DaemonManager() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4f67c9e1f0f42cae050c0e89c3527f48", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4f67c9e1f0f42cae050c0e89c3527f48", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns false as soon as one pattern matches the model, and true once every pattern has been
     * tried without a match.
     */
    public static boolean isSupportedDevice() {
        if (PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "8528726beacc606b0630f4f80e11c38d", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "8528726beacc606b0630f4f80e11c38d", new Class[0], Boolean.TYPE);
        } else {
            String[] models = unsupportedModels;
            int count = models.length;
            int index = 0;

            String model;
            do {
                if (index >= count) {
                    return true;
                }

                model = models[index];
                index++;
            } while(!Pattern.matches(model, Build.MODEL));

            return false;
        }
    }

    /**
     * Copies an asset to target and makes it executable with mode 0755. Returns false on any
     * exception, including a failed chmod. The parent directory is created first because the
     * stream cannot create missing directories.
     */
    private static boolean installBinary(Context context, String source, String target) {
        boolean success = true;
        if (PatchProxy.isSupport(new Object[]{context, source, target}, (Object)null, quickRedirect, true, "2fbfd3316bfcf6c57103faefbf4ea362", 4611686018427387904L, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{context, source, target}, (Object)null, quickRedirect, true, "2fbfd3316bfcf6c57103faefbf4ea362", new Class[]{Context.class, String.class, String.class}, Boolean.TYPE);
        } else {
            InputStream in = null;
            FileOutputStream out = null;

            boolean result;
            try {
                (new File(target)).getParentFile().mkdirs();
                in = context.getAssets().open(source);
                out = new FileOutputStream(target);
                byte[] buf = new byte[1024];

                int len;
                // read returns -1 at end of stream. A return of 0 would also end the loop.
                while((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }

                Process proc = Runtime.getRuntime().exec("chmod 0755 " + target);
                // Waits so that the file is executable before the caller runs it. The chmod exit
                // code is not checked.
                proc.waitFor();
                return success;
            } catch (Exception e) {
                Log.e(logTag, "installBinary failed: " + e.getMessage());

                result = false;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception closeError) {
                        closeError.printStackTrace();
                    }
                }

                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception closeError) {
                        closeError.printStackTrace();
                    }
                }

            }

            return result;
        }
    }

    /**
     * Installs the daemon binary for this CPU ABI, then runs it with the package name, the service
     * class name and level. Blocks until the launch command exits. Does nothing on unsupported
     * models or on ABIs other than arm or x86.
     */
    public static void start(Context context, Class<?> serviceClz, int level) {
        if (PatchProxy.isSupport(new Object[]{context, serviceClz, new Integer(level)}, (Object)null, quickRedirect, true, "bc181368fad6f5181d91c0c12b1568ea", 4611686018427387904L, new Class[]{Context.class, Class.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, serviceClz, new Integer(level)}, (Object)null, quickRedirect, true, "bc181368fad6f5181d91c0c12b1568ea", new Class[]{Context.class, Class.class, Integer.TYPE}, Void.TYPE);
        } else if (isSupportedDevice()) {
            String arch;
            // Every ABI beginning with "arm" uses the armeabi build, including 64-bit arm.
            if (Build.CPU_ABI.startsWith("arm")) {
                arch = "armeabi";
            } else {
                if (!Build.CPU_ABI.startsWith("x86")) {
                    Log.e(logTag, "Not support CPU ABI : " + Build.CPU_ABI);
                    return;
                }

                arch = "x86";
            }

            String filename;
            // SDK 16 and later get the PIE build and older releases get the non-PIE build.
            // Example: SDK 21 uses "armeabi/mt-daemon_withpie".
            if (Build.VERSION.SDK_INT >= 16) {
                filename = "mt-daemon_withpie";
            } else {
                filename = "mt-daemon_nopie";
            }

            String binarySource = arch + File.separator + filename;
            String binaryTarget = getBinaryPath(context);
            // The result is ignored, so the launch is attempted even if the install failed.
            installBinary(context, binarySource, binaryTarget);
            // Example: "/data/data/com.example/bin/mt-daemon start -p com.example -s
            // com.example.Svc -t 2".
            StringBuilder cmdline = new StringBuilder(binaryTarget);
            cmdline.append(" start");
            cmdline.append(" -p ");
            cmdline.append(context.getPackageName());
            cmdline.append(" -s ");
            cmdline.append(serviceClz.getName());
            cmdline.append(" -t ");
            cmdline.append(level);

            try {
                Log.d(logTag, "cmd line: " + cmdline.toString());
                Process proc = Runtime.getRuntime().exec(cmdline.toString());
                int exitValue = proc.waitFor();
                Log.d(logTag, "exit value: " + exitValue);
            } catch (IOException | InterruptedException e) {
                Log.e(logTag, "start daemon error: " + e.getMessage());
            }

        }
    }

    /**
     * Asks the installed binary to stop and waits for it to exit. Skipped on unsupported models,
     * just as start is.
     */
    public static void stop(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object)null, quickRedirect, true, "7a0592044ab70bf73dff341e64e7ec2a", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, (Object)null, quickRedirect, true, "7a0592044ab70bf73dff341e64e7ec2a", new Class[]{Context.class}, Void.TYPE);
        } else if (isSupportedDevice()) {
            String binaryTarget = getBinaryPath(context);

            try {
                Process proc = Runtime.getRuntime().exec(binaryTarget + " stop");
                int exitValue = proc.waitFor();
                Log.d(logTag, "exit value: " + exitValue);
            } catch (IOException | InterruptedException e) {
                Log.e(logTag, "stop daemon error: " + e.getMessage());
            }

        }
    }

    /**
     * Fixed location under the app's data directory. start and stop must agree on it.
     */
    private static String getBinaryPath(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, (Object)null, quickRedirect, true, "74e9e781955eab6b2de016a9e0ce002a", 4611686018427387904L, new Class[]{Context.class}, String.class) ? (String)PatchProxy.accessDispatch(new Object[]{context}, (Object)null, quickRedirect, true, "74e9e781955eab6b2de016a9e0ce002a", new Class[]{Context.class}, String.class) : "/data/data/" + context.getPackageName() + "/bin/mt-daemon";
    }

}
