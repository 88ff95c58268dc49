package com.calrotra.allinone.ui.tcpclient;

import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.model.tcpcodes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * TCP 客户端: one line per code (UTF-8, CRLF). Reports to MyHandler: 100 connected, 400 failed,
 * 1 line from the server, 99 code sent, 300 connection ended. Every code passed to writeServer is
 * stored in tcpcodes (Flag 1 sent, 0 pending).
 */
public class MyClient {

    /**
     * The connect timeout, in milliseconds.
     */
    private static final int CONNECT_TIMEOUT = 5000;

    private final MyHandler handler;
    /**
     * Writes lock on this object, not on "this", so a write that blocks never holds up closeAll or
     * connect. Closing the socket then makes that write fail.
     */
    private final Object writeLock = new Object();

    /** The current socket; null when not connected. Replaced or cleared only under "this". */
    private Socket socket;
    private OutputStream out;

    public MyClient(MyHandler handler) {
        this.handler = handler;
    }

    /**
     * Connects, then reads the server's lines on the calling (worker) thread until the stream
     * ends. Blocks; never call on the main thread.
     */
    public void connect(String ip, int port) {
        // The socket is made current before connecting, so closeAll can close a connect that is
        // still in progress.
        Socket s = new Socket();
        Socket old;
        synchronized (this) {
            old = socket;
            socket = s;
            // out stays null until the connect succeeds. Until then send returns false, and
            // closeAll treats the client as not connected and posts no 300.
            out = null;
        }
        // The previous socket is closed outside the lock, so "this" is never held during I/O.
        closeQuietly(old);

        BufferedReader reader;
        try {
            s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
            reader = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            boolean current;
            synchronized (this) {
                // out is set only if s is still the current socket. If closeAll or a newer connect
                // replaced it, this socket is dropped silently.
                current = socket == s;
                if (current) {
                    out = s.getOutputStream();
                }
            }
            if (!current) {
                // closeAll (or a newer connect) came first
                closeQuietly(s);
                return;
            }
        } catch (IOException e) {
            closeQuietly(s);
            // Silent when closeAll (or a newer connect) took this socket away meanwhile.
            if (release(s)) {
                handler.sendEmptyMessage(MyHandler.CONNECT_FAILED);
            }
            return;
        }
        // 100 is posted only after out is set, so a code written in reply to 100 goes out.
        handler.sendEmptyMessage(MyHandler.CONNECT_SUCCESS);

        try {
            String line;
            // Each line reaches the handler without its line terminator.
            while ((line = reader.readLine()) != null) {
                handler.obtainMessage(MyHandler.READ_DATA, line).sendToTarget();
            }
        } catch (IOException ignored) {
            // closed by us or broken: handled below
        }
        closeQuietly(s);
        // Only the socket that is still current posts 300. After closeAll, release returns false,
        // and closeAll does the posting instead.
        if (release(s)) {
            handler.sendEmptyMessage(MyHandler.CONNECT_BREAK);
        }
    }

    /**
     * Sends one code (the caller's line ending is replaced by CRLF) and stores it with the current
     * time: Flag 1 when sent, 0 when not connected or the write failed.
     */
    public void writeServer(String data) {
        // Example: "A1\r\n" is stored as "A1" and sent as "A1\r\n".
        String code = stripLineEnd(data);
        boolean sent = send(code);

        // The row is stored whether or not the send worked. Flag 0 rows can be resent through
        // writeServerEx.
        tcpcodes row = new tcpcodes(null, code,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()),
                sent ? 1 : 0);
        AppContext.getInstance().getDaoSession().getTcpcodesDao().insert(row);

        if (sent) {
            handler.obtainMessage(MyHandler.WRITE_DATA, code).sendToTarget();
        }
    }

    /**
     * Resends a stored code; on success marks it sent (Flag 1).
     */
    public void writeServerEx(tcpcodes row) {
        // On failure the row and its Flag stay unchanged.
        if (send(row.getCode())) {
            row.setFlag(1);
            AppContext.getInstance().getDaoSession().getTcpcodesDao().update(row);
            handler.obtainMessage(MyHandler.WRITE_DATA, row.getCode()).sendToTarget();
        }
    }

    /**
     * Closes the connection (or a connect in progress). Safe when never connected; only closes the
     * socket, no other I/O. If a live connection is closed and no 300 is queued yet, posts 300 so
     * the screen's state follows.
     */
    public void closeAll() {
        Socket s;
        boolean wasConnected;
        synchronized (this) {
            s = socket;
            wasConnected = out != null;
            socket = null;
            out = null;
        }
        closeQuietly(s);
        // The hasMessages check keeps two 300 messages from being queued for one disconnect.
        if (wasConnected && !handler.hasMessages(MyHandler.CONNECT_BREAK)) {
            handler.sendEmptyMessage(MyHandler.CONNECT_BREAK);
        }
    }

    /** Writes code + CRLF on the current connection; false when not connected or on error. */
    private boolean send(String code) {
        OutputStream o;
        // out is only read under "this". The write itself happens outside that lock.
        synchronized (this) {
            o = out;
        }
        if (o == null || code == null) {
            return false;
        }
        try {
            synchronized (writeLock) {
                o.write((code + "\r\n").getBytes("UTF-8"));
                o.flush();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Clears the fields if they still hold s; true if they did (s was still the current one). */
    private synchronized boolean release(Socket s) {
        if (socket != s) {
            return false;
        }
        socket = null;
        out = null;
        return true;
    }

    private static String stripLineEnd(String data) {
        if (data == null) {
            return null;
        }
        int end = data.length();
        // Drops the whole trailing run of CR and LF characters: "ab\r\n\n" becomes "ab". Line
        // breaks inside the text are kept.
        while (end > 0 && (data.charAt(end - 1) == '\r' || data.charAt(end - 1) == '\n')) {
            end--;
        }
        return data.substring(0, end);
    }

    private static void closeQuietly(Socket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
