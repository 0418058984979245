/*
 * Sends an HttpRequest over HttpURLConnection. Loading the class installs a process-wide HTTPS
 * socket factory that enables every protocol each socket supports. execute opens a connection with
 * the request's headers, method, timeouts and, for POST, a form body. It follows one 301 or 302
 * redirect. A 200 response's stream, gunzipped when the content encoding contains a decrypted
 * marker, is wrapped in a ServerResponse. Other codes return a ServerResponse with no stream; any
 * exception is logged and returns null.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.net.http;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.Logger2;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.NetworkConfig;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.io.IoHelper;
import AppInfo.sdk.core.common.ads.server.http.HttpExecutor;
import AppInfo.sdk.core.common.ads.server.http.ServerResponse;

/**
 * 使用HTTPURLConnection访问网络
 */
public class UrlConnectionEngine implements HttpExecutor {
    /**
     * Used as both the connect timeout and the read timeout, so each phase separately may take up
     * to three times baseTimeout.
     */
    public static final int defaultTimeout = NetworkConfig.baseTimeout * 3;

    static {
        try {
            SSLContext sslContext = SSLContext.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 218));
            // Null arguments select the default key managers, trust managers and random source.
            sslContext.init(null, null, null);
            final SSLSocketFactory mSslSf = sslContext.getSocketFactory();
            SSLSocketFactory defaultSSLSf = new SSLSocketFactory() {

                @Override
                public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
                    return applyProtocols(mSslSf.createSocket(host, port));
                }

                @Override
                public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
                        throws IOException, UnknownHostException {
                    return applyProtocols(mSslSf.createSocket(host, port, localHost, localPort));
                }

                @Override
                public Socket createSocket(InetAddress host, int port) throws IOException {
                    return applyProtocols(mSslSf.createSocket(host, port));
                }

                @Override
                public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
                        throws IOException {
                    return applyProtocols(mSslSf.createSocket(address, port, localAddress, localPort));
                }

                @Override
                public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
                    return applyProtocols(mSslSf.createSocket(s, host, port, autoClose));
                }

                @Override
                public String[] getDefaultCipherSuites() {
                    return mSslSf.getDefaultCipherSuites();
                }

                @Override
                public String[] getSupportedCipherSuites() {
                    return mSslSf.getSupportedCipherSuites();
                }

                public final Socket applyProtocols(Socket socket) {
                    if (socket != null && (socket instanceof SSLSocket)) {
                        ((SSLSocket) socket).setEnabledProtocols(((SSLSocket) socket).getSupportedProtocols());
                    }
                    return socket;
                }
            };
            // This replaces the default for every HttpsURLConnection created afterwards in the
            // process, not only those opened here.
            HttpsURLConnection.setDefaultSSLSocketFactory(defaultSSLSf);
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            // If the context cannot be created, only the stack trace is printed and the platform's
            // default factory stays in effect.
            e.printStackTrace();
        }
    }

    @Override
    public ServerResponse execute(HttpRequest request) {
        return execute(request, defaultTimeout);
    }

    public ServerResponse execute(HttpRequest request, int timeout) {
        try {
            // request.a() supplies the URL; the redirect below reuses the same request's headers,
            // method and body.
            HttpURLConnection connection = openConnection(request.a(), request, timeout);
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            // Only one redirect is followed, and only for 301 and 302: a further 3xx, or a 303 or
            // 307, falls through as a non-200 response.
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                String newLocationUrl = connection.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 28));
                connection.disconnect();
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 48), HexDecryptUtils.decrypt(new byte[]{}, 51) + responseCode + Base64DecryptUtils.decrypt(new byte[]{}, 37) + responseMessage + Base64DecryptUtils.decrypt(new byte[]{}, 59) + newLocationUrl + Base64DecryptUtils.decrypt(new byte[]{}, 29));

                connection = openConnection(newLocationUrl, request, timeout);
                responseCode = connection.getResponseCode();
                responseMessage = connection.getResponseMessage();
            }

            Logger2.log(TextUtils.isEmpty(responseMessage) ? Base64DecryptUtils.decrypt(new byte[]{}, 192) : Base64DecryptUtils.decrypt(new byte[]{}, 194), TextUtils.isEmpty(responseMessage) ? HexDecryptUtils.decrypt(new byte[]{}, 152) + responseCode : HexDecryptUtils.decrypt(new byte[]{}, 162) + responseCode + Base64DecryptUtils.decrypt(new byte[]{}, 147) + responseMessage);

            // Any code other than exactly 200, including 204 or 206, returns a response with no
            // stream.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return new ServerResponse(responseCode, responseMessage, 0L, null);
            }

            InputStream in = connection.getInputStream();
            if (!TextUtils.isEmpty(connection.getContentEncoding())) {
                String encoding = connection.getContentEncoding().toLowerCase(Locale.getDefault());
                if (!TextUtils.isEmpty(encoding) && encoding.indexOf(Base64DecryptUtils.decrypt(new byte[]{}, 88)) >= 0) {
                    in = new GZIPInputStream(connection.getInputStream());
                }
            }

            // The connection is not disconnected here; the stream goes to the caller.
            // getContentLength gives -1 when the length is unknown.
            return new ServerResponse(responseCode, responseMessage,
                    connection.getContentLength(), in);

        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 135), HexDecryptUtils.decrypt(new byte[]{}, 190), e);
        }

        // Null means an exception occurred, as distinct from a non-200 ServerResponse.
        return null;
    }

    public final HttpURLConnection openConnection(String url, HttpRequest request, int timeout) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url)
                .openConnection();
        List<HttpParam> headers = request.b();
        if (headers != null) {
            for (HttpParam header : headers) {
                connection.setRequestProperty(header.getName(),
                        header.getValue());
            }
        }
        // Any method other than GET gets the second decrypted name, but a body is written only for
        // POST.
        connection.setRequestMethod(request.d() == HttpRequest.Method.GET ?
                HexDecryptUtils.decrypt(new byte[]{}, 171) : Base64DecryptUtils.decrypt(new byte[]{}, 192));

        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);

        // The body is written before connect(). getOutputStream connects implicitly, so headers,
        // method and timeouts must already be set, as they are above.
        if (request.d() == HttpRequest.Method.POST) {
            writeBody(connection, request);
        }

        connection.connect();
        return connection;
    }

    /**
     * Joins body parts into a URL-encoded form, dropping parts with an empty name or value. Each
     * kept pair is followed by a trailing piece, and the last character is removed afterwards. Any
     * failure is swallowed, so the connection still proceeds, possibly with a partial or missing
     * body.
     */
    public final void writeBody(HttpURLConnection connection, HttpRequest request) {
        OutputStreamWriter writer = null;
        try {
            connection.setDoOutput(true);
            List<HttpParam> bodyParts = request.f();
            // With no body parts, output is enabled but nothing is written.
            if (bodyParts != null && bodyParts.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < bodyParts.size(); i++) {
                    HttpParam bodyPart = bodyParts.get(i);
                    if (bodyPart != null) {
                        if (!TextUtils.isEmpty(bodyPart.getName())
                                && !TextUtils.isEmpty(bodyPart.getValue())) {
                            sb.append(URLEncoder.encode(bodyPart.getName(), Base64DecryptUtils.decrypt(new byte[]{}, 9)))
                                    .append(Base64DecryptUtils.decrypt(new byte[]{}, 221))
                                    .append(URLEncoder.encode(bodyPart.getValue(),
                                            HexDecryptUtils.decrypt(new byte[]{}, 132)))
                                    .append(Base64DecryptUtils.decrypt(new byte[]{}, 147));
                        }
                    }
                }

                // drop the trailing separator
                if (sb.length() > 0) {
                    sb = sb.deleteCharAt(sb.length() - 1);
                }

                // The text is already URL-encoded; the writer uses the platform default charset.
                writer = new OutputStreamWriter(connection.getOutputStream());
                writer.write(sb.toString());
                writer.flush();
            }
        } catch (Exception ignored) {
        } finally {
            // The writer is closed whether or not writing failed.
            IoHelper.closeQuietly(writer);
        }
    }
}
