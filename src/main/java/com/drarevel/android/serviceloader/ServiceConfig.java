/*
 * Turns a service interface into a new instance by reading an asset text file that maps interface
 * names to implementation class names. loadConfigMap reads the file at most once per process,
 * using double-checked locking on the volatile loaded flag. createService calls loadConfigMap
 * first, so lookups work whether or not loading already ran on another thread. ConfigFileReader
 * opens the asset, and parseConfig turns each non-blank "key:value" line into an entry of an
 * unmodifiable map. A missing file, a bad line or a failed instantiation ends in an empty or
 * partial map or a null result; only a null interface class throws.
 */
package com.drarevel.android.serviceloader;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.serviceloader.exception.ServiceImplConflictError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ServiceConfig {
    public static ChangeQuickRedirect patchRedirect;

    public ServiceConfig() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4557aedce3d8e71103e2902e4082718d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4557aedce3d8e71103e2902e4082718d", new Class[0], Void.TYPE);
        } else {
            // Only the static methods are meant for use; constructing this class throws unless the
            // call is redirected.
            throw new UnsupportedOperationException();
        }
    }

    //存储服务的集合
    private static Map<String, String> configMap;
    /**
     * Volatile, so the unlocked first check in loadConfigMap sees a true written by another
     * thread, along with the configMap written before it.
     */
    private static volatile boolean loaded;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "04ad1814ce2bfe9ef4d923de0e555155", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "04ad1814ce2bfe9ef4d923de0e555155", new Class[0], Void.TYPE);
        } else {
            loaded = false;
        }
    }

    public static void loadConfigMap(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "37f2b75d3976dc2b2c75aab55556db53", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "37f2b75d3976dc2b2c75aab55556db53", new Class[]{Context.class}, Void.TYPE);
        } else {
            if (loaded) {
                return;
            }
            synchronized (ServiceConfig.class) {
                // Checked again under the class lock, because another thread may have finished
                // loading while this one waited.
                if (loaded) {
                    return;
                }
                try {
                    // readConfig already turns read failures into an empty map, so configMap is
                    // normally non-null after this; if readConfig does throw, configMap stays
                    // null.
                    configMap = ConfigFileReader.readConfig(context);
                } catch (Throwable ignored) {
                }
                // Set even after a failure, so the file is never read a second time in this
                // process.
                loaded = true;
            }
        }
    }

    public static <S> S createService(Context context, Class<S> serviceInterfaceClass) {
        if (PatchProxy.isSupport(new Object[]{context, serviceInterfaceClass}, null, patchRedirect, true, "cc24e7fb995e712c4c93c51614c48d4f", 4611686018427387904L, new Class[]{Context.class, Class.class}, Object.class)) {
            return (S) PatchProxy.accessDispatch(new Object[]{context, serviceInterfaceClass}, null, patchRedirect, true, "cc24e7fb995e712c4c93c51614c48d4f", new Class[]{Context.class, Class.class}, Object.class);
        } else {
            loadConfigMap(context);

            // The key is the binary class name: a nested interface Outer.Api is looked up as
            // "pkg.Outer$Api". A null class throws here, outside the try, so the exception reaches
            // the caller.
            String className = checkNotNull(serviceInterfaceClass, "Service interface cannot be null!").getName();
            // An unknown interface gives null, and so does a configMap left null by a failed load.
            if (configMap == null || !configMap.containsKey(className)) {
                return null;
            } else {
                String implClassString = configMap.get(className);
                try {
                    Class clazz = Class.forName(implClassString);
                    // Needs a class with an accessible no-arg constructor. The cast to S is
                    // unchecked, so a class of the wrong type is not caught here but where the
                    // caller first uses it as S.
                    return (S) clazz.newInstance();
                } catch (Throwable e) {
                    return null;
                }
            }
        }
    }

    /**
     * Returns its argument unchanged so the call can be chained, as createService does with
     * getName().
     */
    private static <T> T checkNotNull(T reference, String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{reference, errorMessage}, null, patchRedirect, true, "0325e132eb5baf6c41b38eabc9584a7c", 4611686018427387904L, new Class[]{Object.class, String.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{reference, errorMessage}, null, patchRedirect, true, "0325e132eb5baf6c41b38eabc9584a7c", new Class[]{Object.class, String.class}, Object.class);
        } else {
            if (reference == null) {
                throw new NullPointerException(errorMessage);
            }
            return reference;
        }
    }

    public static final class ConfigFileReader {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Relative to the assets root; the separator comes from File.separator.
         */
        private static String CONFIG_PATH;

        static {
            if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "16b54ab3f5dff9d67cd776b086ac5666", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "16b54ab3f5dff9d67cd776b086ac5666", new Class[0], Void.TYPE);
            } else {
                CONFIG_PATH = "services" + File.separator + "maoyanconfigs";
            }
        }


        // 读取assets中services/maoyanconfigs里成对的服务配置数据；存入HashMap<String, String>对象中。
        public static Map<String, String> readConfig(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "bf08cc5db015fff8935a9632ab2a1d35", 4611686018427387904L, new Class[]{Context.class}, Map.class)) {
                return (Map) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "bf08cc5db015fff8935a9632ab2a1d35", new Class[]{Context.class}, Map.class);
            } else {
                try {
                    // AssetManager.open throws IOException when the asset is missing, which lands
                    // in the catch below.
                    InputStream is = context.getAssets().open(CONFIG_PATH);
                    return parseConfig(is);
                } catch (Throwable e) {
                    // Any failure gives an empty unmodifiable map, so callers see no services
                    // rather than an exception.
                    return Collections.unmodifiableMap(new HashMap<String, String>(1));
                }
            }
        }

        private static Map<String, String> parseConfig(InputStream is) {
            if (PatchProxy.isSupport(new Object[]{is}, null, patchRedirect, true, "2edf6757232466e7ad0c5c9d37d934ad", 4611686018427387904L, new Class[]{InputStream.class}, Map.class)) {
                return (Map) PatchProxy.accessDispatch(new Object[]{is}, null, patchRedirect, true, "2edf6757232466e7ad0c5c9d37d934ad", new Class[]{InputStream.class}, Map.class);
            } else {
                Map<String, String> map = new HashMap<>();
                BufferedReader br = null;
                try {
                    // Decodes with the platform default charset.
                    br = new BufferedReader(new InputStreamReader(is));

                    String line;

                    //保存服务名称以及服务的实现类
                    while ((line = br.readLine()) != null) {
                        // Only the whole line is trimmed. In "a.Api : b.Impl" the key keeps its
                        // trailing space and the value its leading one, so that key would not
                        // match a.Api.
                        String trimmedLine = line.trim();
                        if (TextUtils.isEmpty(trimmedLine)) {
                            continue;
                        }
                        // Splits at the first colon: "a.Api:b.Impl" gives key "a.Api" and value
                        // "b.Impl", and any later colons stay in the value. A line with no colon
                        // makes indexOf return -1, so substring(0, -1) throws and parsing ends
                        // with the entries read so far.
                        int index = trimmedLine.indexOf(":");
                        String key = trimmedLine.substring(0, index);
                        String value = trimmedLine.substring(index + 1, trimmedLine.length());
                        // A repeated key throws even when both lines name the same class. The
                        // Throwable catch then returns the earlier entries, so the repeated line
                        // and every line after it are dropped.
                        if (!map.containsKey(key)) {
                            map.put(key, value);
                        } else {
                            throw new ServiceImplConflictError(map.get(key), value);
                        }
                    }
                    return Collections.unmodifiableMap(map);
                } catch (IOException e) {
                    return Collections.unmodifiableMap(map);
                } catch (Throwable e) {
                    // 解析出错时返回已读到的部分
                    return Collections.unmodifiableMap(map);
                } finally {
                    // Closing br also closes is through the InputStreamReader; the separate close
                    // of is covers the case where br was never created.
                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException e) {
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }

    }
}
