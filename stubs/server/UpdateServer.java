// Stand-in for the app-update server: serves the files of a folder over HTTP on loopback, e.g.
// <folder>/appupdate/shyq/allinone/json.txt for the update check. The query string is ignored.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UpdateServer {
    private static final int DEFAULT_PORT = 8100;

    private final File folder;
    private HttpServer server;

    public UpdateServer(File folder) {
        this.folder = folder;
    }

    /** Listens on 127.0.0.1:port (0: a free port). */
    public UpdateServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the form of the UPDATE_SERVER_ADDRESS setting. */
    public String getAddress() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        File root = folder.getCanonicalFile();
        File file = new File(root, ex.getRequestURI().getPath()).getCanonicalFile();
        boolean inside = file.toPath().startsWith(root.toPath());
        if (!"GET".equals(ex.getRequestMethod()) || !inside || !file.isFile()) {
            byte[] out = "Not Found".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(404, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
            return;
        }
        ex.sendResponseHeaders(200, file.length());
        try (OutputStream os = ex.getResponseBody()) {
            Files.copy(file.toPath(), os);
        }
        System.out.println("served " + ex.getRequestURI());
    }

    /** Args: [port (8100)] [folder (.)]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File folder = new File(args.length > 1 ? args[1] : ".");
        UpdateServer s = new UpdateServer(folder).start(port);
        System.out.println("UpdateServer: " + s.getAddress() + " -> " + folder.getAbsolutePath());
    }
}
