// Stand-in for the PC upload service (http://<ip>:8732/SunService/UploadFile): takes the JSON {FileName, FileData}
// that DataCollectActivity.upload() posts, and saves the Base64-decoded file into a folder. Loopback only.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class UploadServer {
    public static final int DEFAULT_PORT = 8732;
    private static final String PATH = "/SunService/UploadFile";

    private final File folder;
    private final List<File> received = new ArrayList<>();
    private HttpServer server;

    public UploadServer(File folder) {
        this.folder = folder;
    }

    /** Listens on 127.0.0.1:port (0: a free port). */
    public UploadServer start(int port) throws IOException {
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The files saved so far, in order. */
    public synchronized List<File> getReceivedFiles() {
        return new ArrayList<>(received);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String answer;
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                throw new IllegalArgumentException("POST only");
            }
            String json = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String name = Json.string(json, "FileName");
            String data = Json.string(json, "FileData");
            if (name == null || data == null) {
                throw new IllegalArgumentException("FileName and FileData are needed");
            }
            // only the bare name: nothing is written outside the folder
            File file = new File(folder, new File(name).getName());
            Files.write(file.toPath(), Base64.getMimeDecoder().decode(data));
            synchronized (this) {
                received.add(file);
            }
            System.out.println("received " + file.getAbsolutePath() + " (" + file.length() + " bytes)");
            answer = "{\"Success\":true,\"Message\":\"" + file.getName() + "\"}";
        } catch (IllegalArgumentException e) {
            code = 400;
            answer = "{\"Success\":false,\"Message\":\"" + e.getMessage() + "\"}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bout.write(buffer, 0, n);
        }
        return bout.toByteArray();
    }

    /** Args: [port (8732)] [folder (upload)]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File folder = new File(args.length > 1 ? args[1] : "upload");
        UploadServer s = new UploadServer(folder).start(port);
        System.out.println("UploadServer: http://127.0.0.1:" + s.getPort() + PATH + " -> " + folder.getAbsolutePath());
    }
}
