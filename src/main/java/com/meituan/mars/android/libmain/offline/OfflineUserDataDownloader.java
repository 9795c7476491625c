/*
 * Fetches a per-user offline data file for one network kind (gsm, cdma, wifi or none) and stores
 * it as offline/user.<custom>.bin under the app's files directory. downloadOfflineData is the
 * entry point: it checks a 24-hour gap since lastUserDownTime, a Wi-Fi connection and a 2 MB
 * cumulative download total, all read from the "offline" SharedPreferences, and then runs the
 * fetch on BackgroundTaskRunner. The fetch goes through either a supplied NetworkRequester or a
 * direct HttpURLConnection. Both paths hand the stream to saveUserDataFile, which writes the file
 * and deletes it again unless isFileComplete finds the expected head and tail values. The static
 * prefs must be set by a constructor with a context before any download method runs.
 */
package com.meituan.mars.android.libmain.offline;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.updater.ClientInfo;
import com.meituan.mars.android.libmain.utils.BackgroundTaskRunner;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class OfflineUserDataDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Base query string set in the constructor; downloadViaHttp appends every parameter to it with
     * a leading '&'.
     */
    private String serviceUrl;
    private Context context;
    /**
     * Created lazily by getInstance, but the constructor is public, so other instances can exist
     * and each one reassigns the shared static prefs.
     */
    private static OfflineUserDataDownloader instance;
    /**
     * Static store shared by all instances, holding lastUserDownTime (milliseconds) and
     * DownloadedData (a byte count); it is assigned only when a constructor receives a non-null
     * context.
     */
    private static SharedPreferences prefs;
    /**
     * Keeps the last non-null requester passed to downloadOfflineData; while it stays null, the
     * background task takes the HTTP path.
     */
    private NetworkRequester requester;

    public static synchronized OfflineUserDataDownloader getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "66ac841f78deb787a264fd33d8139741", 4611686018427387904L, new Class[]{Context.class}, OfflineUserDataDownloader.class)) {
            return (OfflineUserDataDownloader) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "66ac841f78deb787a264fd33d8139741", new Class[]{Context.class}, OfflineUserDataDownloader.class);
        } else {
            // The method is synchronized on the class, so concurrent first calls create one
            // instance; once it exists, the context passed by later callers is ignored.
            if (instance == null) {
                instance = new OfflineUserDataDownloader(context);
            }
            return instance;
        }

    }

    public OfflineUserDataDownloader(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "23002935d719078dfd2b47b3107ab1c7", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "23002935d719078dfd2b47b3107ab1c7", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The URL is assigned before the context check, so it is set even when the constructor
        // returns early.
        serviceUrl = "https://apimobile.example/locate/v2/sdk/station?";
        if (context == null) {
            LogUtils.d("OfflineUserDataDownloader context is null");
            return;
        }
        this.context = context;
        // MODE_PRIVATE keeps the "offline" preference file private to the app.
        prefs = context.getSharedPreferences("offline", Context.MODE_PRIVATE);
    }

    private synchronized boolean reachedDownloadLimit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30a0dec08bd7f59c0797fa486297a40c", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30a0dec08bd7f59c0797fa486297a40c", new Class[0], Boolean.TYPE);
        } else {
            long downloadedData = prefs.getLong("DownloadedData", 0);
            // The limit is 2 * 1024 * 1024 = 2,097,152 bytes; nothing in this class lowers
            // DownloadedData, so once the total reaches the limit, later calls stop here.
            if (downloadedData >= 2 * 1024 * 1024) {
                return true;
            }
            return false;
        }

    }

    public void downloadOfflineData(NetworkRequester requester, final String userId, final String custom) {
        if (PatchProxy.isSupport(new Object[]{requester, userId, custom}, this, changeQuickRedirect, false, "064d5dcb384e72fb08da7581005b7846", 4611686018427387904L, new Class[]{NetworkRequester.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requester, userId, custom}, this, changeQuickRedirect, false, "064d5dcb384e72fb08da7581005b7846", new Class[]{NetworkRequester.class, String.class, String.class}, Void.TYPE);
            return;
        }
        LogUtils.d("OfflineUserDataDownloader downloadOfflineData");
        // A null argument keeps the previously stored requester instead of clearing it.
        if (requester != null) {
            this.requester = requester;
        }
        final long latestUserDownloadMillis = prefs.getLong("lastUserDownTime", 0);
        long currentMillis = System.currentTimeMillis();
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so a stamp written at 10:00 blocks calls until
        // 10:00 the next day; on a first run the stored value is 0, so the gap is large enough.
        if ((currentMillis - latestUserDownloadMillis) < 24 * 60 * 60 * 1000) {
            LogUtils.d("OfflineUserDataDownloader download gap is too short");
            return;
        }

        if (!LocationUtils.isWifiConnected(context)) {
            LogUtils.d("OfflineUserDataDownloader wifi unconnected");
            return;
        }

        if (reachedDownloadLimit()) {
            LogUtils.d("OfflineUserDataDownloader reachDownloadMax");
            return;
        }

        // All gates run on the caller's thread; only the network request and the file write move
        // to the background runner.
        BackgroundTaskRunner.getInstance().execute(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1af8c4848719d8396fce232d25067c59", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1af8c4848719d8396fce232d25067c59", new Class[0], Void.TYPE);
                    return;
                }
                // This reads the field, not the parameter, so a requester stored by an earlier
                // call is still used when this call passed null.
                if (requester == null) {
                    downloadViaHttp(userId, custom);
                } else {
                    downloadViaRequester(userId, custom);
                }
            }
        });
    }

    private void downloadViaHttp(String userId, String custom) {
        if (PatchProxy.isSupport(new Object[]{userId, custom}, this, changeQuickRedirect, false, "087a83be6d4bb6b3c1d23de30a87b2ce", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userId, custom}, this, changeQuickRedirect, false, "087a83be6d4bb6b3c1d23de30a87b2ce", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        InputStream inputStream = null;
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(serviceUrl);

            // Maps custom to a type parameter: gsm gives 1, cdma 2, wifi 3, and empty or null
            // gives 0; any other non-empty value adds no type parameter.
            if (!TextUtils.isEmpty(custom)) {
                if ("gsm".equals(custom)) {
                    stringBuffer.append("&type=").append("1");
                } else if ("cdma".equals(custom)) {
                    stringBuffer.append("&type=").append("2");
                } else if ("wifi".equals(custom)) {
                    stringBuffer.append("&type=").append("3");
                }
            } else {
                stringBuffer.append("&type=").append("0");
            }

            // When a file for this kind already exists, the value that
            // OfflineLocator.getFileTrainTime reads from it is sent as traintime; with no file,
            // the parameter is left out.
            if (hasUserDataFile(custom)) {
                String absolutePath = context.getFilesDir().getAbsolutePath();
                absolutePath += "/offline/user." + custom + ".bin";
                stringBuffer.append("&traintime=").append(OfflineLocator.getFileTrainTime(absolutePath));
            }

            stringBuffer.append("&userid=").append(userId);
            ClientInfo mClientInfo = new ClientInfo(context);
            // A fixed location string, the same one downloadViaRequester sends.
            stringBuffer.append("&location=").append("40.009460,116.471557");
            stringBuffer.append("&enableuserid=").append("true");
            // client_source is the source name followed directly by the version name, with no
            // separator.
            stringBuffer.append("&client_source=").append(mClientInfo.getSourceName() + mClientInfo.getVersionName());

            LogUtils.d("OfflineUserDataDownloader url: " + stringBuffer.toString());

            URL url = new URL(stringBuffer.toString());
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("X-Stream-Response", "1");
            urlConnection.setRequestProperty("parse", "false");
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod("GET");

            try {
                urlConnection.connect();
                // A save needs both HTTP 200 and an X-StatusCode header equal to "200"; any other
                // result only logs and leaves the file alone.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    String statusCode = urlConnection.getHeaderField("X-StatusCode");
                    if ("200".equals(statusCode)) {
                        LogUtils.d("OfflineUserDataDownloader download user offline data success " + custom);
                        Alog.writeEncoded("offlineUser", "userid " + userId + " download success");
                        inputStream = urlConnection.getInputStream();
                        saveUserDataFile(inputStream, custom);
                    } else {
                        LogUtils.d("OfflineUserDataDownloader download user offline data failed " + custom + " " + statusCode);
                    }
                } else {
                    LogUtils.d("OfflineUserDataDownloader request offline data service failed");
                }

                // This bookkeeping runs after any response that did not throw, successful or not:
                // the timestamp restarts the 24-hour gate, and the reported content length is
                // added to the DownloadedData total.
                long downloadData = urlConnection.getContentLength();

                prefs.edit().putLong("lastUserDownTime", System.currentTimeMillis()).apply();

                downloadData += prefs.getLong("DownloadedData", 0);
                prefs.edit().putLong("DownloadedData", downloadData).apply();
            } catch (IOException e) {
                LogUtils.d("OfflineUserDataDownloader download exception: " + e.getMessage());
            }
        } catch (Throwable e) {
            // The outer catch also covers building the URL and opening the connection.
            LogUtils.d("OfflineUserDataDownloader post exception: " + e.getMessage());
        }
    }

    /**
     * Synchronized on the instance, so two requester downloads on this object never overlap.
     */
    private synchronized void downloadViaRequester(String userId, String custom) {
        if (PatchProxy.isSupport(new Object[]{userId, custom}, this, changeQuickRedirect, false, "520b07ddc5d0705ea1b660f152085a04", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userId, custom}, this, changeQuickRedirect, false, "520b07ddc5d0705ea1b660f152085a04", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        try {
            // Uses the same mapping as the HTTP path, except that an empty, null or unrecognised
            // value here becomes 0.
            int type = 0;
            if (!TextUtils.isEmpty(custom)) {
                if ("gsm".equals(custom)) {
                    type = 1;
                } else if ("cdma".equals(custom)) {
                    type = 2;
                } else if ("wifi".equals(custom)) {
                    type = 3;
                }
            }

            // Stays empty when no file for this kind exists yet.
            String trainTime = "";
            if (hasUserDataFile(custom)) {
                String absolutePath = context.getFilesDir().getAbsolutePath();
                absolutePath += "/offline/user." + custom + ".bin";
                trainTime = OfflineLocator.getFileTrainTime(absolutePath);
            }

            String location = "40.009460,116.471557";
            // The shared prefs are handed to the requester; this path writes neither
            // lastUserDownTime nor DownloadedData itself, and a null stream means nothing is
            // saved.
            InputStream in = requester.getOfflineUserData(location, type, userId, trainTime, prefs);
            if (in != null) {
                saveUserDataFile(in, custom);
            }
        } catch (Exception e) {
            LogUtils.d("OfflineUserDataDownloader requestOfflineData exception: " + e.getMessage());
        }
    }

    private void saveUserDataFile(InputStream in, String custom) {
        if (PatchProxy.isSupport(new Object[]{in, custom}, this, changeQuickRedirect, false, "967666528e198af1ac3267e0a8e3d44f", 4611686018427387904L, new Class[]{InputStream.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{in, custom}, this, changeQuickRedirect, false, "967666528e198af1ac3267e0a8e3d44f", new Class[]{InputStream.class, String.class}, Void.TYPE);
            return;
        }
        // If the offline directory already holds 10 * 1024 * 1024 = 10,485,760 bytes or more, the
        // save is abandoned; that size still includes the old file for this kind, which is deleted
        // only after the check passes.
        File offlineFile = new File(context.getFilesDir(), "offline");
        if (offlineFile != null && offlineFile.exists()) {
            long dirSize = getDirectorySize(offlineFile);
            if (dirSize >= 1024 * 1024 * 10) {
                LogUtils.d("OfflineUserDataDownloader offline data has reached max");
                return;
            }
            String userDataFileName = offlineFile.getAbsolutePath() + "/" + "user." + custom + ".bin";
            File userDataFile = new File(userDataFileName);
            if (userDataFile.exists() && userDataFile.length() != 0) {
                userDataFile.delete();
                LogUtils.d("OfflineUserDataDownloader " + userDataFile.getAbsolutePath() + " has been deleted");
            }

        }

        FileOutputStream out = null;
        try {
            // getUserDataFile creates the directory and an empty file when needed; the stream is
            // then copied in 4 KB chunks until read returns -1.
            File file = getUserDataFile(custom);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4 * 1024];
            int read;
            while ((read = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            out = null;
            in.close();
            in = null;
            LogUtils.d("OfflineUserDataDownloader write bin to file success ");
        } catch (Exception e) {
            LogUtils.d("write bin to file error ");
        }

        // The check runs even when the copy threw, so a truncated file whose last four bytes are
        // not the end value is deleted instead of being found by hasUserDataFile on the next
        // request.
        if (!isFileComplete(custom)) {
            LogUtils.d("OfflineUserDataDownloader checkFileComplete failed ");
            getUserDataFile(custom).delete();
        } else {
            LogUtils.d("OfflineUserDataDownloader checkFileComplete success");
        }
    }

    /**
     * Sums file lengths recursively; a path that is not a file and whose listFiles returns null,
     * such as a missing path, counts as 0.
     */
    private long getDirectorySize(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, false, "e57e16d74efa77bc554d605d1b5da368", 4611686018427387904L, new Class[]{File.class}, Long.TYPE)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, false, "e57e16d74efa77bc554d605d1b5da368", new Class[]{File.class}, Long.TYPE);
        } else if (file.isFile()) {
            return file.length();
        }
        final File[] children = file.listFiles();
        long total = 0;
        if (children != null) {
            for (final File child : children) {
                total += getDirectorySize(child);
            }
        }
        return total;
    }

    private boolean hasUserDataFile(String customName) {
        if (PatchProxy.isSupport(new Object[]{customName}, this, changeQuickRedirect, false, "5948839dc6c9bd47b50ba4b6d11b12cf", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{customName}, this, changeQuickRedirect, false, "5948839dc6c9bd47b50ba4b6d11b12cf", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else {
            // Only existence is checked, so even an empty file makes the callers send a train
            // time; a null customName gives the name user.null.bin, the same name getUserDataFile
            // builds.
            String absolutePath = context.getFilesDir().getAbsolutePath();

            String fileName = absolutePath + "/offline/user." + customName + ".bin";

            File file = new File(fileName);
            return file.exists();
        }
    }

    private File getUserDataFile(String customName) {
        if (PatchProxy.isSupport(new Object[]{customName}, this, changeQuickRedirect, false, "bf184be550fe96b11be7d18363c4fbcd", 4611686018427387904L, new Class[]{String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{customName}, this, changeQuickRedirect, false, "bf184be550fe96b11be7d18363c4fbcd", new Class[]{String.class}, File.class);
        }
        // mkdir creates just the final level, which is enough under getFilesDir; if createNewFile
        // fails, the stack trace is printed and the File is returned anyway.
        File offlineFile = new File(context.getFilesDir(), "offline");
        if (!offlineFile.exists()) {
            offlineFile.mkdir();
        }
        File dataFile = new File(offlineFile, "user." + customName + ".bin");
        if (!dataFile.exists()) {
            try {
                dataFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return dataFile;
    }

    private boolean isFileComplete(String customName) {
        if (PatchProxy.isSupport(new Object[]{customName}, this, changeQuickRedirect, false, "bc136798a1a6865de325d492704cda6a", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{customName}, this, changeQuickRedirect, false, "bc136798a1a6865de325d492704cda6a", new Class[]{String.class}, Boolean.TYPE);
        }

        // getUserDataFile creates the file if it is missing, so this reaches the reads; a file
        // shorter than 4 bytes makes seek(len - 4) throw, and the catch turns that into false.
        File dataFile = getUserDataFile(customName);
        if (dataFile != null && dataFile.exists()) {
            byte[] headBuffer = new byte[4];
            byte[] bottomBuffer = new byte[4];
            RandomAccessFile f = null;
            try {
                f = new RandomAccessFile(dataFile, "r");
                f.read(headBuffer, 0, 4);

                long len = dataFile.length();
                f.seek(len - 4);
                f.readFully(bottomBuffer);

                // a complete file starts with the header marker and ends with Integer.MAX_VALUE
                boolean headCheck = false;
                // Head and tail are read independently, so a file of exactly 4 bytes would need
                // the same value to equal both 10440 and Integer.MAX_VALUE, which cannot happen; a
                // valid file is at least 8 bytes long.
                int header = LocationUtils.getIntFrom4Ba(headBuffer);
                if (10440 == header) {
                    headCheck = true;
                }

                boolean bottomCheck = false;
                int bottom = LocationUtils.getIntFrom4Ba(bottomBuffer);
                if (Integer.MAX_VALUE == bottom) {
                    bottomCheck = true;
                }

                if (headCheck && bottomCheck) {
                    return true;
                }

            } catch (Throwable e) {
                LogUtils.d("OfflineUserDataDownloader checkFileComplete exception: " + e.getMessage() + "file name: " + dataFile.getName());
            }
        }
        // Returned after any failed check or caught exception.
        return false;
    }
}
