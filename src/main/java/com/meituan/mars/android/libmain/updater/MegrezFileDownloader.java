/*
 * Decides whether the local megrez.jar is stale and, when asked, downloads a fresh copy into the
 * app's internal files directory. needsUpdate compares two timestamps stored in the updater
 * preferences and also checks whether the jar on disk is empty. download uses the registered
 * NetworkRequester when one exists; otherwise it builds a query URL and reads it through
 * HttpURLConnection. Both paths stream into writeJarToFile, which overwrites the single file from
 * getJarFile, and download reports success only after re-checking that file and passing it to
 * MegrezNativeLibManager.
 */
package com.meituan.mars.android.libmain.updater;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.meituan.mars.android.libmain.megrez.MegrezNativeLibManager;
import com.meituan.mars.android.libmain.provider.ConfigProvider;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.provider.RequesterRegistry;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 通过Retrofit方式下载megrez.jar或是通过URLConnection直接获取, 然后保存到本地
 **/
public class MegrezFileDownloader {
  /**
   * Read by every PatchProxy.isSupport check in this class; when isSupport returns true, the
   * method returns the result of PatchProxy.accessDispatch and skips its own body.
   */
  public static ChangeQuickRedirect redirect;
  public static final String TAG = MegrezFileDownloader.class.getSimpleName();

  static {
    if (PatchProxy.isSupport(new Object[]{}, null, redirect, true, "c0443e2d72d14a04bcfc03999679f130", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{}, null, redirect, true, "c0443e2d72d14a04bcfc03999679f130", new Class[]{}, Void.TYPE);
    }
  }

  public MegrezFileDownloader() {
    if (PatchProxy.isSupport(new Object[]{}, this, redirect, false, "c24abd7d71d35a125945af8243da05f1", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "c24abd7d71d35a125945af8243da05f1", new Class[]{}, Void.TYPE);
    }
  }

  /**
   * FileDownloaderHolder creates the shared instance when it is first initialized, which the JVM
   * does once and thread-safely.
   */
  public static MegrezFileDownloader getInstance() {
    if (PatchProxy.isSupport(new Object[]{}, null, redirect, true, "db7ff414ac33f11164aec97de9c64f0e", 4611686018427387904L, new Class[]{}, MegrezFileDownloader.class)) {
      return (MegrezFileDownloader) PatchProxy.accessDispatch(new Object[]{}, null, redirect, true, "db7ff414ac33f11164aec97de9c64f0e", new Class[]{}, MegrezFileDownloader.class);
    }
    return FileDownloaderHolder.getInstance();
  }


  /**
   * True when the jar is missing or empty, or when update_time is newer than last_update_time.
   * File.length() is 0 for a missing file, so the first run always needs an update. Example:
   * update_time 200 and last_update_time 100 gives true; after a successful download copies 200
   * into last_update_time, the result is false until update_time rises.
   */
  public boolean needsUpdate(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "bda438d5c1a169e14eed1072fcf0284f", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "bda438d5c1a169e14eed1072fcf0284f", new Class[]{Context.class}, Boolean.TYPE);
    }
    SharedPreferences prefs = UpdaterPrefs.getPreferences(context);
    long updateTime = prefs.getLong("update_time", 0);
    long lastJarUpdateTime = prefs.getLong("last_update_time", 0);


    if (getJarFile(context).length() == 0 || lastJarUpdateTime < updateTime) {
      LogUtils.d("MegrezFileDownloader " + getJarFile(context).length() + " lastJarUpdateTime: " + lastJarUpdateTime + " updateTime: " + updateTime);
      return true;
    }
    return false;
  }

  /**
   * Returns true only if the fetch succeeded, the file on disk is non-empty, and the file has been
   * passed to MegrezNativeLibManager. A null context, a failed fetch or a zero-length file all
   * give false.
   */
  public boolean download(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "a15ac85aaf45ffdf31c2c4b0c609cdba", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "a15ac85aaf45ffdf31c2c4b0c609cdba", new Class[]{Context.class}, Boolean.TYPE);
    }
    if (context == null) {
      return false;
    }
    boolean isDownloadSuccess;
    final NetworkRequester networkRequester = RequesterRegistry.getNetworkRequester();
    // A registered NetworkRequester takes priority; the direct HttpURLConnection request runs only
    // when the registry returns null.
    if (networkRequester != null) {
      // 如果拿不到NetworkRequester,那么通过UrlConn进行请求
      isDownloadSuccess = downloadByRetrofit(context, networkRequester);
    } else {
      isDownloadSuccess = downloadByUrlConnection(context);
    }

    // 判断下载是否成功
    if (!isDownloadSuccess) {
      LogUtils.d(TAG + "download error");
    } else {
      // The file is checked again here because an empty response stream still counts as a
      // successful write.
      File jarFile = getJarFile(context);
      if (!jarFile.exists() || jarFile.length() == 0) {
        LogUtils.d(TAG + "file read error right after download success");
      } else {
        // 处理新下载的Megrez.jar
        MegrezNativeLibManager.onNewZipDownloaded(context, jarFile);
        return true;
      }
    }
    return false;
  }

  /**
   * Requests the jar stream using the package name, SDK version and app version from ClientInfo.
   * Any exception from the request, or the RuntimeException that writeJarToFile throws on a write
   * error, is logged and becomes false.
   */
  private boolean downloadByRetrofit(Context context, NetworkRequester networkRequester) {
    if (PatchProxy.isSupport(new Object[]{context, networkRequester}, this, redirect, false, "4a293f7dca8ecf6624b2e4f238efd261", 4611686018427387904L, new Class[]{Context.class, NetworkRequester.class}, Boolean.TYPE)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{context, networkRequester}, this, redirect, false, "4a293f7dca8ecf6624b2e4f238efd261", new Class[]{Context.class, NetworkRequester.class}, Boolean.TYPE);
    }
    LogUtils.d(TAG + "start fetching new Jar by retrofit");
    ClientInfo clientInfo = new ClientInfo(context);
    String appPackage = clientInfo.getPackageName();
    String version = clientInfo.getSdkVersion();
    String appVersion = clientInfo.getVersionName();
    try {
      writeJarToFile(context, networkRequester.getMegrezJarFile(appPackage, version, appVersion));
      LogUtils.d(TAG + " fetch new Jar by retrofit success");
      return true;

    } catch (Exception e) {
      LogUtils.d(TAG + e.getMessage());
    }
    return false;
  }

  /**
   * Catches Throwable, so a null URL from buildDownloadUrl, a connection failure or a write error
   * all end in false instead of propagating.
   */
  private boolean downloadByUrlConnection(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "439e890c9aeb6dda61d755db92b76fe9", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "439e890c9aeb6dda61d755db92b76fe9", new Class[]{Context.class}, Boolean.TYPE);
    }
    HttpURLConnection urlConnection;
    try {

      URL url = buildDownloadUrl(context);
      urlConnection = (HttpURLConnection) url.openConnection();
      LogUtils.d(TAG + " fetch new Jar by url conn: " + url.toString());

      urlConnection.setRequestProperty("X-Stream-Response", "1");
      urlConnection.setRequestProperty("parse", "false");

      urlConnection.setDoOutput(true);
      urlConnection.setDoInput(true);
      // The connection must be established within 15 seconds.
      urlConnection.setConnectTimeout(15000);

      InputStream responseBody = urlConnection.getInputStream();
      writeJarToFile(context, responseBody);
      urlConnection.disconnect();
      return true;
    } catch (Throwable e) {
      LogUtils.log(MegrezFileDownloader.class, e);
    }
    return false;
  }

  /**
   * Truncates the jar file and copies the whole stream into it in 4096-byte chunks until read
   * returns -1. Each write uses len, so a short final read does not add stale buffer bytes. Any
   * I/O failure is rethrown as an unchecked RuntimeException, which both callers catch to report
   * failure.
   */
  private void writeJarToFile(Context context, InputStream inputStream) {
    if (PatchProxy.isSupport(new Object[]{context, inputStream}, this, redirect, false, "bed9c4af65e6fbfa60134083217a5560", 4611686018427387904L, new Class[]{Context.class, InputStream.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context, inputStream}, this, redirect, false, "bed9c4af65e6fbfa60134083217a5560", new Class[]{Context.class, InputStream.class}, Void.TYPE);
      return;
    }
    try {

      FileOutputStream output = new FileOutputStream(getJarFile(context));
      // 将输入流的数据写到文件
      byte[] buf = new byte[4096];
      int len;
      while ((len = inputStream.read(buf, 0, buf.length)) != -1) {
        output.write(buf, 0, len);
      }
      // 关闭流
      output.close();
      inputStream.close();
      LogUtils.d("Write Jar to file success");
    } catch (Exception e) {
      LogUtils.d("Write Jar to file error");
      throw new RuntimeException(e);
    }
  }


  /**
   * Appends appPackageName, locationSDKVersion and appVersion as query parameters to the fixed
   * base URL. Returns null if the URL cannot be built.
   */
  private URL buildDownloadUrl(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "7abcccbbf00f6b6a14e491800994a7c1", 4611686018427387904L, new Class[]{Context.class}, URL.class)) {
      return (URL) PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "7abcccbbf00f6b6a14e491800994a7c1", new Class[]{Context.class}, URL.class);
    }
    String url = "https://download.example/download/locatejar";
    Uri.Builder downloadBuilder = Uri.parse(url).buildUpon();
    ClientInfo clientInfo = new ClientInfo(context);
    downloadBuilder.appendQueryParameter("appPackageName", clientInfo.getPackageName());
    downloadBuilder.appendQueryParameter("locationSDKVersion", clientInfo.getSdkVersion());
    downloadBuilder.appendQueryParameter("appVersion", clientInfo.getVersionName());
    try {
      url = downloadBuilder.build().toString();
      LogUtils.d(TAG + " megrez url is: " + url);
      return new URL(url);
    } catch (Exception e) {
      LogUtils.d("Create download URL error" + e.getMessage());
    }
    return null;
  }

  private File getJarFile(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "eacc2bb6720247bae5fc37ad4f5b0df8", 4611686018427387904L, new Class[]{Context.class}, File.class)) {
      return (File) PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "eacc2bb6720247bae5fc37ad4f5b0df8", new Class[]{Context.class}, File.class);
    }
    return getRepoFile(context, "megrez", ".jar");
  }

  /**
   * Returns moduleName + suffix inside the repo directory. The directory tree is created first, so
   * a FileOutputStream on the returned file does not fail for a missing parent.
   */
  private File getRepoFile(Context context, String moduleName, String suffix) {
    if (PatchProxy.isSupport(new Object[]{context, moduleName, suffix}, this, redirect, false, "fb765cec7913aad2c1d576523dd191af", 4611686018427387904L, new Class[]{Context.class, String.class, String.class}, File.class)) {
      return (File) PatchProxy.accessDispatch(new Object[]{context, moduleName, suffix}, this, redirect, false, "fb765cec7913aad2c1d576523dd191af", new Class[]{Context.class, String.class, String.class}, File.class);
    }
    File repoDirFile = new File(getRepoDir(context));
    if (!repoDirFile.exists()) {
      repoDirFile.mkdirs();
    }

    return new File(repoDirFile, moduleName + suffix);
  }


  /**
   * The path is the internal files dir, then repo/report/, then ConfigProvider's directory name,
   * with a trailing slash; for example, getDirName "abc" gives <filesDir>/repo/report/abc/.
   */
  private static String getRepoDir(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, redirect, true, "28761738c7db42aa2baae1ad5d19d588", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[]{context}, null, redirect, true, "28761738c7db42aa2baae1ad5d19d588", new Class[]{Context.class}, String.class);
    }
    return context.getFilesDir() + "/repo/report/" + ConfigProvider.getInstance(context).getDirName() + "/";
  }

  /**
   * INSTANCE is built when this class is initialized, which first happens on the first getInstance
   * call.
   */
  public static class FileDownloaderHolder {
    public static ChangeQuickRedirect redirect;
    private static final MegrezFileDownloader INSTANCE = new MegrezFileDownloader();

    static {
      if (PatchProxy.isSupport(new Object[]{}, null, redirect, true, "2174c8bb08b33a8e6b672ec9be788a67", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{}, null, redirect, true, "2174c8bb08b33a8e6b672ec9be788a67", new Class[]{}, Void.TYPE);
      }
    }

    public static MegrezFileDownloader getInstance() {
      return INSTANCE;
    }
  }
}
