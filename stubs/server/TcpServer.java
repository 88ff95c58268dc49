// Stand-in for the PC program that receives wireless scans (TcpClientActivity): listens on loopback, prints each
// line it gets and answers it back as one line (CRLF). Tests read the lines through getLines().
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TcpServer {
    private static final int DEFAULT_PORT = 8899;

    private final List<String> lines = new ArrayList<>();
    private final List<Socket> clients = new ArrayList<>();
    private ServerSocket server;

    /** Listens on 127.0.0.1:port (0: a free port). */
    public TcpServer start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        final Socket s = server.accept();
                        synchronized (clients) {
                            clients.add(s);
                        }
                        daemon(new Runnable() {
                            @Override
                            public void run() {
                                serve(s);
                            }
                        });
                    }
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        return this;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The lines received so far, in order. */
    public List<String> getLines() {
        synchronized (lines) {
            return new ArrayList<>(lines);
        }
    }

    public void stop() {
        try {
            if (server != null) {
                server.close();
            }
            synchronized (clients) {
                for (Socket s : clients) {
                    s.close();
                }
                clients.clear();
            }
        } catch (IOException e) {
            // already closed
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            OutputStream out = socket.getOutputStream();
            String line;
            while ((line = in.readLine()) != null) {
                synchronized (lines) {
                    lines.add(line);
                }
                System.out.println(line);
                out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "TcpServer");
        t.setDaemon(true);
        t.start();
    }

    /** Args: [port (8899)]. Runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        TcpServer s = new TcpServer().start(port);
        System.out.println("TcpServer: 127.0.0.1:" + s.getPort());
        Thread.sleep(Long.MAX_VALUE);
    }
}
