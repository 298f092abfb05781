/*
 * Upload and delete need only the app.server.url property. The app key passed to Bmob.initialize
 * is never used, unlike the SDK, whose calls go to the Bmob cloud under that key.
 */
package cn.bmob.v3.datatype;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.DeleteBatchListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadFileListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the Bmob SDK's file (cn.bmob.v3.datatype.BmobFile; the SDK is not served). Uploads
 * and deletes really store and remove the file on the app server stand-in (appserver.AppServer,
 * see Bmob.serverUrl), which hands back an https URL of this machine. The work runs off the main
 * thread; listeners are called on the main thread, as the SDK does.
 */
public class BmobFile {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "BmobFile");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private File localFile;
    private String url;

    public BmobFile() {
    }

    public BmobFile(File file) {
        this.localFile = file;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileUrl() {
        return url;
    }

    public File getLocalFile() {
        return localFile;
    }

    /**
     * Sends the file in one request, reporting progress while it is written; then done(null) with
     * getFileUrl() set, or done(error).
     */
    public void uploadblock(final UploadFileListener listener) {
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = open("files");
                connection.setRequestProperty("X-File-Name", localFile.getName());
                long length = localFile.length();
                connection.setFixedLengthStreamingMode(length);
                long written = 0;
                int lastPercent = -1;
                try (InputStream in = new FileInputStream(localFile); OutputStream out = connection.getOutputStream()) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        written += n;
                        final int percent = (int) (written * 100 / length);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            MAIN.post(() -> listener.onProgress(percent));
                        }
                    }
                }
                url = reply(connection).get("url").getAsString();
                MAIN.post(() -> listener.done(null));
            } catch (Exception e) {
                final BmobException error = new BmobException(String.valueOf(e.getMessage()));
                MAIN.post(() -> listener.done(error));
            }
        });
    }

    public void delete() {
        delete(null);
    }

    public void delete(final UpdateListener listener) {
        deleteBatch(new String[]{url}, new DeleteBatchListener() {
            @Override
            public void done(String[] failedUrls, BmobException e) {
                if (listener == null) {
                    return;
                }
                if (e == null && failedUrls.length > 0) {
                    e = new BmobException("file not found: " + failedUrls[0]);
                }
                listener.done(e);
            }
        });
    }

    public static void deleteBatch(final String[] urls, final DeleteBatchListener listener) {
        EXECUTOR.execute(() -> {
            try {
                JsonObject body = new JsonObject();
                JsonArray list = new JsonArray();
                for (String url : urls) {
                    list.add(url);
                }
                body.add("urls", list);
                HttpURLConnection connection = open("files/delete");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                JsonArray failed = reply(connection).getAsJsonArray("failed");
                final String[] failedUrls = new String[failed.size()];
                for (int i = 0; i < failedUrls.length; i++) {
                    failedUrls[i] = failed.get(i).getAsString();
                }
                MAIN.post(() -> listener.done(failedUrls, null));
            } catch (Exception e) {
                final BmobException error = new BmobException(String.valueOf(e.getMessage()));
                MAIN.post(() -> listener.done(null, error));
            }
        });
    }

    private static HttpURLConnection open(String path) throws IOException {
        String server = Bmob.serverUrl();
        if (server == null) {
            // With no server set, every upload and delete fails here. The IOException reaches the
            // listener as a BmobException carrying only its message.
            throw new IOException("no file server set (" + Bmob.SERVER_URL_KEY + ")");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        return connection;
    }

    private static JsonObject reply(HttpURLConnection connection) throws IOException {
        if (connection.getResponseCode() != 200) {
            throw new IOException("file server answered " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            JsonElement reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return reply.getAsJsonObject();
        }
    }
}
