// Stand-in for the app's backend server, which can't be had here. It serves the promoted-apps
// lists, their icons, the privacy page and the registration answer from the files in a data folder,
// on 127.0.0.1. Start: java stubs/server/backend/BackendServer.java 8080 stubs/server/data
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers every request with the file at its path under the data folder (404 when there is none),
 * whatever the method; a request body is read and ignored. In served text, "${base}" becomes the
 * server's own address. Each request is logged as "METHOD /path".
 */
public class BackendServer implements HttpHandler {
    public final File root;
    public final HttpServer http;
    public final String base;
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public BackendServer(int port, File root) throws IOException {
        this.root = root.getCanonicalFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this);
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        requests.add(line);
        System.out.println(line);
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        byte[] body;
        int code = 200;
        if (file.isFile() && file.getPath().startsWith(root.getPath() + File.separator)) {
            body = Files.readAllBytes(file.toPath());
            if (file.getName().endsWith(".png")) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                body = new String(body, StandardCharsets.UTF_8).replace("${base}", base).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type",
                        file.getName().endsWith(".html") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            }
        } else {
            code = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File root = new File(args.length > 1 ? args[1] : "stubs/server/data");
        BackendServer server = new BackendServer(port, root).start();
        System.out.println("Backend stand-in on " + server.base + " serving " + server.root);
    }
}
