package data;

import android.content.Context;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the one-time registration of this install to the backend: a POST of the package name to
 * the given URL. Nothing reads the answer, and a failure is ignored.
 */
public class ServerRequestTask extends AsyncTask<String, Void, Integer> {
    public final Context context;

    public ServerRequestTask(Context context) {
        this.context = context;
    }

    @Override
    protected Integer doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.getOutputStream().write(("package=" + context.getPackageName()).getBytes("UTF-8"));
            int code = connection.getResponseCode();
            connection.disconnect();
            return code;
        } catch (Exception e) {
            return -1;
        }
    }
}
