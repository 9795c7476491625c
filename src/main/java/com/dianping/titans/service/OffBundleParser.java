/*
 * Unpacks an offline bundle zip. The entry named bundle.json holds a JSON array of resource
 * records, and every other entry is a resource file whose name is its index in that array. parse
 * reads the array and turns each resource's record into a NetResult.OffBundleResInfo stamped with
 * the caller's scope and group. It asks the ICallback whether to hand the file over through onRes,
 * and it finally passes all ServiceConfigs to onFinish. The ZipFile is closed when parse returns,
 * so streams given to onRes are only readable during that call.
 */
package com.dianping.titans.service;

import android.util.Log;

import com.sankuai.meituan.android.knb.KNBWebManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;

/**
 * @description离线包 body 解析
 */
public final class OffBundleParser {

    private static final String TAG = "knb_obpr";

    OffBundleParser() {
    }


    /**
     * 解析离线包体 Zip, 按需解出所有资源文件
     *
     * @param scope scope
     * @param group group
     * @param zip 离线包 File
     * @param callback 离线包文件处理回调
     */
    static void parse(String scope, String group, File zip, ICallback callback) throws Exception {

        ZipFile zipFile = null;
        try {
            // Taken once, so every record without its own stamp gets the same parse time.
            long now = System.currentTimeMillis();
            zipFile = new ZipFile(zip);

            Enumeration<? extends ZipEntry> entryEnumeration = zipFile.entries();
            if (entryEnumeration == null) {
                throw new RuntimeException("no entry");
            }

            //第一栏位：info zip 保存的是json字符串
            //第二栏位：zip 保存的是文件byte content
            ArrayList<ZipEntry> zipEntries = new ArrayList<>();
            //配置文件输入流
            InputStream info = null;
            while (entryEnumeration.hasMoreElements()) {
                ZipEntry entry = entryEnumeration.nextElement();
                if ("bundle.json".equals(entry.getName())) {
                    info = zipFile.getInputStream(entry);
                } else {
                    zipEntries.add(entry);
                }
            }

            // A zip without bundle.json fails here, before any callback runs.
            if (info == null) {
                throw new RuntimeException("no info");
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream(10 * 1024);
            FileUtil.copyStreamWithClose(info, baos);
            // The bytes are decoded with the platform default charset.
            String s = new String(baos.toByteArray());
            JSONArray jsonArray = new JSONArray(s);
            if (KNBWebManager.isDebug()) {
                Log.e(TAG, "info: " + jsonArray);
            }

            List<ServiceConfig> serviceConfigs = new ArrayList<>(jsonArray.length());

            for (ZipEntry entry : zipEntries) {
                String name = entry.getName();
                // 直接对应的JSONArray 数组下标
                NetResult.OffBundleResInfo bundleResInfo = Util.fromJson(jsonArray.optString(Integer.parseInt(name)), NetResult.OffBundleResInfo.class);
                if (bundleResInfo != null) {
                    if (bundleResInfo.stamp == 0) {
                        bundleResInfo.stamp = now;
                    }
                    // The caller's scope and group override whatever the record carried.
                    bundleResInfo.scope = scope;
                    bundleResInfo.group = group;
                    // The config is added before the isResNeed check, so onFinish also receives
                    // configs for resources the callback dropped.
                    serviceConfigs.add(bundleResInfo.asServiceConfig());
                    if (!callback.isResNeed(bundleResInfo)) {
                        if (KNBWebManager.isDebug()) {
                            Log.e(TAG, "dropped: " + name);
                        }
                        continue;
                    }
                    callback.onRes(bundleResInfo, zipFile.getInputStream(entry));
                }
            }
            // Reached only if every entry parsed; any exception skips onFinish and propagates to
            // the caller after the zip is closed.
            callback.onFinish(serviceConfigs);
        } finally {
            if (zipFile != null) {
                try {
                    // Close failures are swallowed so they cannot replace a normal return or an
                    // earlier exception.
                    zipFile.close();
                } catch (Throwable ignore) {
                }
            }
        }
    }


    /**
     * For each resource, isResNeed is called first and onRes only if it returned true; onFinish is
     * called once, after all entries.
     */
    public interface ICallback {
        /**
         * @param bundleResInfo 单个资源文件信息
         * @return 为true会回调 onRes 处理当前资源，返回false则继续解析下一个资源文件信息
         */
        boolean isResNeed(NetResult.OffBundleResInfo bundleResInfo);

        /**
         * 解析单个资源文件回调
         *
         * @param bundleResInfo 单个资源文件信息
         * @param inputStream 资源文件InputStream
         */
        void onRes(NetResult.OffBundleResInfo bundleResInfo, InputStream inputStream);

        /**
         * 当前zip包解析完毕回调
         */
        void onFinish(List<ServiceConfig> serviceConfigs);
    }
}
