/*
 * Sends one HTTP or HTTPS request with a text body and returns the response text, reporting the
 * status code through a caller-supplied Status holder. request gets its connection from
 * getConnection, which picks HTTPS or plain HTTP by the URL's scheme. It then sets the method,
 * charset and content-type headers and the connect timeout from static defaults filled in the
 * static initializer. Finally it writes the body as UTF-8 and reads the reply line by line.
 * Failures while writing or reading are logged and produce an empty or partial string instead of
 * an exception, so callers tell success apart through Status.mCode.
 */
package com.meituan.android.common.unionid.oneid.network;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

public class OneIdNetworkTool {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG_LOG = "OneIdTool";
    private static String sCharset;
    private static Integer sConnectTimeout;
    private static String sContentType;
    /**
     * Values for the method argument of request, passed straight to setRequestMethod.
     */
    public static final String POST = "POST";
    public static final  String PUT = "PUT";

    static {
        // When a patch redirect handles the initializer instead, the default assignments in the
        // else branch do not run.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "604102cf1e106c993133a1e35e79748c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "604102cf1e106c993133a1e35e79748c", new Class[0], Void.TYPE);
        } else {
            sCharset = "UTF-8";
            // Connect timeout in milliseconds, so 300000 is five minutes; no read timeout is set
            // here.
            sConnectTimeout = 300000;
            sContentType = "application/json;charset=UTF-8";
        }
    }

    public OneIdNetworkTool(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "97ef743895b1e9d57e35bafc172510e9", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "97ef743895b1e9d57e35bafc172510e9", new Class[0], Void.TYPE);
        }
    }

    /**
     * Out-parameter for request: the body is the return value, so the HTTP code comes back through
     * mCode. It is written only once getResponseCode succeeds, and a failure before that leaves
     * whatever value it already held.
     */
    public static class Status {
        public int mCode;
    }

    /**
     * Exceptions from opening the connection and from closing streams propagate to the caller.
     * Exceptions while writing or reading, and any code of 300 or above, are logged and return an
     * empty or partial string.
     */
    public static String request(String url, String data, Status status, String method) throws Exception {
        if (PatchProxy.isSupport(new Object[]{url, data, status, method}, null, changeQuickRedirect, true, "7c5ec41205c39e39b4e90db18a889b6c", 4611686018427387904L, new Class[]{String.class, String.class, Status.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, data, status, method}, null, changeQuickRedirect, true, "7c5ec41205c39e39b4e90db18a889b6c", new Class[]{String.class, String.class, Status.class, String.class}, String.class);
        }
        HttpURLConnection connection = null;
        try {
            connection = getConnection(url);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept-Charset", sCharset);
            connection.setRequestProperty("Content-Type", sContentType);
            connection.setConnectTimeout(sConnectTimeout);
            BufferedOutputStream bufferedOutputStream = null;
            OutputStream os = null;
            InputStream is = null;
            InputStreamReader isr = null;
            BufferedReader reader = null;
            StringBuilder response = new StringBuilder();
            try {
                // Getting the output stream starts the connection, so a connect timeout or refused
                // connection surfaces here and is caught below with mCode unchanged.
                os = connection.getOutputStream();
                bufferedOutputStream = new BufferedOutputStream(os);
                // Encoded as UTF-8 to match the Content-Type header; a null data throws
                // NullPointerException here, which is caught and logged.
                byte[] dataToSend = data.getBytes("UTF-8");
                bufferedOutputStream.write(dataToSend);
                bufferedOutputStream.flush();
                // Recorded before the range check so the caller still sees the code when the reply
                // is rejected.
                status.mCode = connection.getResponseCode();
                // HTTP_MULT_CHOICE is 300, so any 3xx, 4xx or 5xx throws before the body is read
                // and the returned string stays empty.
                if (connection.getResponseCode() >= HttpURLConnection.HTTP_MULT_CHOICE) {
                    throw new Exception("HTTP Request is not success, Response code is " + connection.getResponseCode());
                }
                is = (connection.getInputStream());
                // No charset is given, so the reply is decoded with the platform default rather
                // than sCharset.
                isr = new InputStreamReader(is);
                reader = new BufferedReader(isr);
                String line;
                // readLine drops line terminators, so a multi-line body is joined without
                // newlines.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            } catch (Exception e) {
                Log.e(TAG_LOG, "httpPost is error:" + e.getMessage(), e);
            } finally {
                // Each close runs only if its stream was opened. An IOException from any close
                // escapes request and skips the closes after it.
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
                if (os != null) {
                    os.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (is != null) {
                    is.close();
                }
            }

            // Empty when the request failed before any reply line was read.
            return response.toString();
        } finally {
            // disconnect runs on every exit path, including exceptions thrown out of the inner
            // finally block.
            if (connection != null) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    private static HttpURLConnection getConnection(String url)
            throws KeyManagementException, NoSuchAlgorithmException,
            IOException {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "0ce82db75d5a84de28d7d18fa0676a3e", 4611686018427387904L, new Class[]{String.class}, HttpURLConnection.class)) {
            return (HttpURLConnection) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "0ce82db75d5a84de28d7d18fa0676a3e", new Class[]{String.class}, HttpURLConnection.class);
        }
        // The scheme test is case-insensitive, and any URL not starting with https takes the plain
        // path; a null url throws NullPointerException here.
        return (url.toLowerCase().startsWith("https")) ? getHttpsConnection(url)
                : getHttpConnection(url);
    }

    private static HttpURLConnection getHttpConnection(String url)
            throws IOException {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "9a24a2de4e5a7ae8bfc45e7bf16fafad", 4611686018427387904L, new Class[]{String.class}, HttpURLConnection.class)) {
            return (HttpURLConnection) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "9a24a2de4e5a7ae8bfc45e7bf16fafad", new Class[]{String.class}, HttpURLConnection.class);
        }
        // A malformed URL throws MalformedURLException, which passes out of request because it is
        // raised outside the inner try.
        URL urlObj = new URL(url);
        HttpURLConnection rs = (HttpURLConnection) urlObj.openConnection();
        return rs;
    }

    private static HttpsURLConnection getHttpsConnection(String url)
            throws IOException, NoSuchAlgorithmException,
            KeyManagementException {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "4da73c9a98633cc77633df099e2be497", 4611686018427387904L, new Class[]{String.class}, HttpsURLConnection.class)) {
            return (HttpsURLConnection) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "4da73c9a98633cc77633df099e2be497", new Class[]{String.class}, HttpsURLConnection.class);
        }
        // openConnection does not connect yet; request configures the returned object before its
        // first stream access opens the connection.
        URL urlObj = new URL(url);
        // Relies on the platform's default certificate and hostname verification
        HttpsURLConnection rs = (HttpsURLConnection) urlObj.openConnection();
        return rs;
    }

    public static class IgnoreCertificationTrustManger implements X509TrustManager {
        public static ChangeQuickRedirect changeQuickRedirect;
        private X509Certificate[] certificates;

        public IgnoreCertificationTrustManger() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e6e9e6e0629eb8cf8bfa00e7f974559", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e6e9e6e0629eb8cf8bfa00e7f974559", new Class[0], Void.TYPE);
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            if (this.certificates == null) {
                this.certificates = chain;
            }
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            if (this.certificates == null) {
                this.certificates = chain;
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }

    public static class IgnoreHostnameVerifier implements HostnameVerifier {
        public static ChangeQuickRedirect changeQuickRedirect;

        public IgnoreHostnameVerifier() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa47fd7ad79482e494b6dde806d91ea8", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa47fd7ad79482e494b6dde806d91ea8", new Class[0], Void.TYPE);
            }
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
