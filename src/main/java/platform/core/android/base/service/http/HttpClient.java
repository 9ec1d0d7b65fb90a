/*
 * Sends one request over HttpURLConnection and collects the reply as a Response with status code,
 * body text and Last-Modified header. execute sets timeouts, method and headers, prepares any
 * body, connects, checks the certificate pin when one is given, then writes the body and reads the
 * reply, with checkPin and read as its helpers. An instance holds only the two timeouts, so one
 * can serve several calls.
 */
package platform.core.android.base.service.http;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * The app's one HTTP implementation, on HttpURLConnection. A call returns the status code, the
 * body text and the Last-Modified header; it throws only when no answer arrived.
 */
public class HttpClient {

    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;

    public HttpClient(int connectTimeoutMillis, int readTimeoutMillis) {
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
    }

    public HttpClient() {
        // Defaults: 15000 ms to connect and 30000 ms to read.
        this(15000, 30000);
    }

    /**
     * @param body sent when not null, with the given content type
     * @param certificatePin when not empty, the server's certificate key must have this
     *                       "sha256/&lt;base64&gt;" hash or the call fails
     */
    public Response execute(String method, String url, Map<String, String> headers, String body,
                            String contentType, String certificatePin) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(connectTimeoutMillis);
            connection.setReadTimeout(readTimeoutMillis);
            connection.setRequestMethod(method);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] bytes = null;
            if (body != null) {
                connection.setDoOutput(true);
                // Set after the caller's headers, so it replaces any Content-Type given in
                // headers.
                connection.setRequestProperty("Content-Type", contentType);
                bytes = body.getBytes(StandardCharsets.UTF_8);
                // Must be set before connect; it is the byte count, not the character count, so
                // "é" alone counts 2.
                connection.setFixedLengthStreamingMode(bytes.length);
            }
            connection.connect();
            // Checked after connect, when the server certificates exist, and before the body is
            // written, so a mismatch stops the call before any body bytes are written.
            if (certificatePin != null && !certificatePin.isEmpty()) {
                checkPin(connection, certificatePin);
            }
            if (bytes != null) {
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int code = connection.getResponseCode();
            // Status 400 and above reply on the error stream, which can be null when there is no
            // body; read then returns an empty string.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new Response(code, read(in), connection.getHeaderField("Last-Modified"));
        } finally {
            connection.disconnect();
        }
    }

    private static void checkPin(HttpURLConnection connection, String pin) throws IOException {
        // A plain http connection has no certificates to compare, so a configured pin makes it
        // fail.
        if (!(connection instanceof HttpsURLConnection)) {
            throw new SSLPeerUnverifiedException("Pinned certificate needs https");
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Any one certificate of the chain matching is enough; digest resets after each call,
            // so one MessageDigest serves them all.
            for (Certificate certificate : ((HttpsURLConnection) connection).getServerCertificates()) {
                byte[] hash = digest.digest(certificate.getPublicKey().getEncoded());
                // NO_WRAP keeps line breaks out of the Base64 text so it can equal the pin string
                // exactly.
                if (pin.equals("sha256/" + Base64.encodeToString(hash, Base64.NO_WRAP))) {
                    return;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        // Reached when no certificate matched, including an empty chain.
        throw new SSLPeerUnverifiedException("Certificate pin mismatch");
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoding only once all bytes are read keeps a character split across two 8 KB blocks
            // whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static final class Response {
        private final int code;
        private final String body;
        private final String lastModified;

        public Response(int code, String body, String lastModified) {
            this.code = code;
            this.body = body;
            this.lastModified = lastModified;
        }

        public int getCode() {
            return code;
        }

        public String getBody() {
            return body;
        }

        public String getLastModified() {
            return lastModified;
        }

        public boolean isSuccessful() {
            // Only 2xx counts; for example 304 or 404 are not successful.
            return code >= 200 && code < 300;
        }
    }
}
