/*
 * Stands in for the app's API server and its VPN servers (both are not served), for the README's
 * start command and the tests. Own code on the JDK's HTTP server, answering from the data files in
 * stubs/server/data and from what it receives. Bodies use CryptInterceptor's scheme both ways:
 * gzip(CryptUtils.encryptAESData(json)).
 *   POST conf, pkg/list, vpslist, client/servers, client/useserver, cert (the cert_url the list
 *   names); GET util/ip2loc.
 * Uploads are checked (400 when a field is missing) and logged; received() lists them for tests.
 * It also listens as the VPN servers its vpslist names: every port echoes what it reads over TCP
 * (as the tunnel stand-ins reach it), and UDP ports also echo each datagram.
 */
package server;

import com.crypt.CryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class StubServer {
    /** One received request body, decrypted, by path (e.g. "client/servers"). */
    public static final class Received {
        public final String path;
        public final JsonObject body;

        Received(String path, JsonObject body) {
            this.path = path;
            this.body = body;
        }
    }

    private final File dataDir;
    private final HttpServer http;
    private final List<Closeable> vpnSockets = new ArrayList<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private volatile boolean running = true;

    private StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(daemon("stub-http")));
        http.start();
        openVpnServers();
        log("API on http://127.0.0.1:" + http.getAddress().getPort() + "/ data " + dataDir);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the data files of stubs/server/data. */
    public static StubServer start(int port) throws IOException {
        return start(port, new File(System.getProperty("stub.data", "stubs/server/data")));
    }

    public static StubServer start(int port, File dataDir) throws IOException {
        return new StubServer(port, dataDir);
    }

    /** The API's base URL, as the app's "app.api.url" setting takes it. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    public void stop() {
        running = false;
        http.stop(0);
        for (Closeable socket : vpnSockets) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        log("stopped");
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Run the app with -Dapp.api.url=" + server.url() + " ; Ctrl-C stops.");
    }

    // ---- API ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        int status = 200;
        JsonElement answer;
        try {
            JsonObject body = "POST".equals(exchange.getRequestMethod()) ? readBody(exchange) : new JsonObject();
            switch (path) {
                case "conf":
                    answer = reply(200, "ok");
                    answer.getAsJsonObject().add("data", readJson("conf.json"));
                    break;
                case "pkg/list":
                    answer = reply(200, "ok");
                    JsonArray pkg = new JsonArray();
                    for (String line : readText("pkg_list.txt").split("\n")) {
                        if (!line.trim().isEmpty()) {
                            pkg.add(line.trim());
                        }
                    }
                    answer.getAsJsonObject().add("pkg", pkg);
                    break;
                case "vpslist":
                    answer = readJson("vpslist.json");
                    // The credential URL points back at this server, as the client reached it.
                    answer.getAsJsonObject().addProperty("cert_url",
                            "http://" + exchange.getRequestHeaders().getFirst("Host") + "/cert");
                    break;
                case "cert":
                    answer = readJson("credential.json");
                    break;
                case "util/ip2loc":
                    answer = readJson("location.json");
                    answer.getAsJsonObject().addProperty("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
                    break;
                case "client/servers":
                    answer = check(body, "serversStatus", "pingTime", "serverIp", "serverCountry", "serverAlias");
                    break;
                case "client/useserver":
                    JsonObject current = body.has("currentServer") ? body.getAsJsonObject("currentServer") : new JsonObject();
                    answer = check(current, "portsInfo", "port", "status", "times", "type");
                    break;
                default:
                    answer = reply(404, "no such path: " + path);
            }
            if (!"POST".equals(exchange.getRequestMethod()) && !"util/ip2loc".equals(path)) {
                answer = reply(405, "use POST");
            }
            status = answer.getAsJsonObject().has("status") ? answer.getAsJsonObject().get("status").getAsInt() : 200;
            received.add(new Received(path, body));
            log(exchange.getRequestMethod() + " /" + path + " " + status + " <- " + body);
        } catch (Exception e) {
            status = 400;
            answer = reply(400, "bad request: " + e);
            log(exchange.getRequestMethod() + " /" + path + " 400 " + e);
        }
        byte[] out = gzip(CryptUtils.encryptAESData(new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8)));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Status 200 when body[list] is a non-empty array whose items all hold the fields, else 400. */
    private static JsonObject check(JsonObject body, String list, String... fields) {
        if (!body.has(list) || !body.get(list).isJsonArray() || body.getAsJsonArray(list).size() == 0) {
            return reply(400, "missing " + list);
        }
        for (JsonElement item : body.getAsJsonArray(list)) {
            for (String field : fields) {
                if (!item.getAsJsonObject().has(field)) {
                    return reply(400, "missing " + list + "[]." + field);
                }
            }
        }
        return reply(200, "ok: " + body.getAsJsonArray(list).size() + " " + list);
    }

    private static JsonObject reply(int status, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (raw.length == 0) {
            return new JsonObject();
        }
        try (InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(raw))) {
            return JsonParser.parseString(new String(CryptUtils.decryptAESData(in.readAllBytes()), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        }
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(data);
        }
        return bytes.toByteArray();
    }

    private String readText(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private JsonElement readJson(String name) throws IOException {
        return JsonParser.parseString(readText(name));
    }

    // ---- VPN servers ----

    private void openVpnServers() throws IOException {
        Set<String> opened = new HashSet<>();
        for (JsonElement element : readJson("vpslist.json").getAsJsonObject().getAsJsonArray("servers")) {
            JsonObject server = element.getAsJsonObject();
            String host = server.get("host").getAsString();
            for (String key : new String[]{"oports", "tports"}) {
                for (String entry : server.has(key) ? server.get(key).getAsString().split(",") : new String[0]) {
                    String[] parts = entry.trim().split(":");
                    if (parts.length == 2 && opened.add(host + "/" + entry.trim().toLowerCase())) {
                        InetSocketAddress address = new InetSocketAddress(host, Integer.parseInt(parts[1]));
                        try {
                            // the tunnel stand-ins (TunnelLink) reach every entry over TCP
                            openTcp(address);
                            if (parts[0].equalsIgnoreCase("udp")) {
                                openUdp(address);
                            }
                        } catch (java.net.BindException e) {
                            // another stub server in this process (a second test sandbox) serves it
                            log("VPN port " + entry.trim() + " already served");
                        }
                    }
                }
            }
        }
        log("VPN servers on " + opened);
    }

    private void openTcp(InetSocketAddress address) throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(address);
        vpnSockets.add(socket);
        daemon("stub-tcp-" + address.getPort()).newThread(() -> {
            while (running) {
                try {
                    Socket client = socket.accept();
                    daemon("stub-tcp-client").newThread(() -> echo(client)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
    }

    private static void echo(Socket client) {
        try (Socket c = client) {
            c.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private void openUdp(InetSocketAddress address) throws IOException {
        DatagramSocket socket = new DatagramSocket(address);
        vpnSockets.add(socket);
        daemon("stub-udp-" + address.getPort()).newThread(() -> {
            byte[] buffer = new byte[2048];
            while (running) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    socket.send(new DatagramPacket(packet.getData(), packet.getLength(), packet.getSocketAddress()));
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }

    private static void log(String message) {
        System.out.println("[stub] " + message);
    }
}
