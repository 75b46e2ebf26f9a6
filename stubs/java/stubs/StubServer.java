/*
 * STAND-IN for the company's server (and the geocode host the app names). Not the maker's backend:
 * a small HTTPS server for tests and the start command that answers each endpoint the app calls
 * from one data file, stubs/data/<path>.json (e.g. POST /api/login -> stubs/data/api/login.json),
 * and 404 for any other path. The app reaches it through settings alone: jdk.net.hosts.file maps
 * the hosts to 127.0.0.1 and javax.net.ssl.trustStore trusts target/tls (tools/android-prep.sh).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One server per JVM on 127.0.0.1:443. Its state is kept in the system properties (JDK types only),
 * so test classes loaded by different (Robolectric) class loaders share the same server and records.
 * Each request is recorded as a map with the keys method, path (without leading "/"), query, body;
 * with -Dstubs.log=FILE each is also appended to FILE as one line.
 */
public final class StubServer {

    private static final String STATE = "stubs.server.state";

    private StubServer() {
    }

    /** Starts the stand-in once per JVM (later calls return at once). */
    @SuppressWarnings("unchecked")
    public static synchronized void start() {
        if (System.getProperties().get(STATE) != null) {
            return;
        }
        try {
            File tls = new File(System.getProperty("tls.dir", "target/tls"));
            File data = new File(System.getProperty("stubs.dir", "stubs"), "data");
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(tls, "server.p12"))) {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);

            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("demo.lanvitia.com"), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ctx));
            List<Map<String, String>> records = Collections.synchronizedList(new ArrayList<>());
            Map<String, Object[]> answers = Collections.synchronizedMap(new HashMap<>());
            server.createContext("/", ex -> handle(ex, data, records, answers));
            server.start();
            System.getProperties().put(STATE, new Object[]{server, records, answers});
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start: " + e, e);
        }
    }

    public static synchronized void stop() {
        Object[] state = state();
        ((HttpServer) state[0]).stop(0);
        System.getProperties().remove(STATE);
    }

    /** Every request since start or clear(), oldest first. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> requests() {
        List<Map<String, String>> records = (List<Map<String, String>>) state()[1];
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    /** The body of the last request to path (e.g. "api/login"), or null when none came. */
    public static String lastBody(String path) {
        List<Map<String, String>> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).get("path").equals(path)) {
                return all.get(i).get("body");
            }
        }
        return null;
    }

    /** Forgets the records and the answers set with answer(). */
    @SuppressWarnings("unchecked")
    public static void clear() {
        ((List<?>) state()[1]).clear();
        ((Map<?, ?>) state()[2]).clear();
    }

    /** Answers path (e.g. "api/login") with this status and body instead of its data file, until clear(). */
    @SuppressWarnings("unchecked")
    public static void answer(String path, int status, String body) {
        ((Map<String, Object[]>) state()[2]).put(path, new Object[]{status, body});
    }

    private static Object[] state() {
        Object[] state = (Object[]) System.getProperties().get(STATE);
        if (state == null) {
            throw new IllegalStateException("StubServer.start() was not called");
        }
        return state;
    }

    private static void handle(HttpExchange ex, File data, List<Map<String, String>> records,
                               Map<String, Object[]> answers) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        Map<String, String> record = new LinkedHashMap<>();
        record.put("method", ex.getRequestMethod());
        record.put("path", path);
        record.put("query", ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery());
        record.put("body", body);
        records.add(record);
        log(record);

        int status;
        String answer;
        Object[] given = answers.get(path);
        File file = dataFile(data, path);
        if (given != null) {
            status = (Integer) given[0];
            answer = (String) given[1];
        } else if (file != null) {
            status = 200;
            answer = stripComments(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } else {
            status = 404;
            answer = "{\"status\":false,\"message\":\"Not found\"}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** stubs/data/<path>.json; a path ending in an id or time stamp (api/x/42) falls back to api/x.json. */
    private static File dataFile(File data, String path) {
        if (path.isEmpty() || path.contains("..")) {
            return null;
        }
        File exact = new File(data, path + ".json");
        if (exact.isFile()) {
            return exact;
        }
        int slash = path.lastIndexOf('/');
        File parent = slash > 0 ? new File(data, path.substring(0, slash) + ".json") : null;
        return parent != null && parent.isFile() ? parent : null;
    }

    /** Data files open with "//" lines saying they are stand-in data; those lines are not sent. */
    private static String stripComments(String text) {
        StringBuilder sb = new StringBuilder();
        for (String line : text.split("\n", -1)) {
            if (!line.trim().startsWith("//")) {
                sb.append(line).append('\n');
            }
        }
        return sb.toString().trim();
    }

    private static void log(Map<String, String> record) {
        String file = System.getProperty("stubs.log");
        if (file == null) {
            return;
        }
        synchronized (StubServer.class) {
            try (Writer w = new FileWriter(file, true)) {
                w.write(record.get("method") + " " + record.get("path") + " " + record.get("body").replace('\n', ' ') + "\n");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
