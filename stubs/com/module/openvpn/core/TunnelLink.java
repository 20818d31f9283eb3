// Plain stand-in for a VPN tunnel's transport, shared by the OpenVPN service stand-in and the
// IKEv2 engine stand-in: no tunnel, no VPN protocol. open() makes a real TCP connection to the
// configured host and port (UDP entries too) and records the attempt in GlobalState's
// connectionEvents; pump() then keeps the link, sends a small keepalive each second, reads what
// the peer sends, and reports the byte totals of that link until either side closes it.
package com.module.openvpn.core;

import com.module.vpncore.GlobalState;
import com.module.vpncore.model.ConnectStatus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

public class TunnelLink {
    public interface TrafficSink {
        void onTraffic(long in, long out, long diffIn, long diffOut);
    }

    private static final byte[] KEEPALIVE = "keepalive\n".getBytes(StandardCharsets.US_ASCII);
    private volatile Socket socket;
    private volatile boolean closed;

    /** Connects within timeoutSeconds; true when the link is up and close() was not called. */
    public boolean open(String host, String port, boolean udp, int timeoutSeconds) {
        long start = System.nanoTime();
        int portNumber = 0;
        Socket candidate = new Socket();
        boolean connected;
        try {
            portNumber = Integer.parseInt(port == null ? "" : port.trim());
            socket = candidate;
            candidate.connect(new InetSocketAddress(host, portNumber), timeoutSeconds * 1000);
            connected = !closed;
        } catch (IOException | IllegalArgumentException e) {
            connected = false;
        }
        GlobalState.Holder.INSTANCE.connectionEvents.add(
            new ConnectStatus(portNumber, !connected, (System.nanoTime() - start) / 1_000_000, !udp));
        if (!connected)
            close();
        return connected;
    }

    public String localAddress() {
        Socket s = socket;
        return s == null || s.getLocalAddress() == null ? "" : s.getLocalAddress().getHostAddress();
    }

    public int localPort() {
        Socket s = socket;
        return s == null ? 0 : s.getLocalPort();
    }

    /** Runs on the caller's thread until the link closes; reports totals about once a second. */
    public void pump(TrafficSink sink) {
        long in = 0, out = 0, lastIn = 0, lastOut = 0;
        byte[] buf = new byte[4096];
        try {
            InputStream input = socket.getInputStream();
            OutputStream output = socket.getOutputStream();
            while (!closed) {
                long end = System.nanoTime() + 1_000_000_000L;
                output.write(KEEPALIVE);
                output.flush();
                out += KEEPALIVE.length;
                long left;
                while ((left = (end - System.nanoTime()) / 1_000_000) > 0) {
                    socket.setSoTimeout((int) left);
                    try {
                        int n = input.read(buf);
                        if (n < 0)
                            return;
                        in += n;
                    } catch (SocketTimeoutException e) {
                        break;
                    }
                }
                sink.onTraffic(in, out, in - lastIn, out - lastOut);
                lastIn = in;
                lastOut = out;
            }
        } catch (IOException e) {
            // the link broke or was closed
        } finally {
            close();
        }
    }

    public void close() {
        closed = true;
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
