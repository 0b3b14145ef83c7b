/*
 * Performs a blocking HTTP GET and keeps the body as a string. Callers such as GetAdsExitTask and
 * MConfig call get and then check getResponse for null. Because get blocks on the network, it must
 * run on a background thread.
 */
package allavel.photo.frame.pro.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET. The response body is kept only for a 200 answer; any failure leaves it null.
 */
public class RestClient {

    private static final int TIMEOUT_MS = 10000;

    private String response;

    public RestClient(String url) {
    }

    public void get(String url) {
        // Cleared first, so a failed call on a reused client never leaves an older body behind.
        response = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status other than 200, including other 2xx codes, leaves response null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The bytes are always decoded as UTF-8, whatever charset the server declares.
            response = out.toString("UTF-8");
        } catch (Exception e) {
            Logger.w(RestClient.class, "GET " + url + " failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public String getResponse() {
        return response;
    }
}
