/*
 * Starts at most one server per process: HTTP always, and HTTPS only when the
 * javax.net.ssl.trustStore property is set, with keys loaded from that store (password "changeit"
 * unless the trustStorePassword property is set). Both listeners hand every request to one
 * routine, which strips any ":port" from the Host header and lowercases it before the lookup. A
 * host that is not registered gets 404, and any exception gets 500 with the exception text as the
 * body. The query is split on "&" and "=" and URL-decoded; a key without "=" maps to "".
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers (not to be had here): one in-memory program on 127.0.0.1, HTTP on
 * port 80 and HTTPS on 443 (system properties stub.http.port / stub.https.port override them), for
 * the hosts train.example, voice-service.example, passport.service.example, config.example,
 * account.example, feedback.example and api.example. The HTTPS key is the one in the store named
 * by javax.net.ssl.trustStore (made with keytool in the build), so the app trusts it.
 * Requests are routed by their Host header to a {@link Host}; each area adds its commands.
 */
public final class StubServer {

    /** One server host: answers the body of a request to a path with a query. */
    public interface Host {
        byte[] handle(String path, Map<String, String> query, byte[] body) throws Exception;
    }

    private static StubServer running;

    private final Map<String, Host> hosts = new ConcurrentHashMap<>();
    private HttpServer http;
    private HttpsServer https;

    /** Starts the server once per process, with every host's commands, and returns it. */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            StubServer server = new StubServer();
            server.addHosts();
            server.listen(Integer.getInteger("stub.http.port", 80), Integer.getInteger("stub.https.port", 443));
            running = server;
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server running");
    }

    private void addHosts() {
        XmlHost config = new XmlHost();
        AnonLoginCommands anonLogin = new AnonLoginCommands();
        config.put("anonlogin", anonLogin);
        XmlHost account = new XmlHost();
        account.put("anonlogin", anonLogin);
        hosts.put("config.example", config);
        hosts.put("account.example", account);
        hosts.put("passport.service.example", new PassportHost());
        TrainCommands train = new TrainCommands();
        hosts.put("train.example", train.host());
        hosts.put("voice-service.example", new InvitationCommands(train).host());
        hosts.put("feedback.example", new PersonalHosts.Feedback());
        hosts.put("api.example", new PersonalHosts.Version());
    }

    public Host host(String hostName) {
        return hosts.get(hostName);
    }

    public void put(String hostName, Host host) {
        hosts.put(hostName, host);
    }

    private void listen(int httpPort, int httpsPort) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();

        String storePath = System.getProperty("javax.net.ssl.trustStore");
        if (storePath != null) {
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(storePath)) {
                store.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", this::serve);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String hostName = exchange.getRequestHeaders().getFirst("Host");
            hostName = hostName == null ? "" : hostName.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            Host host = hosts.get(hostName);
            if (host == null) {
                reply(exchange, 404, new byte[0]);
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            byte[] answer = host.handle(exchange.getRequestURI().getPath(),
                    parseQuery(exchange.getRequestURI().getRawQuery()), body);
            reply(exchange, 200, answer);
        } catch (Exception e) {
            reply(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
