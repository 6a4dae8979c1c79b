/*
 * Stand-in for the File Exchange servers, all on one loopback HTTP server (free port):
 * /fxws the File Exchange SOAP service, /login the sign-in service, /files/<id>/<name>.zip the
 * file store (the submission's files zipped on request), /images/<id> the thumbnails and
 * /submissions/<id> a plain page per submission.
 */
package host.fileexchange;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import host.fileexchange.Catalog.Submission;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.xml.ws.Endpoint;

public final class FileExchangeServer {
    private final HttpServer server;
    private final Catalog catalog;

    private FileExchangeServer(HttpServer server, Catalog catalog) {
        this.server = server;
        this.catalog = catalog;
    }

    /**
     * Starts the servers over the catalog in dataDir (catalog.properties, files/, images/);
     * uploads are kept under store.
     */
    public static FileExchangeServer start(File dataDir, File store) throws IOException {
        Catalog catalog = new Catalog(dataDir, store);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "FileExchangeServer");
            t.setDaemon(true);
            return t;
        }));
        Endpoint.create(new FileExchangeStandIn(catalog)).publish(server.createContext("/fxws"));
        FileExchangeServer fx = new FileExchangeServer(server, catalog);
        server.createContext("/login", fx::login);
        server.createContext("/files/", fx::file);
        server.createContext("/images/", fx::image);
        server.createContext("/submissions/", fx::page);
        server.start();
        return fx;
    }

    /** The servers' root, http://127.0.0.1:port (no trailing slash). */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public String fileExchangeEndpoint() {
        return baseUrl() + "/fxws";
    }

    public String loginEndpoint() {
        return baseUrl() + "/login";
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    private static void notFound(HttpExchange x) throws IOException {
        send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private void login(HttpExchange x) throws IOException {
        if (!"POST".equals(x.getRequestMethod())) {
            send(x, 200, "text/plain", "login service".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String token = catalog.login(form.get("user"), form.get("password"));
        String answer = token != null ? "0 " + token : "1 The e-mail address or password is not correct.";
        send(x, 200, "text/plain", answer.getBytes(StandardCharsets.UTF_8));
    }

    /** The id after the context path, or null. */
    private Submission submission(HttpExchange x, String context) {
        String rest = x.getRequestURI().getPath().substring(context.length());
        int slash = rest.indexOf('/');
        return catalog.get(slash < 0 ? rest : rest.substring(0, slash));
    }

    private void file(HttpExchange x) throws IOException {
        Submission s;
        synchronized (catalog) {
            s = submission(x, "/files/");
        }
        if (s == null || !x.getRequestURI().getPath().endsWith("/" + FileExchangeStandIn.zipName(s))) {
            notFound(x);
            return;
        }
        send(x, 200, "application/zip", zip(s));
    }

    /** The submission's files zipped, as the file store serves them. */
    static byte[] zip(Submission s) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File f : FileExchangeStandIn.files(s)) {
                zip.putNextEntry(new ZipEntry(s.files.toPath().relativize(f.toPath()).toString().replace('\\', '/')));
                Files.copy(f.toPath(), zip);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private void image(HttpExchange x) throws IOException {
        Submission s;
        synchronized (catalog) {
            s = submission(x, "/images/");
        }
        if (s == null || !s.thumbnail.isFile()) {
            notFound(x);
            return;
        }
        send(x, 200, "image/png", Files.readAllBytes(s.thumbnail.toPath()));
    }

    private void page(HttpExchange x) throws IOException {
        String html;
        synchronized (catalog) {
            Submission s = submission(x, "/submissions/");
            if (s == null) {
                notFound(x);
                return;
            }
            html = "<html><body><h1>" + escape(s.title) + "</h1><p>" + escape(s.author.name) + "</p><p>"
                    + escape(s.description) + "</p></body></html>";
        }
        send(x, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
