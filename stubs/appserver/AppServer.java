package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Stands in for the app's own server (https://api.notes.example/YOUR_APP_KEY/, not reachable
 * from here) and for the file storage behind the Bmob SDK: a plain-Java HTTP server on 127.0.0.1.
 * - POST url()+method with a JSON body: the reply {code, msg, data} that AppStore gives.
 * - POST url()+"files" with the file's bytes (name in the X-File-Name header): stores the file,
 *   replies {url}. POST url()+"files/delete" with {urls: [...]}: deletes them, replies {failed: [...]}.
 * - GET .../files/name: the stored file.
 * File URLs are https URLs of a second listener with TLS, since the app turns http: into https: in
 * the file URLs it gets; start() makes its self-made certificate trusted in this JVM.
 * Start: AppServer.start(port) (0 = any free port) in the app's process, then point the app at
 * url() with the system property app.server.url (or the manifest meta-data of that name);
 * main(port) runs it alone. Orders stay unpaid until markPaid.
 */
public final class AppServer {
    private static final char[] PASS = "appserver".toCharArray();

    public final AppStore store = new AppStore();
    public final File files;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "AppServer");
        thread.setDaemon(true);
        return thread;
    });

    private AppServer(int port, File dir) throws Exception {
        files = new File(dir, "files");
        files.mkdirs();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(dir)));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", this::handle);
            server.setExecutor(executor);
            server.start();
        }
        String[] colors = {"#4EB107", "#2B2B2B", "#8E8D93", "#E57373", "#64B5F6", "#FFD54F"};
        for (int i = 0; i < colors.length; i++) {
            BufferedImage image = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics graphics = image.getGraphics();
            graphics.setColor(Color.decode(colors[i]));
            graphics.fillRect(0, 0, 300, 400);
            String name = "cover" + (i + 1) + ".png";
            ImageIO.write(image, "png", new File(files, name));
            store.coverUrls.add(fileUrl(name));
        }
    }

    public static AppServer start(int port) throws Exception {
        return start(port, Files.createTempDirectory("appserver").toFile());
    }

    public static AppServer start(int port, File dir) throws Exception {
        return new AppServer(port, dir);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String fileUrl(String name) {
        return "https://127.0.0.1:" + https.getAddress().getPort() + "/files/" + name;
    }

    /**
     * The payment's confirmation, which only a test or the person running the server gives.
     */
    public void markPaid(String orderId) {
        store.markPaid(orderId);
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("app server stand-in at " + server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.contains("/files/")) {
                File file = new File(files, new File(path).getName());
                if (!file.isFile()) {
                    send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String type = URLConnection.guessContentTypeFromName(file.getName());
                send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", new byte[0]);
                return;
            }
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            JsonObject reply;
            if (path.endsWith("/files")) {
                String name = String.valueOf(exchange.getRequestHeaders().getFirst("X-File-Name")).replaceAll("[^A-Za-z0-9._-]", "_");
                name = UUID.randomUUID().toString().replace("-", "").substring(0, 12) + "_" + name;
                Files.write(new File(files, name).toPath(), body);
                reply = new JsonObject();
                reply.addProperty("url", fileUrl(name));
            } else if (path.endsWith("/files/delete")) {
                JsonArray failed = new JsonArray();
                for (JsonElement url : json(body).getAsJsonArray("urls")) {
                    File file = new File(files, new File(url.getAsString()).getName());
                    if (!file.delete()) {
                        failed.add(url);
                    }
                }
                reply = new JsonObject();
                reply.add("failed", failed);
            } else {
                reply = store.handle(path.substring(path.lastIndexOf('/') + 1), json(body));
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A certificate for 127.0.0.1 made with the JDK's keytool, and a default SSL context (and
     * javax.net.ssl.trustStore) that trusts it besides the JDK's own authorities.
     */
    private static SSLContext tls(File dir) throws Exception {
        File keys = new File(dir, "server.p12");
        if (!keys.exists()) {
            Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", keys.getPath(), "-storepass", new String(PASS), "-keypass", new String(PASS))
                    .redirectErrorStream(true).start();
            process.getInputStream().readAllBytes();
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys.toPath())) {
            keyStore.load(in, PASS);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASS);

        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        TrustManagerFactory defaults = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        defaults.init((KeyStore) null);
        int i = 0;
        for (TrustManager manager : defaults.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                for (X509Certificate certificate : ((X509TrustManager) manager).getAcceptedIssuers()) {
                    trust.setCertificateEntry("ca" + i++, certificate);
                }
            }
        }
        trust.setCertificateEntry("appserver", keyStore.getCertificate("server"));
        File trustFile = new File(dir, "trust.p12");
        try (OutputStream out = Files.newOutputStream(trustFile.toPath())) {
            trust.store(out, PASS);
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASS));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trust);

        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        return context;
    }
}
