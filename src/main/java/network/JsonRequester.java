package network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

/**
 * Requests of the app's backend, whose address is the string resource server_base_url.
 */
public class JsonRequester {

    /**
     * Runs on the calling thread (callers use a worker thread). A GET of base + path + query, or
     * with post set a POST of query to base + path. The callback gets the status code and the
     * body; a status outside 2xx, or -1 and the message of an I/O error, goes to onFailure.
     */
    public static void request(String query, String path, boolean post, ResponseCallback callback) {
        String base = MyApplication.instance.getString(R.string.server_base_url);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(base + path + (post ? "" : query)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            boolean ok = code >= 200 && code < 300;
            String body = readAll(ok ? connection.getInputStream() : connection.getErrorStream());
            if (ok) {
                callback.onSuccess(code, body);
            } else {
                callback.onFailure(code, body);
            }
        } catch (Exception e) {
            callback.onFailure(-1, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the stream to its end as UTF-8 and closes it; null gives "".
     */
    public static String readAll(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    public interface ResponseCallback {
        void onSuccess(int respCode, String body);

        void onFailure(int respCode, String body);
    }
}
