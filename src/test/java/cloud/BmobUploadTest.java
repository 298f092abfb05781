package cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import appserver.AppServer;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.DeleteBatchListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Files uploaded the way the editor uploads them, then removed with one deleteBatch.
 */
@RunWith(RobolectricTestRunner.class)
public class BmobUploadTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty(RequestFactory.SERVER_URL_KEY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(RequestFactory.SERVER_URL_KEY);
    }

    private static int status(String url) throws Exception {
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    @Test
    public void uploadThenDeleteBatch() throws Exception {
        File file = File.createTempFile("note", ".html");
        Files.write(file.toPath(), "<p>hello</p>".getBytes(StandardCharsets.UTF_8));
        LifecycleRegistry lifecycle = new LifecycleRegistry(new LifecycleOwner() {
            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                throw new UnsupportedOperationException();
            }
        });
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        final AtomicReference<ArrayList<String>> uploaded = new AtomicReference<>();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        RequestFactory.uploadAll(() -> lifecycle, paths, new RequestFactory.UploadListener() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onFailure() {
                uploaded.set(new ArrayList<>());
            }

            @Override
            public void onFileUploaded(@NonNull String url, long size, int index) {
            }

            @Override
            public void onAllUploaded(@NonNull ArrayList<String> urls) {
                uploaded.set(urls);
            }
        });
        RequestFactoryTest.await(uploaded);
        String url = uploaded.get().get(0);
        assertTrue(url, url.startsWith("https://127.0.0.1:"));
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("<p>hello</p>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        final AtomicReference<Object[]> deleted = new AtomicReference<>();
        BmobFile.deleteBatch(new String[]{url}, new DeleteBatchListener() {
            @Override
            public void done(String[] failedUrls, BmobException e) {
                deleted.set(new Object[]{failedUrls, e});
            }
        });
        RequestFactoryTest.await(deleted);
        assertArrayEquals(new String[0], (String[]) deleted.get()[0]);
        assertNull(deleted.get()[1]);
        assertEquals(404, status(url));
    }
}
