/*
 * Stand-in for the app's backend server (the "api" behind www.bookapp.example and the other host names the app uses),
 * which is not part of the project. The app reaches it through the JVM proxy settings (https.proxyHost/https.proxyPort,
 * and http.proxyHost/http.proxyPort for plain http): routing is on the path only, case-insensitively, ignoring the host.
 * Every API answer is HTTP 200 with {"status":1|0,"message":"...","data":...}. Content comes from data.json (classpath);
 * what users do (accounts, essays, comments, likes, follows, collections, reading, orders) is kept in memory.
 * The SMS gateway is not rebuilt: sendSms logs the code and lastSmsCode(phone) exposes it to tests.
 * Purchases create an order; only a call to the order's notify URL (the "return" of the pay answer) marks it paid and grants it.
 * Images, audio, the intro videos and the APK named in answers are generated here and served under /static/.
 * The app's URLs are https: the proxy port (https.proxyHost/https.proxyPort) takes CONNECT and tunnels it to this
 * server's TLS side, whose certificate (made by the JDK's keytool at start) names each host the app uses; the run
 * trusts it through javax.net.ssl.trustStore (keyStore()). The API answers only there: over plain http it is 403.
 * Run standalone: java -Dstub.port=8089 -cp <fastjson.jar>:<classes> stubserver.StubServer
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    static final String HOST = "https://www.bookapp.example/";
    /** The host names in the app's URLs: the TLS certificate names each. */
    static final String[] HOSTS = {"www.bookapp.example", "api.bookapp.example", "www.app-server.example", "www.app.example",
            "app.example", "api.example", "www.bookclub.example", "api.bookclub.example", "www.host.example",
            "www.booklist-api.example", "www.readerapp.example", "www.readapp.example", "www.books.example",
            "www.bookshare.example", "www.app-host.example", "www.paynotify.example"};
    static final char[] STORE_PASS = "stubserver".toCharArray();
    static final String IMG = HOST + "static/blank.png";
    static final long CODE_LIFE = 10 * 60;

    interface Handler {
        Object handle(Req r);
    }

    /** A refusal: answered as status 0 with this message. */
    static class Refuse extends RuntimeException {
        Refuse(String message) {
            super(message);
        }
    }

    /** One request: form/query/multipart text fields, and uploaded files. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String need(String k, String message) {
            if (s(k).isEmpty()) throw new Refuse(message);
            return s(k);
        }
    }

    private HttpServer server;
    private HttpsServer tls;
    private ServerSocket tunnel;
    private File keyStore;
    private ExecutorService executor;
    private final Map<String, Handler> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final long bootTime = now();

    // content (data.json)
    private JSONObject data;
    private final Map<Integer, JSONObject> books = new LinkedHashMap<>();
    private final List<JSONObject> chapters = new ArrayList<>();
    private final Map<Integer, JSONObject> booklists = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> branches = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> themes = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> articles = new LinkedHashMap<>();
    // state
    private final Map<String, Integer> seq = new HashMap<>();
    private final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> essays = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> pics = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> comments = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> lauds = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> notices = new LinkedHashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Set<String> follows = new LinkedHashSet<>();        // "follower|followed"
    private final Set<String> collects = new LinkedHashSet<>();       // "user|type|id"
    private final Set<String> branchFollows = new LinkedHashSet<>();  // "user|branch"
    private final Map<String, Object[]> smsCodes = new HashMap<>();   // phone -> {code, time, wrong tries}
    private final Map<String, Long> resetAllowed = new HashMap<>();   // phone -> time findPass passed
    private final Map<String, Integer> searchCounts = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private byte[] png;
    private byte[] wav;
    private byte[] apk;
    private byte[] mp4;

    // ------------------------------------------------------------------ life cycle

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.load();
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        s.executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::serve);
        s.server.start();
        try {
            s.startTls();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        log("listening on port " + s.getPort() + ", CONNECT on port " + s.getTunnelPort() + ", certificate in " + s.keyStore());
        return s;
    }

    /** Makes the certificate, starts the TLS side and the CONNECT port that tunnels to it. */
    private void startTls() throws Exception {
        keyStore = File.createTempFile("stubserver", ".p12");
        keyStore.delete();
        keyStore.deleteOnExit();
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : HOSTS) san.append(san.length() > 4 ? "," : "").append("dns:").append(h);
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool",
                "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=www.bookapp.example", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", keyStore.getPath(), "-storepass", new String(STORE_PASS)).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, STORE_PASS);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASS);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(context));
        tls.setExecutor(executor);
        tls.createContext("/", this::serve);
        tls.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!tunnel.isClosed()) {
                try {
                    Socket client = tunnel.accept();
                    daemon(() -> connect(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** One CONNECT: answers 200, then copies bytes both ways between the client and the TLS side. */
    private void connect(Socket client) {
        try (Socket c = client; Socket up = new Socket(InetAddress.getLoopbackAddress(), tls.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            int last = 0;
            for (int b; last != 0x0d0a0d0a && (b = in.read()) != -1; ) last = (last << 8) | b;
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            c.getOutputStream().flush();
            daemon(() -> copy(up, c));
            copy(c, up);
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private static void copy(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            for (int n; (n = in.read(buf)) != -1; ) to.getOutputStream().write(buf, 0, n);
            to.shutdownOutput();
        } catch (IOException ignored) {
            // the other side closed
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stubserver-tunnel");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The proxy port for https (CONNECT). */
    public int getTunnelPort() {
        return tunnel.getLocalPort();
    }

    /** The PKCS12 store holding the server's certificate, for the client's trust store. */
    public String keyStore() {
        return keyStore.getPath();
    }

    public void stop() {
        server.stop(0);
        tls.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
            // closed already
        }
        executor.shutdownNow();
    }

    /** The last SMS code sent to this phone (null if none is pending). */
    public synchronized String lastSmsCode(String phone) {
        Object[] c = smsCodes.get(phone);
        return c == null ? null : (String) c[0];
    }

    public static void main(String[] args) throws InterruptedException {
        start(Integer.getInteger("stub.port", 8089));
        Thread.currentThread().join();
    }

    static void log(String s) {
        System.out.println("[stubserver] " + s);
    }

    // ------------------------------------------------------------------ transport

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String lower = path == null ? "/" : path.toLowerCase(Locale.ROOT);
            Req r = parse(ex);
            if (lower.startsWith("/index.php/api/")) lower = lower.substring(10);
            if (lower.startsWith("/api/") && !(ex instanceof HttpsExchange)) {
                send(ex, 403, "text/plain", "https only".getBytes(StandardCharsets.UTF_8));   // accounts and user data go over TLS
            } else if (lower.startsWith("/api/")) {
                String key = lower.substring(5).replaceAll("/+$", "");
                Handler h = routes.get(key);
                int status = 1;
                String message = "success";
                Object out;
                synchronized (this) {
                    try {
                        if (h == null) throw new Refuse("接口不存在");
                        out = h.handle(r);
                    } catch (Refuse e) {
                        status = 0;
                        message = e.getMessage();
                        out = new JSONObject();
                    } catch (RuntimeException e) {
                        e.printStackTrace(System.out);
                        status = 0;
                        message = "服务器繁忙，请稍后再试";
                        out = new JSONObject();
                    }
                }
                JSONObject env = new JSONObject(true);
                env.put("status", status);
                env.put("message", message);
                env.put("data", out == null ? new JSONObject() : out);
                Map<String, String> shown = new HashMap<>(r.p);
                shown.replaceAll((k, v) -> k.contains("pass") ? "***" : v);
                log(ex.getRequestMethod() + " " + key + " " + shown + " -> " + status + (status == 1 ? "" : " " + message));
                send(ex, 200, "application/json;charset=utf-8",
                        JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (this) {
                    serveFile(ex, lower, r);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), r);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            parseMultipart(body, type, r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r);
        }
        return r;
    }

    private static void parseForm(String s, Req r) throws UnsupportedEncodingException {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            r.p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                r.files.put(name, content);
                r.fileNames.put(name, fileName);
            } else if (name != null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ static files and web pages

    private void serveFile(HttpExchange ex, String lower, Req r) throws IOException {
        if (lower.startsWith("/static/upload/") && uploads.containsKey(lower)) {
            send(ex, 200, lower.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(lower));
        } else if (lower.startsWith("/static/") && (lower.endsWith(".png") || lower.endsWith(".jpg"))) {
            send(ex, 200, "image/png", png);
        } else if (lower.startsWith("/static/") && (lower.endsWith(".wav") || lower.endsWith(".mp3"))) {
            send(ex, 200, "audio/wav", wav);
        } else if (lower.startsWith("/static/") && lower.endsWith(".mp4")) {
            send(ex, 200, "video/mp4", mp4);
        } else if (lower.startsWith("/static/") && lower.endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", apk);
        } else if (lower.equals("/public/web/popularize.html")) {
            JSONObject u = users.get(r.i("user_id", 0));
            String who = u == null ? "你的好友" : esc(u.getString("user_nickname"));
            page(ex, "邀请你加入全民众啃", "<p>" + who + " 邀请你一起读书，注册即送积分。</p><p><a href=\""
                    + data.getJSONObject("basic").getString("android_down_url") + "\">下载全民众啃</a></p>");
        } else if (lower.equals("/baonian/protocal.html")) {
            page(ex, "全民众啃用户协议", "<p>一、用户须使用本人手机号注册，妥善保管账号与密码。</p>"
                    + "<p>二、用户发布的随笔、评论须遵守法律法规，不得侵犯他人权益。</p>"
                    + "<p>三、会员与课程为虚拟商品，购买成功后不支持退款。</p>");
        } else if (lower.equals("/index.php/home/web/share")) {
            JSONObject c = find(chapters, "chapter_id", r.i("chapter_id", 0));
            JSONObject b = books.get(r.i("book_id", 0));
            if (c != null) b = books.get(c.getIntValue("chapter_bookid"));
            page(ex, b == null ? "全民众啃" : esc(b.getString("books_name")),
                    c == null ? "<p>好书推荐，快来全民众啃一起读。</p>" : "<h3>" + esc(c.getString("chapter_title")) + "</h3>" + c.getString("chapter_content"));
        } else if (lower.equals("/index.php/home/web/share_topic")) {
            JSONObject o = "1".equals(r.s("type")) ? themes.get(r.i("id", 0)) : articles.get(r.i("id", 0));
            String title = o == null ? "全民众啃" : esc(o.containsKey("theme_title") ? o.getString("theme_title") : o.getString("article_title"));
            String body = o == null ? "" : o.containsKey("theme_content") ? "<p>" + esc(o.getString("theme_content")) + "</p>" : o.getString("article_content");
            page(ex, title, body);
        } else if (lower.endsWith(".html")) {
            page(ex, "全民众啃", "<p>" + esc(lower.substring(lower.lastIndexOf('/') + 1)) + "</p>");
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void page(HttpExchange ex, String title, String body) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
        send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private String saveUpload(Req r) {
        byte[] file = r.files.get("file");
        if (file == null || file.length == 0) throw new Refuse("请选择图片");
        String name = r.fileNames.get("file").toLowerCase(Locale.ROOT);
        String ext = name.endsWith(".png") ? ".png" : ".jpg";
        String path = "/static/upload/" + next("upload") + ext;
        uploads.put(path, file);
        return HOST + path.substring(1);
    }

    // ------------------------------------------------------------------ generated media

    private static byte[] makePng(int w, int h) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w * 3; x++) raw.write(0xEE);
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[4096];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        out.write(int32(body.length));
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    /** One second of 8 kHz 8-bit mono silence. */
    private static byte[] makeWav() {
        int n = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.ISO_8859_1)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.ISO_8859_1));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.ISO_8859_1)).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) 0x80);
        return b.array();
    }

    /** The head of an MP4 file (its type box and an empty media box): the intro videos that the books name. */
    private static byte[] makeMp4() {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(32);
        b.putInt(24).put("ftypisom".getBytes(StandardCharsets.ISO_8859_1)).putInt(0x200).put("isommp41".getBytes(StandardCharsets.ISO_8859_1));
        b.putInt(8).put("mdat".getBytes(StandardCharsets.ISO_8859_1));
        return b.array();
    }

    /** A small zip laid out like an APK (placeholder manifest and dex). */
    private static byte[] makeApk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
        zip.write("<manifest package=\"com.dalveria.allpeopleloke\"/>".getBytes(StandardCharsets.UTF_8));
        zip.putNextEntry(new ZipEntry("classes.dex"));
        zip.write("dex\n035\0".getBytes(StandardCharsets.ISO_8859_1));
        zip.close();
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ loading content

    private void load() throws IOException {
        png = makePng(16, 16);
        wav = makeWav();
        apk = makeApk();
        mp4 = makeMp4();
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        if (in == null) throw new IOException("stubserver/data.json not on the classpath");
        data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        long day = 86400;
        for (Object o : data.getJSONArray("chapters")) {
            JSONObject c = (JSONObject) o;
            int id = next("chapter");
            c.put("chapter_id", id);
            def(c, "chapter_describe", "");
            def(c, "chapter_target", "");
            def(c, "chapter_probation", "0");
            c.put("chapter_cover", IMG);
            c.put("chapter_addtime", bootTime - day * (40 - id));
            c.put("chapter_content", "<html><body><p>" + c.remove("text") + "</p><p><img src=\"" + IMG + "\"/></p></body></html>");
            boolean audio = Boolean.TRUE.equals(c.remove("audio"));
            c.put("chapter_audiourl", audio ? HOST + "static/chapter" + id + ".wav" : "");
            c.put("chapter_isaudio", audio ? "1" : "0");
            chapters.add(c);
        }
        for (Object o : data.getJSONArray("books")) {
            JSONObject b = (JSONObject) o;
            int id = b.getIntValue("books_id");
            for (String k : new String[]{"books_attr", "books_ispay", "books_isreading", "books_isrecommend", "books_istop", "books_ishot", "books_qa_isopen", "books_video_open"}) {
                def(b, k, "0");
            }
            def(b, "books_price", "0.00");
            def(b, "books_qa_url", "");
            def(b, "books_videourl", "");
            b.put("books_cover", HOST + "static/book" + id + ".png");
            b.put("books_videocover", IMG);
            b.put("books_addtime", bootTime - day * (30 - id));
            b.put("books_lastrefresh", bootTime - day * id);
            boolean audio = false;
            for (JSONObject c : bookChapters(id)) audio |= "1".equals(c.getString("chapter_isaudio"));
            b.put("article_isaudio", audio ? "1" : "0");
            books.put(id, b);
        }
        for (Object o : data.getJSONArray("booklists")) {
            JSONObject bl = (JSONObject) o;
            bl.put("booklist_cover", IMG);
            bl.put("booklist_authorid", 0);
            bl.put("booklist_found_role", "0");
            booklists.put(bl.getIntValue("booklist_id"), bl);
            seq.put("booklist", Math.max(seq.getOrDefault("booklist", 0), bl.getIntValue("booklist_id")));
        }
        for (Object o : data.getJSONArray("branches")) {
            JSONObject b = (JSONObject) o;
            b.put("branch_cover", IMG);
            b.put("branch_addtime", bootTime - day * 100);
            for (Object a : b.getJSONArray("activities")) {
                JSONObject act = (JSONObject) a;
                act.put("branch_id", b.get("branch_id"));
                act.put("ba_cover", IMG);
                act.put("ba_starttime", bootTime + day * ((Number) act.remove("start_in_days")).longValue());
                act.put("ba_addtime", bootTime - day * 60);
            }
            branches.put(b.getIntValue("branch_id"), b);
        }
        for (Object o : data.getJSONArray("themes")) {
            JSONObject t = (JSONObject) o;
            t.put("theme_cover", IMG);
            themes.put(t.getIntValue("theme_id"), t);
        }
        for (Object o : data.getJSONArray("articles")) {
            JSONObject a = (JSONObject) o;
            boolean audio = Boolean.TRUE.equals(a.remove("audio"));
            a.put("article_cover", IMG);
            a.put("article_audiourl", audio ? HOST + "static/article" + a.get("article_id") + ".wav" : "");
            a.put("article_isaudio", audio ? "1" : "0");
            articles.put(a.getIntValue("article_id"), a);
        }
        for (Object o : data.getJSONArray("notices")) {
            notice(0, ((JSONObject) o).getString("name"), ((JSONObject) o).getString("content"));
        }
        for (Object o : data.getJSONArray("banners")) ((JSONObject) o).put("carousel_pictureurl", HOST + "static/banner" + ((JSONObject) o).get("carousel_id") + ".png");
        routes();
    }

    // ------------------------------------------------------------------ helpers

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private int next(String table) {
        int n = seq.getOrDefault(table, 0) + 1;
        seq.put(table, n);
        return n;
    }

    private static void def(JSONObject o, String k, Object v) {
        if (o.get(k) == null) o.put(k, v);
    }

    /** Copy without internal keys (those starting with "_"). */
    private static JSONObject pub(JSONObject o) {
        JSONObject c = new JSONObject(true);
        for (Map.Entry<String, Object> e : o.entrySet()) if (!e.getKey().startsWith("_")) c.put(e.getKey(), e.getValue());
        return c;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject find(List<JSONObject> list, String key, int id) {
        for (JSONObject o : list) if (o.getIntValue(key) == id) return o;
        return null;
    }

    /** The page the request asks for (1-based; page 0 = first page; size from pagesize or limit). */
    private static <T> JSONArray page(Req r, List<T> all, int defSize) {
        int page = Math.max(1, r.i("page", 1));
        int size = r.i("pagesize", r.i("limit", defSize));
        if (size <= 0) size = defSize;
        long from = (long) (page - 1) * size;
        JSONArray out = new JSONArray();
        for (long i = from; i < all.size() && i < from + size; i++) out.add(all.get((int) i));
        return out;
    }

    private static <T> List<T> newestFirst(java.util.Collection<T> c) {
        List<T> l = new ArrayList<>(c);
        Collections.reverse(l);
        return l;
    }

    private static String today() {
        return LocalDate.now(ZoneId.systemDefault()).toString();
    }

    private JSONObject basic() {
        return data.getJSONObject("basic");
    }

    private int arrived() {
        return Math.max(1, basic().getIntValue("basic_arrived"));
    }

    // ------------------------------------------------------------------ users

    private JSONObject me(Req r) {
        JSONObject u = users.get(r.i("user_id", 0));
        if (u == null) throw new Refuse("请先登录");
        return u;
    }

    private JSONObject user(Req r, String key) {
        JSONObject u = users.get(r.i(key, 0));
        if (u == null) throw new Refuse("用户不存在");
        return u;
    }

    private JSONObject byPhone(String phone) {
        for (JSONObject u : users.values()) if (phone.equals(u.getString("user_phone"))) return u;
        return null;
    }

    private JSONObject newUser(String phone, String pass, String nick, String cover) {
        int id = next("user");
        long t = now();
        JSONObject u = obj("user_id", id, "user_phone", phone, "user_nickname", nick, "user_cover", cover, "user_sex", "1",
                "user_autograph", "", "user_address", "", "user_addtime", t, "user_lasttime", t, "user_integral", 0,
                "user_latitude", "", "user_longitude", "", "user_vipexpire", 0, "user_qq_openid", "", "user_wechat_openid", "",
                "user_sina_openid", "");
        u.put("_pass", pass);
        u.put("_vipUntil", 0L);
        u.put("_think", new JSONArray());
        u.put("_read", new JSONObject(true));
        u.put("_courses", new JSONArray());
        u.put("_signs", new JSONArray());
        u.put("_tasks", new JSONArray());
        u.put("_noticeSeen", 0);
        for (int type = 0; type < 2; type++) {
            int bl = next("booklist");
            booklists.put(bl, obj("booklist_id", bl, "booklist_name", nick + (type == 0 ? "的想读书单" : "的已读书单"),
                    "booklist_title", type == 0 ? "想读" : "已读", "booklist_author", nick, "booklist_authorid", id,
                    "booklist_found_role", "1", "booklist_addtime", t, "booklist_cover", IMG, "_owner", id, "_default", type));
            u.put(type == 0 ? "_thinkList" : "_readList", bl);
        }
        users.put(id, u);
        return u;
    }

    private boolean isVip(JSONObject u) {
        return u != null && u.getLongValue("_vipUntil") > now();
    }

    private JSONObject userOut(JSONObject u) {
        JSONObject o = pub(u);
        o.put("user_vipexpire", Math.max(0, u.getLongValue("_vipUntil") - now()));
        return o;
    }

    private JSONObject person(JSONObject u, int viewer) {
        return obj("user_id", u.get("user_id"), "user_cover", u.get("user_cover"), "user_nickname", u.get("user_nickname"),
                "user_sex", u.get("user_sex"), "user_autograph", u.get("user_autograph"),
                "follow", follows.contains(viewer + "|" + u.get("user_id")) ? "1" : "0");
    }

    private JSONArray people(List<JSONObject> list, Req r, int viewer) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : list) out.add(person(u, viewer));
        return page(r, out, 30);
    }

    private int countFollows(int id, boolean fans) {
        int n = 0;
        for (String f : follows) if (f.split("\\|")[fans ? 1 : 0].equals(String.valueOf(id))) n++;
        return n;
    }

    private List<JSONObject> essaysOf(int userId, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : newestFirst(essays.values()))
            if (e.getIntValue("essay_user") == userId && (type == null || type.equals(e.getString("essay_type")))) out.add(e);
        return out;
    }

    /** Points a user gets for a task, within the task's period (task_cycle days, 0 = once) and limit (task_astrict). */
    private void award(JSONObject u, String key) {
        for (Object o : data.getJSONArray("tasks")) {
            JSONObject t = (JSONObject) o;
            if (!key.equals(t.getString("task_key"))) continue;
            int cycle = t.getIntValue("task_cycle");
            long since = cycle == 0 ? 0 : cycle == 1 ? LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() : now() - cycle * 86400L;
            int done = 0;
            for (Object d : u.getJSONArray("_tasks")) {
                JSONObject dd = (JSONObject) d;
                if (key.equals(dd.getString("key")) && dd.getLongValue("time") >= since) done++;
            }
            if (done >= Math.max(1, t.getIntValue("task_astrict"))) return;
            u.getJSONArray("_tasks").add(obj("key", key, "time", now()));
            u.put("user_integral", u.getIntValue("user_integral") + t.getIntValue("task_integral"));
        }
    }

    private int profileDone(JSONObject u) {
        int n = 0;
        for (String k : new String[]{"user_nickname", "user_autograph", "user_address"}) if (!u.getString(k).isEmpty()) n++;
        return n;
    }

    private void notice(int userId, String name, String content) {
        int id = next("notice");
        notices.put(id, obj("notice_id", id, "name", name, "photo", IMG, "content", content, "push_time", now(), "_user", userId));
    }

    private List<JSONObject> noticesOf(JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : newestFirst(notices.values())) {
            int to = n.getIntValue("_user");
            if (to == 0 || to == u.getIntValue("user_id")) out.add(n);
        }
        return out;
    }

    private JSONObject newNum(JSONObject u) {
        int c = 0, l = 0, n = 0;
        int id = u.getIntValue("user_id");
        for (JSONObject o : comments.values()) if (o.getIntValue("_passive") == id && !o.getBooleanValue("_seen")) c++;
        for (JSONObject o : lauds.values()) if (o.getIntValue("laud_passive_userid") == id && !o.getBooleanValue("_seen")) l++;
        for (JSONObject o : noticesOf(u)) if (o.getIntValue("notice_id") > u.getIntValue("_noticeSeen")) n++;
        return obj("comment_num", c, "laud_num", l, "notice_num", n);
    }

    // ------------------------------------------------------------------ books

    private List<JSONObject> bookChapters(int bookId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : chapters) if (c.getIntValue("chapter_bookid") == bookId) out.add(c);
        return out;
    }

    private JSONObject book(int id) {
        JSONObject b = books.get(id);
        if (b == null) throw new Refuse("书籍不存在");
        return b;
    }

    private boolean owns(JSONObject u, int bookId) {
        return u != null && u.getJSONArray("_courses").contains(bookId);
    }

    private JSONObject bookOut(JSONObject b, JSONObject viewer) {
        JSONObject o = pub(b);
        int id = b.getIntValue("books_id");
        for (Object t : data.getJSONArray("booktypes"))
            if (((JSONObject) t).getIntValue("bk_id") == b.getIntValue("books_booktype")) o.put("bk_name", ((JSONObject) t).get("bk_name"));
        for (Object l : data.getJSONArray("lecturers"))
            if (((JSONObject) l).getIntValue("lecturer_id") == b.getIntValue("lecturer_id")) {
                o.putAll((JSONObject) l);
                o.put("lecturer_cover", IMG);
            }
        o.put("is_pay", owns(viewer, id));
        o.put("is_vip", isVip(viewer));
        o.put("is_collect", viewer != null && collects.contains(viewer.get("user_id") + "|2|" + id));
        o.put("is_add", viewer != null && viewer.getJSONArray("_think").contains(id));
        return o;
    }

    private JSONArray booksOut(List<JSONObject> list, JSONObject viewer) {
        JSONArray out = new JSONArray();
        for (JSONObject b : list) out.add(bookOut(b, viewer));
        return out;
    }

    private List<JSONObject> filterBooks(Req r) {
        List<String> types = r.s("books_booktype").isEmpty() ? null : java.util.Arrays.asList(r.s("books_booktype").split(","));
        String kw = r.s("keyword").toLowerCase(Locale.ROOT);
        if (!kw.isEmpty()) searchCounts.merge(r.s("keyword"), 1, Integer::sum);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : books.values()) {
            if (!match(r, b, "books_attr") || !match(r, b, "books_ispay") || !match(r, b, "books_isreading") || !match(r, b, "books_isrecommend")) continue;
            if (types != null && !types.contains(b.getString("books_booktype"))) continue;
            if (!kw.isEmpty() && !(b.getString("books_name") + " " + b.getString("books_author")).toLowerCase(Locale.ROOT).contains(kw)) continue;
            out.add(b);
        }
        return out;
    }

    private static boolean match(Req r, JSONObject o, String key) {
        return r.s(key).isEmpty() || r.s(key).equals(o.getString(key));
    }

    /** Books the user has opened, most recent first; finished = every chapter opened. */
    private List<JSONObject> readBooks(JSONObject u, boolean finished) {
        List<Map.Entry<String, Object>> read = new ArrayList<>(u.getJSONObject("_read").entrySet());
        read.sort(Comparator.comparingLong((Map.Entry<String, Object> e) -> ((JSONObject) e.getValue()).getLongValue("time")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : read) {
            int id = Integer.parseInt(e.getKey());
            boolean done = ((JSONObject) e.getValue()).getJSONArray("chapters").size() >= bookChapters(id).size();
            if (done == finished) out.add(books.get(id));
        }
        return out;
    }

    private JSONObject chapterOut(JSONObject c) {
        return pub(c);
    }

    // ------------------------------------------------------------------ booklists and collections

    private JSONObject booklist(int id) {
        JSONObject bl = booklists.get(id);
        if (bl == null) throw new Refuse("书单不存在");
        return bl;
    }

    private List<JSONObject> booklistBooks(JSONObject bl) {
        List<JSONObject> out = new ArrayList<>();
        if (bl.containsKey("_owner")) {
            JSONObject owner = users.get(bl.getIntValue("_owner"));
            if (bl.getIntValue("_default") == 1) return readBooks(owner, true);
            for (Object id : newestFirst(owner.getJSONArray("_think"))) out.add(books.get((Integer) id));
        } else {
            for (Object o : bl.getJSONArray("books")) {
                JSONObject b = books.get(((JSONObject) o).getIntValue("books_id"));
                if (b != null) out.add(b);
            }
        }
        return out;
    }

    private JSONObject booklistOut(JSONObject bl) {
        JSONObject o = pub(bl);
        o.remove("books");
        o.put("coun_book", booklistBooks(bl).size());
        return o;
    }

    private List<JSONObject> publicBooklists() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject bl : booklists.values()) if (!bl.containsKey("_owner")) out.add(bl);
        out.sort(Comparator.comparingLong((JSONObject bl) -> bl.getLongValue("booklist_addtime")).reversed());
        return out;
    }

    private int collectCount(int type, int id) {
        int n = 0;
        for (String c : collects) if (c.endsWith("|" + type + "|" + id)) n++;
        return n;
    }

    private List<Integer> collected(int userId, int type) {
        List<Integer> out = new ArrayList<>();
        for (String c : newestFirst(collects)) {
            String[] p = c.split("\\|");
            if (p[0].equals(String.valueOf(userId)) && p[1].equals(String.valueOf(type))) out.add(Integer.parseInt(p[2]));
        }
        return out;
    }

    private boolean collectTargetExists(int type, int id) {
        switch (type) {
            case 0: return essays.containsKey(id);
            case 1: return booklists.containsKey(id) && !booklists.get(id).containsKey("_owner");
            case 2: return books.containsKey(id);
            case 3: return booklists.containsKey(id) && booklists.get(id).containsKey("_owner");
            default: return false;
        }
    }

    // ------------------------------------------------------------------ essays, comments, likes

    private JSONObject essay(int id) {
        JSONObject e = essays.get(id);
        if (e == null) throw new Refuse("内容不存在或已删除");
        return e;
    }

    private JSONObject essayOut(JSONObject e, JSONObject viewer) {
        JSONObject o = pub(e);
        JSONObject author = users.get(e.getIntValue("essay_user"));
        o.put("user_nickname", author.get("user_nickname"));
        o.put("user_cover", author.get("user_cover"));
        JSONArray ps = new JSONArray();
        for (JSONObject p : pics.values()) if (p.getIntValue("ep_essayid") == e.getIntValue("essay_id")) ps.add(pub(p));
        o.put("pics", ps);
        o.put("comment_count", e.get("essay_commentnum"));
        o.put("laud_count", e.get("essay_laudnum"));
        o.put("is_collect", viewer != null && collects.contains(viewer.get("user_id") + "|0|" + e.get("essay_id")));
        return o;
    }

    private JSONArray essaysOut(List<JSONObject> list, Req r, JSONObject viewer, int defSize) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : list) out.add(essayOut(e, viewer));
        return page(r, out, defSize);
    }

    private List<JSONObject> feed(String keyword) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : newestFirst(essays.values())) {
            if (!"0".equals(e.getString("essay_type"))) continue;
            if (!keyword.isEmpty() && !(e.getString("essay_title") + " " + e.getString("essay_content")).contains(keyword)) continue;
            out.add(e);
        }
        return out;
    }

    private JSONObject commentOut(JSONObject c) {
        JSONObject o = pub(c);
        JSONObject u = users.get(c.getIntValue("comment_userid"));
        o.put("user_nickname", u.get("user_nickname"));
        o.put("user_cover", u.get("user_cover"));
        int replies = 0;
        for (JSONObject x : comments.values()) if (x.getIntValue("comment_pid") == c.getIntValue("comment_id")) replies++;
        o.put("comment_num", replies);
        return o;
    }

    /** The text a comment answered: the parent comment, or the essay, article or topic. */
    private String commentedText(JSONObject c) {
        JSONObject parent = comments.get(c.getIntValue("comment_pid"));
        if (parent != null) return parent.getString("comment_content");
        int id = c.getIntValue("comment_articleid");
        switch (c.getIntValue("comment_type")) {
            case 2: return articles.containsKey(id) ? articles.get(id).getString("article_title") : "";
            case 3: return themes.containsKey(id) ? themes.get(id).getString("theme_title") : "";
            default:
                JSONObject e = essays.get(id);
                return e == null ? "" : e.getString("essay_title").isEmpty() ? e.getString("essay_content") : e.getString("essay_title");
        }
    }

    private String laudedText(JSONObject l) {
        int id = l.getIntValue("laud_commentid");
        if (l.getIntValue("laud_type") <= 1) {
            JSONObject e = essays.get(id);
            return e == null ? "" : e.getString("essay_title").isEmpty() ? e.getString("essay_content") : e.getString("essay_title");
        }
        JSONObject c = comments.get(id);
        return c == null ? "" : c.getString("comment_content");
    }

    // ------------------------------------------------------------------ orders

    /** Creates an order; answers is_pay true at once only when points cover the whole price. */
    private JSONObject order(JSONObject u, String kind, int objectId, int months, String subject, String price, Req r, boolean usePoints) {
        int cents = new java.math.BigDecimal(price).movePointRight(2).intValue();
        int integral = usePoints ? Math.max(0, r.i("integral", 0)) : 0;
        if (integral > u.getIntValue("user_integral")) throw new Refuse("积分不足");
        if (integral / arrived() > cents) throw new Refuse("使用的积分超过了可抵扣金额");
        int pay = cents - integral / arrived();
        String no = "SO" + now() + next("order");
        JSONObject o = obj("out_trade_no", no, "_kind", kind, "_user", u.getIntValue("user_id"), "_object", objectId, "_months", months,
                "_integral", integral, "_cents", pay, "_paid", false);
        orders.put(no, o);
        if (pay == 0) {
            paid(o);
            return obj("is_pay", true, "out_trade_no", no);
        }
        String amount = java.math.BigDecimal.valueOf(pay, 2).toPlainString();
        String notify = HOST + "api/Pay/notify?out_trade_no=" + no;
        String nonce = Long.toHexString(random.nextLong());
        String ts = String.valueOf(now());
        String prepay = "wx" + no;
        return obj("is_pay", false, "out_trade_no", no, "subject", subject, "body", subject, "total_amount", amount,
                "return", notify, "notify_url", notify, "appid", "wxstubappid", "partnerid", "1900000109", "prepayid", prepay,
                "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay", "packageValue", "Sign=WXPay",
                "sign", md5("appid=wxstubappid&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid=" + prepay + "&timestamp=" + ts));
    }

    private void paid(JSONObject o) {
        JSONObject u = users.get(o.getIntValue("_user"));
        o.put("_paid", true);
        u.put("user_integral", Math.max(0, u.getIntValue("user_integral") - o.getIntValue("_integral")));
        if ("vip".equals(o.getString("_kind"))) {
            long from = Math.max(now(), u.getLongValue("_vipUntil"));
            u.put("_vipUntil", from + 30L * 86400 * o.getIntValue("_months"));
            notice(u.getIntValue("user_id"), "会员通知", "您已成功开通会员，有效期增加" + o.getIntValue("_months") + "个月。");
        } else {
            grantCourse(u, o.getIntValue("_object"));
            notice(u.getIntValue("user_id"), "购买通知", "您已成功购买课程《" + books.get(o.getIntValue("_object")).getString("books_name") + "》。");
        }
        log("order " + o.getString("out_trade_no") + " paid");
    }

    private void grantCourse(JSONObject u, int bookId) {
        if (!owns(u, bookId)) u.getJSONArray("_courses").add(bookId);
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    // ------------------------------------------------------------------ branches

    private JSONObject branch(int id) {
        JSONObject b = branches.get(id);
        if (b == null) throw new Refuse("分会不存在");
        return b;
    }

    private JSONObject branchOut(JSONObject b, int viewer) {
        JSONObject o = pub(b);
        JSONArray acts = new JSONArray();
        for (Object a : b.getJSONArray("activities")) {
            JSONObject act = (JSONObject) a;
            acts.add(obj("ba_id", act.get("ba_id"), "branch_id", act.get("branch_id"), "ba_cover", act.get("ba_cover"),
                    "ba_tel", act.get("ba_tel"), "ba_starttime", act.get("ba_starttime"), "ba_title", act.get("ba_title")));
        }
        o.remove("activities");
        o.remove("branch_group");
        o.put("is_follow", branchFollows.contains(viewer + "|" + b.get("branch_id")));
        o.put("activity", acts);
        o.put("activitys", acts);
        return o;
    }

    // ------------------------------------------------------------------ routes

    private void route(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    private void routes() {
        accountRoutes();
        contentRoutes();
        bookRoutes();
        communityRoutes();
        moneyRoutes();
        branchRoutes();
    }

    private void checkCode(String phone, String code) {
        Object[] c = smsCodes.get(phone);
        if (c == null) throw new Refuse("请先获取验证码");
        if (now() - (Long) c[1] > CODE_LIFE) throw new Refuse("验证码已过期，请重新获取");
        if (!c[0].equals(code)) {
            c[2] = (Integer) c[2] + 1;
            if ((Integer) c[2] >= 5) smsCodes.remove(phone);
            throw new Refuse("验证码错误");
        }
        smsCodes.remove(phone);
    }

    private void accountRoutes() {
        route("Public/sendSms", r -> {
            String phone = r.s("phone");
            if (!phone.matches("1\\d{10}")) throw new Refuse("请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, new Object[]{code, now(), 0});
            log("SMS to " + phone + ": code " + code);
            return new JSONObject();
        });
        route("Public/userRegister", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (byPhone(phone) != null) throw new Refuse("该手机号已注册");
            if (r.s("pass").length() < 6) throw new Refuse("密码至少6位");
            checkCode(phone, r.s("code"));
            return userOut(newUser(phone, r.s("pass"), "书友" + phone.substring(Math.max(0, phone.length() - 4)), IMG));
        });
        route("Public/findPass", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (byPhone(phone) == null) throw new Refuse("该手机号未注册");
            checkCode(phone, r.s("code"));
            resetAllowed.put(phone, now());
            return new JSONObject();
        });
        route("Public/setPass", r -> {
            String phone = r.s("phone");
            Long t = resetAllowed.get(phone);
            if (t == null || now() - t > CODE_LIFE || byPhone(phone) == null) throw new Refuse("请先通过短信验证");
            if (!r.s("new_pass").equals(r.s("confirm_pass"))) throw new Refuse("两次输入的密码不一致");
            if (r.s("new_pass").length() < 6) throw new Refuse("密码至少6位");
            byPhone(phone).put("_pass", r.s("new_pass"));
            resetAllowed.remove(phone);
            return new JSONObject();
        });
        route("Public/userLogin", r -> {
            JSONObject u = byPhone(r.s("phone"));
            if (u == null) throw new Refuse("该手机号未注册");
            if (!u.getString("_pass").equals(r.s("pass"))) throw new Refuse("密码错误");
            u.put("user_lasttime", now());
            return userOut(u);
        });
        route("public/third_login", r -> {
            String uid = r.need("uid", "授权失败");
            for (JSONObject u : users.values()) {
                if (uid.equals(u.getString("_openid"))) {
                    u.put("user_lasttime", now());
                    return userOut(u);
                }
            }
            String cover = r.s("ucover").startsWith("http") ? r.s("ucover") : IMG;
            JSONObject u = newUser("", "", r.s("uname").isEmpty() ? "书友" : r.s("uname"), cover);
            u.put("_openid", uid);
            return userOut(u);
        });
        route("public/update_coordinate", r -> {
            JSONObject u = me(r);
            u.put("user_latitude", r.s("lat"));
            u.put("user_longitude", r.s("lng"));
            return new JSONObject();
        });
        route("user/edit_user", r -> {
            JSONObject u = me(r);
            u.put("user_nickname", r.need("user_nickname", "昵称不能为空"));
            u.put("user_autograph", r.s("user_autograph"));
            u.put("user_address", r.s("user_address"));
            if (r.s("user_sex").matches("[01]")) u.put("user_sex", r.s("user_sex"));
            if (profileDone(u) == 3) award(u, "profile");
            return userOut(u);
        });
        route("user/upload_avatar", r -> {
            JSONObject u = me(r);
            u.put("user_cover", saveUpload(r));
            return obj("user_cover", u.get("user_cover"), "ep_id", "");
        });
        route("user/user_data", r -> {
            JSONObject u = user(r, "user_id");
            int id = u.getIntValue("user_id");
            return obj("user_id", id, "user_nickname", u.get("user_nickname"), "user_cover", u.get("user_cover"), "is_vip", isVip(u),
                    "user_integral", u.get("user_integral"), "count_essay", essaysOf(id, null).size(),
                    "sign_count", u.getJSONArray("_signs").size(), "count_buy_books", u.getJSONArray("_courses").size(),
                    "count_read_books", readBooks(u, true).size(), "count_think_books", u.getJSONArray("_think").size(),
                    "count_collect_bl", collected(id, 1).size() + collected(id, 3).size(),
                    "count_fans", countFollows(id, true), "count_follow", countFollows(id, false),
                    "now_read_book", booksOut(readBooks(u, false), u));
        });
        route("public/get_basic", r -> basic());
        route("public/user_is_sign", r -> me(r).getJSONArray("_signs").contains(today()));
        route("public/user_sign", r -> {
            JSONObject u = me(r);
            if (u.getJSONArray("_signs").contains(today())) throw new Refuse("今天已经签到过了");
            u.getJSONArray("_signs").add(today());
            u.put("user_integral", u.getIntValue("user_integral") + basic().getIntValue("basic_sign_integral"));
            return obj("user_integral", u.get("user_integral"), "sign_integral", basic().getIntValue("basic_sign_integral"));
        });
        route("task/get_task", r -> {
            JSONObject u = me(r);
            JSONArray tasks = new JSONArray();
            for (Object t : data.getJSONArray("tasks")) tasks.add(pub((JSONObject) t));
            int done = profileDone(u);
            return obj("user_integral", u.get("user_integral"), "sign_integral", basic().getIntValue("basic_sign_integral"),
                    "arrived", arrived(), "user_complete", done == 3 ? "已完成" : "资料完善度" + done + "/3",
                    "is_sign", u.getJSONArray("_signs").contains(today()), "task", tasks);
        });
        route("task/share_task", r -> {
            JSONObject u = me(r);
            award(u, "share");
            return obj("user_integral", u.get("user_integral"));
        });
    }

    private void contentRoutes() {
        route("Start/get_start", r -> pub(data.getJSONObject("start")));
        route("Booktype/select_type", r -> {
            JSONArray out = new JSONArray();
            for (Object o : data.getJSONArray("booktypes")) {
                JSONObject t = (JSONObject) o;
                out.add(obj("id", t.get("bk_id"), "name", t.get("bk_name"), "bk_id", t.get("bk_id"), "bk_name", t.get("bk_name")));
            }
            return out;
        });
        route("booktype/type_list", r -> data.getJSONArray("booktypes"));
        route("index/carousel", r -> {
            String type = r.s("carousel_type").isEmpty() ? "0" : r.s("carousel_type");
            JSONArray out = new JSONArray();
            for (Object o : data.getJSONArray("banners")) if (type.equals(((JSONObject) o).getString("carousel_type"))) out.add(o);
            return out;
        });
        route("index/hot_word", r -> {
            List<String> words = new ArrayList<>(data.getJSONArray("hotwords").toJavaList(String.class));
            List<Map.Entry<String, Integer>> searched = new ArrayList<>(searchCounts.entrySet());
            searched.sort((a, b) -> b.getValue() - a.getValue());
            for (Map.Entry<String, Integer> e : searched) if (!words.contains(e.getKey()) && words.size() < 10) words.add(e.getKey());
            JSONArray out = new JSONArray();
            for (String w : words) out.add(obj("keyword_name", w));
            return out;
        });
        route("theme/theme_list", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : themes.values()) if (!"1".equals(r.s("theme_isrecommend")) || "1".equals(t.getString("theme_isrecommend"))) out.add(t);
            return page(r, out, 30);
        });
        route("theme/theme_details", r -> {
            JSONObject t = themes.get(r.i("theme_id", 0));
            if (t == null) throw new Refuse("话题不存在");
            return t;
        });
        route("article/article_list", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : articles.values()) if (!"1".equals(r.s("article_isrecommend")) || "1".equals(a.getString("article_isrecommend"))) out.add(a);
            return page(r, out, 30);
        });
        route("article/article_details", r -> {
            JSONObject a = articles.get(r.i("article_id", 0));
            if (a == null) throw new Refuse("文章不存在");
            return a;
        });
    }

    private void bookRoutes() {
        route("books/books_list", r -> page(r, booksOut(filterBooks(r), users.get(r.i("user_id", 0))), 30));
        route("Books/add_search_list", r -> page(r, booksOut(filterBooks(r), users.get(r.i("user_id", 0))), 40));
        route("Books/index_boook_list", r -> {
            JSONObject viewer = users.get(r.i("user_id", 0));
            String type = r.s("type");
            List<JSONObject> out = new ArrayList<>();
            List<String> prefer = r.s("books_booktype").isEmpty() ? null : java.util.Arrays.asList(r.s("books_booktype").split(","));
            for (JSONObject b : books.values()) {
                boolean course = "1".equals(b.getString("books_attr"));
                if (type.equals("1") ? !course && "1".equals(b.getString("books_istop"))
                        : type.equals("2") ? !course && "1".equals(b.getString("books_isrecommend"))
                        : type.equals("3") ? !course && "1".equals(b.getString("books_isreading"))
                        : type.equals("4") ? course : true) out.add(b);
            }
            if (type.equals("2") && prefer != null) {
                // 推荐 puts the user's preferred types first
                out.sort(Comparator.comparingInt((JSONObject b) -> prefer.contains(b.getString("books_booktype")) ? 0 : 1));
            }
            return page(r, booksOut(out, viewer), 6);
        });
        route("Books/all_books_list", r -> page(r, booksOut(new ArrayList<>(books.values()), users.get(r.i("user_id", 0))), 30));
        route("books/books_details", r -> bookOut(book(r.i("books_id", 0)), users.get(r.i("user_id", 0))));
        route("books/buy_books_list", r -> {
            JSONObject u = user(r, "user_id");
            List<JSONObject> out = new ArrayList<>();
            for (Object id : newestFirst(u.getJSONArray("_courses"))) out.add(books.get((Integer) id));
            return page(r, booksOut(out, u), 30);
        });
        route("chapter/chapter_list", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : bookChapters(book(r.i("chapter_bookid", 0)).getIntValue("books_id"))) out.add(chapterOut(c));
            return page(r, out, 1000);
        });
        route("chapter/details_books_list", r -> {
            JSONObject u = users.get(r.i("user_id", 0));
            JSONObject read = u == null ? null : u.getJSONObject("_read").getJSONObject(String.valueOf(r.i("book_id", 0)));
            JSONArray out = new JSONArray();
            for (JSONObject c : bookChapters(book(r.i("book_id", 0)).getIntValue("books_id"))) {
                JSONObject o = chapterOut(c);
                o.put("is_read", read != null && read.getJSONArray("chapters").contains(c.get("chapter_id")));
                out.add(o);
            }
            return out;
        });
        route("chapter/chapter_details", r -> {
            JSONObject u = me(r);
            JSONObject c = find(chapters, "chapter_id", r.i("chapter_id", -1));
            if (c == null) throw new Refuse("章节不存在");
            String bookId = c.getString("chapter_bookid");
            JSONObject read = u.getJSONObject("_read").getJSONObject(bookId);
            if (read == null) u.getJSONObject("_read").put(bookId, read = obj("time", 0L, "chapters", new JSONArray()));
            read.put("time", now());
            boolean wasDone = read.getJSONArray("chapters").size() >= bookChapters(c.getIntValue("chapter_bookid")).size();
            if (!read.getJSONArray("chapters").contains(c.get("chapter_id"))) read.getJSONArray("chapters").add(c.get("chapter_id"));
            if (!wasDone && read.getJSONArray("chapters").size() >= bookChapters(c.getIntValue("chapter_bookid")).size()) award(u, "book");
            return chapterOut(c);
        });
        route("Booklist/history", r -> {
            JSONObject out = new JSONObject(true);
            for (Object o : page(r, publicBooklists(), 30)) {
                JSONObject bl = booklistOut((JSONObject) o);
                String year = java.time.Instant.ofEpochSecond(bl.getLongValue("booklist_addtime")).atZone(ZoneId.systemDefault()).getYear() + "年";
                if (!out.containsKey(year)) out.put(year, new JSONArray());
                out.getJSONArray(year).add(bl);
            }
            return out;
        });
        route("booklist/booklist", r -> {
            JSONArray out = new JSONArray();
            for (Object o : page(r, publicBooklists(), 30)) out.add(booklistOut((JSONObject) o));
            return out;
        });
        route("booklist/booklist_details", r -> {
            JSONObject bl = booklistOut(booklist(r.i("booklist_id", 0)));
            bl.put("is_collect", collects.contains(r.i("user_id", 0) + "|1|" + bl.get("booklist_id")));
            bl.put("count_collect", collectCount(1, bl.getIntValue("booklist_id")));
            return bl;
        });
        route("booklist/booklist_book", r -> {
            JSONObject bl = booklist(r.i("booklist_id", 0));
            JSONArray out = new JSONArray();
            for (JSONObject b : booklistBooks(bl)) {
                JSONObject o = bookOut(b, null);
                o.put("blb_describe", "");
                if (bl.containsKey("books"))
                    for (Object x : bl.getJSONArray("books"))
                        if (((JSONObject) x).getIntValue("books_id") == b.getIntValue("books_id")) o.put("blb_describe", ((JSONObject) x).get("blb_describe"));
                out.add(o);
            }
            return out;
        });
        route("booklist/booklist_default", r -> {
            JSONObject owner = user(r, "user_id");
            JSONObject viewer = r.s("user_login_id").isEmpty() ? owner : users.get(r.i("user_login_id", 0));
            int bl = owner.getIntValue(r.i("default_type", 0) == 1 ? "_readList" : "_thinkList");
            return obj("user_default_id", bl, "count_collect", collectCount(3, bl),
                    "is_collect", viewer != null && collects.contains(viewer.get("user_id") + "|3|" + bl),
                    "books", booksOut(booklistBooks(booklists.get(bl)), viewer));
        });
        route("Booklist/add_think_book", r -> {
            JSONObject u = me(r);
            int id = book(r.i("book_id", 0)).getIntValue("books_id");
            if (u.getJSONArray("_think").contains(id)) throw new Refuse("这本书已在想读书单中");
            u.getJSONArray("_think").add(id);
            return new JSONObject();
        });
        route("Booklist/del_default_book", r -> {
            JSONObject u = me(r);
            if (r.i("type", 0) != 0) throw new Refuse("已读书单不能删除");
            for (String id : r.s("book_id").split(",")) if (!id.trim().isEmpty()) u.getJSONArray("_think").remove(Integer.valueOf(id.trim()));
            return new JSONObject();
        });
        route("Booklist/user_now_books", r -> booksOut(readBooks(me(r), false), me(r)));
        route("Booklist/user_history_books", r -> booksOut(readBooks(me(r), true), me(r)));
        route("collect/add_collect", r -> {
            JSONObject u = me(r);
            int type = r.i("collect_type", -1), id = r.i("collect_collid", 0);
            if (!collectTargetExists(type, id)) throw new Refuse("收藏的内容不存在");
            if (type == 3 && booklists.get(id).getIntValue("_owner") == u.getIntValue("user_id")) throw new Refuse("不能收藏自己的书单");
            String key = u.get("user_id") + "|" + type + "|" + id;
            if (collects.remove(key)) return false;
            collects.add(key);
            if (type == 0) award(u, "collect");
            return true;
        });
        route("collect/is_collect", r -> collects.contains(me(r).get("user_id") + "|" + r.i("collect_type", -1) + "|" + r.i("collect_collid", 0)));
        route("collect/collect_list", r -> {
            JSONObject u = user(r, "user_id");
            int id = u.getIntValue("user_id"), type = r.i("collect_type", 0);
            JSONArray out = new JSONArray();
            if (type == 0) {
                for (int e : collected(id, 0)) if (essays.containsKey(e)) out.add(essayOut(essays.get(e), u));
            } else if (type == 2) {
                for (int b : collected(id, 2)) out.add(bookOut(books.get(b), u));
            } else {
                List<Integer> lists = collected(id, 1);
                lists.addAll(collected(id, 3));
                for (int bl : lists) out.add(booklistOut(booklists.get(bl)));
            }
            return page(r, out, 1000);
        });
    }

    private void communityRoutes() {
        route("Essay/uploadEssayPic", r -> {
            int id = next("pic");
            String url = saveUpload(r);
            pics.put(id, obj("ep_id", id, "ep_essayid", 0, "ep_pictureurl", url, "ep_addtime", now()));
            return obj("ep_id", id, "ep_src", url, "ep_pictureurl", url);
        });
        route("Essay/insertEssay", r -> {
            JSONObject u = me(r);
            String type = r.s("type").isEmpty() ? "0" : r.s("type");
            String content = r.need("content", "内容不能为空");
            JSONObject chapter = find(chapters, "chapter_id", r.i("chapter_id", -1));
            JSONObject book = books.get(r.i("book_id", chapter == null ? 0 : chapter.getIntValue("chapter_bookid")));
            if (type.equals("0")) {
                r.need("title", "请输入标题");
                if (book == null) throw new Refuse("请选择书籍");
            } else if (chapter == null) {
                throw new Refuse("请选择章节");
            }
            int id = next("essay");
            essays.put(id, obj("essay_id", id, "essay_user", u.get("user_id"), "essay_title", r.s("title"), "essay_content", content,
                    "essay_type", type, "essay_bookid", book == null ? 0 : book.get("books_id"),
                    "essay_bookname", book == null ? "" : book.get("books_name"), "essay_chapterid", chapter == null ? 0 : chapter.get("chapter_id"),
                    "essay_ischoice", "0", "essay_isdelete", "0", "essay_readnum", 0, "essay_commentnum", 0, "essay_laudnum", 0,
                    "essay_addtime", now()));
            for (String ep : r.s("ep_ids").split(",")) {
                JSONObject p = ep.trim().isEmpty() ? null : pics.get(Integer.valueOf(ep.trim()));
                if (p != null && p.getIntValue("ep_essayid") == 0) p.put("ep_essayid", id);
            }
            award(u, "essay");
            return obj("essay_id", id);
        });
        route("Essay/index", r -> {
            JSONObject u = users.get(r.i("user_id", 0));
            JSONObject n = u == null ? null : newNum(u);
            int unread = n == null ? 0 : n.getIntValue("comment_num") + n.getIntValue("laud_num") + n.getIntValue("notice_num");
            return obj("new_num", unread, "essay", essaysOut(feed(""), r, u, 30));
        });
        route("Essay/searchEssay", r -> obj("new_num", 0, "essay", essaysOut(feed(r.s("keyword")), r, users.get(r.i("user_id", 0)), 30)));
        route("Essay/essay_list", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject e : newestFirst(essays.values())) {
                if (!r.s("essay_chapterid").isEmpty() && r.i("essay_chapterid", -1) != e.getIntValue("essay_chapterid")) continue;
                if (!r.s("essay_bookid").isEmpty() && r.i("essay_bookid", -1) != e.getIntValue("essay_bookid")) continue;
                if (!r.s("essay_user").isEmpty() && r.i("essay_user", -1) != e.getIntValue("essay_user")) continue;
                if (!match(r, e, "essay_type") || ("1".equals(r.s("essay_ischoice")) && !"1".equals(e.getString("essay_ischoice")))) continue;
                if (!r.s("keyword").isEmpty() && !(e.getString("essay_title") + e.getString("essay_content")).contains(r.s("keyword"))) continue;
                out.add(e);
            }
            return essaysOut(out, r, users.get(r.i("user_id", 0)), 30);
        });
        route("Essay/getEssayDetail", r -> obj("essay", new JSONArray(Collections.singletonList(
                essayOut(essay(r.i("essay_id", 0)), users.get(r.i("user_id", 0)))))));
        route("Essay/addCommentReadnum", r -> {
            JSONObject e = essay(r.i("comment_id", 0));
            e.put("essay_readnum", e.getIntValue("essay_readnum") + 1);
            return new JSONObject();
        });
        route("user/user_essay", r -> essaysOut(essaysOf(user(r, "user_id").getIntValue("user_id"),
                r.s("essay_type").isEmpty() ? null : r.s("essay_type")), r, null, 30));
        route("Essay/userInsertComment", r -> {
            JSONObject u = me(r);
            String content = r.need("content", "评论内容不能为空");
            int type = r.i("type", -1), target = r.i("articleid", 0), pid = r.i("pid", 0);
            int owner = r.i("passive_userid", 0);
            if (type == 0 || type == 1) owner = essay(target).getIntValue("essay_user");
            else if (type == 2 && !articles.containsKey(target)) throw new Refuse("文章不存在");
            else if (type == 3 && !themes.containsKey(target)) throw new Refuse("话题不存在");
            else if (type < 0 || type > 3) throw new Refuse("评论类型错误");
            if (pid > 0) {
                if (!comments.containsKey(pid)) throw new Refuse("回复的评论不存在");
                owner = comments.get(pid).getIntValue("comment_userid");
            }
            if (type == 3 && pid == 0) {
                boolean joined = false;
                for (JSONObject c : comments.values())
                    joined |= c.getIntValue("comment_type") == 3 && c.getIntValue("comment_articleid") == target && c.getIntValue("comment_userid") == u.getIntValue("user_id");
                if (!joined) themes.get(target).put("theme_person", themes.get(target).getIntValue("theme_person") + 1);
            }
            int id = next("comment");
            comments.put(id, obj("comment_id", id, "comment_userid", u.get("user_id"), "comment_articleid", target, "comment_type", type,
                    "comment_pid", pid, "comment_content", content, "comment_commenttime", now(), "comment_readnum", 0, "laud_num", 0,
                    "_passive", owner == u.getIntValue("user_id") ? 0 : owner, "_seen", false));
            if (type <= 1) essays.get(target).put("essay_commentnum", essays.get(target).getIntValue("essay_commentnum") + 1);
            return obj("comment_id", id);
        });
        route("Essay/getCommentList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : newestFirst(comments.values())) {
                if (c.getIntValue("comment_articleid") == r.i("article_id", 0) && c.getIntValue("comment_type") == r.i("type", -1)
                        && c.getIntValue("comment_pid") == r.i("pid", 0)) out.add(commentOut(c));
            }
            return page(r, out, 30);
        });
        route("Essay/getCommentInfo", r -> {
            JSONObject c = comments.get(r.i("comment_id", 0));
            if (c == null) throw new Refuse("评论不存在");
            c.put("comment_readnum", c.getIntValue("comment_readnum") + 1);
            return commentOut(c);
        });
        route("Essay/add_laud", r -> {
            JSONObject u = me(r);
            int type = r.i("type", -1), id = r.i("obj_id", 0);
            JSONObject target = type == 0 || type == 1 ? essay(id) : comments.get(id);
            if (target == null || type > 3) throw new Refuse("点赞的内容不存在");
            for (JSONObject l : lauds.values())
                if (l.getIntValue("laud_userid") == u.getIntValue("user_id") && l.getIntValue("laud_type") == type && l.getIntValue("laud_commentid") == id)
                    throw new Refuse("您已经点过赞了");
            String counter = type <= 1 ? "essay_laudnum" : "laud_num";
            target.put(counter, target.getIntValue(counter) + 1);
            int owner = target.getIntValue(type <= 1 ? "essay_user" : "comment_userid");
            int lid = next("laud");
            lauds.put(lid, obj("laud_id", lid, "laud_userid", u.get("user_id"), "laud_commentid", id, "laud_type", type,
                    "laud_passive_userid", owner == u.getIntValue("user_id") ? 0 : owner, "laud_time", now(), "_seen", false));
            return obj("laud_num", target.get(counter));
        });
        route("theme/comment_laud_users", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject l : newestFirst(lauds.values())) {
                if (l.getIntValue("laud_commentid") != r.i("comment_id", 0) || l.getIntValue("laud_type") < 2) continue;
                if (!r.s("type").isEmpty() && l.getIntValue("laud_type") != r.i("type", 0)) continue;
                JSONObject o = pub(l);
                o.put("user_cover", users.get(l.getIntValue("laud_userid")).get("user_cover"));
                o.put("user_nickname", users.get(l.getIntValue("laud_userid")).get("user_nickname"));
                out.add(o);
            }
            return obj("laud_users", out);
        });
        route("Essay/getNewNum", r -> newNum(me(r)));
        route("Essay/setCommentSee", r -> {
            int id = me(r).getIntValue("user_id");
            for (JSONObject c : comments.values())
                if (c.getIntValue("_passive") == id && (r.i("comment_id", 0) == 0 || r.i("comment_id", 0) == c.getIntValue("comment_id"))) c.put("_seen", true);
            return new JSONObject();
        });
        route("Essay/setLaudSee", r -> {
            int id = me(r).getIntValue("user_id");
            for (JSONObject l : lauds.values())
                if (l.getIntValue("laud_passive_userid") == id && (r.i("laud_id", 0) == 0 || r.i("laud_id", 0) == l.getIntValue("laud_id"))) l.put("_seen", true);
            return new JSONObject();
        });
        route("Essay/setNoticeSee", r -> {
            me(r).put("_noticeSeen", seq.getOrDefault("notice", 0));
            return new JSONObject();
        });
        route("Essay/myCommentList", r -> {
            int id = me(r).getIntValue("user_id");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : newestFirst(comments.values())) {
                if (c.getIntValue("_passive") != id) continue;
                JSONObject o = commentOut(c);
                o.put("content", commentedText(c));
                out.add(o);
            }
            return page(r, out, 30);
        });
        route("Essay/myLaudList", r -> {
            int id = me(r).getIntValue("user_id");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject l : newestFirst(lauds.values())) {
                if (l.getIntValue("laud_passive_userid") != id) continue;
                JSONObject from = users.get(l.getIntValue("laud_userid"));
                out.add(obj("laud_id", l.get("laud_id"), "user_nickname", from.get("user_nickname"), "user_cover", from.get("user_cover"),
                        "content", laudedText(l), "laud_time", l.get("laud_time")));
            }
            return page(r, out, 30);
        });
        route("Essay/myNoticeList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject n : noticesOf(me(r))) out.add(pub(n));
            return page(r, out, 30);
        });
        route("Essay/searchUser", r -> {
            int viewer = r.i("user_id", 0);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject u : users.values())
                if (u.getIntValue("user_id") != viewer && u.getString("user_nickname").contains(r.s("keyword"))) out.add(u);
            return people(out, r, viewer);
        });
        route("Essay/weekTalentList", r -> {
            int viewer = r.i("user_id", 0);
            long since = now() - 7 * 86400;
            Map<Integer, Integer> score = new HashMap<>();
            for (JSONObject e : essays.values())
                if (e.getLongValue("essay_addtime") >= since) score.merge(e.getIntValue("essay_user"), 1 + e.getIntValue("essay_laudnum"), Integer::sum);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject u : users.values()) if (score.containsKey(u.getIntValue("user_id")) && u.getIntValue("user_id") != viewer) out.add(u);
            out.sort((a, b) -> score.get(b.getIntValue("user_id")) - score.get(a.getIntValue("user_id")));
            return people(out, r, viewer);
        });
        route("Essay/weekNewList", r -> {
            int viewer = r.i("user_id", 0);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject u : newestFirst(users.values()))
                if (u.getLongValue("user_addtime") >= now() - 7 * 86400 && u.getIntValue("user_id") != viewer) out.add(u);
            return people(out, r, viewer);
        });
        route("User/recommend_book_friend", r -> {
            int viewer = r.i("user_id", 0);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject u : newestFirst(users.values())) {
                boolean talent = !essaysOf(u.getIntValue("user_id"), null).isEmpty();
                if (("1".equals(r.s("r_book_friend")) == talent) && u.getIntValue("user_id") != viewer) out.add(u);
            }
            if ("1".equals(r.s("r_book_friend"))) out.sort((a, b) -> essaysOf(b.getIntValue("user_id"), null).size() - essaysOf(a.getIntValue("user_id"), null).size());
            return people(out, r, viewer);
        });
        route("follow/follow_list", r -> {
            int id = user(r, "user_id").getIntValue("user_id");
            List<JSONObject> out = new ArrayList<>();
            for (String f : newestFirst(follows)) if (f.startsWith(id + "|")) out.add(users.get(Integer.valueOf(f.split("\\|")[1])));
            return people(out, r, id);
        });
        route("follow/add_follow", r -> {
            int me = me(r).getIntValue("user_id"), other = user(r, "cover_id").getIntValue("user_id");
            if (me == other) throw new Refuse("不能关注自己");
            if (!follows.add(me + "|" + other)) throw new Refuse("已经关注过了");
            return new JSONObject();
        });
        route("follow/cancel_follow", r -> {
            if (!follows.remove(me(r).getIntValue("user_id") + "|" + r.i("cover_id", 0))) throw new Refuse("尚未关注该用户");
            return new JSONObject();
        });
        route("user/follow_user", r -> {
            JSONObject u = user(r, "cover_id");
            int id = u.getIntValue("user_id");
            JSONObject o = obj("user_id", id, "user_nickname", u.get("user_nickname"), "user_cover", u.get("user_cover"), "user_sex", u.get("user_sex"),
                    "user_phone", u.get("user_phone"), "user_address", u.get("user_address"), "user_longitude", u.get("user_longitude"),
                    "user_latitude", u.get("user_latitude"), "user_autograph", u.get("user_autograph"), "user_lasttime", u.get("user_lasttime"),
                    "count_fans", countFollows(id, true), "count_follow", countFollows(id, false), "count_essay", essaysOf(id, null).size(),
                    "count_buy_books", u.getJSONArray("_courses").size(), "count_read_books", readBooks(u, true).size(),
                    "count_think_books", u.getJSONArray("_think").size(), "count_collect_bl", collected(id, 1).size() + collected(id, 3).size());
            o.put("is_follow", follows.contains(r.i("user_id", 0) + "|" + id));
            return o;
        });
        route("user/nearby", r -> {
            JSONObject u = me(r);
            double lat = parseD(r.s("lat").isEmpty() ? u.getString("user_latitude") : r.s("lat"));
            double lng = parseD(r.s("lng").isEmpty() ? u.getString("user_longitude") : r.s("lng"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : users.values()) {
                if (o == u || o.getString("user_latitude").isEmpty()) continue;
                double d = distance(lat, lng, parseD(o.getString("user_latitude")), parseD(o.getString("user_longitude")));
                out.add(obj("user_id", o.get("user_id"), "user_cover", o.get("user_cover"), "user_nickname", o.get("user_nickname"),
                        "user_sex", o.get("user_sex"), "user_autograph", o.get("user_autograph"),
                        "range", d < 1000 ? Math.round(d) + "m" : String.format(Locale.ROOT, "%.1fkm", d / 1000),
                        "user_latitude", o.get("user_latitude"), "user_longitude", o.get("user_longitude"), "_d", d));
            }
            out.sort(Comparator.comparingDouble(o -> o.getDoubleValue("_d")));
            for (JSONObject o : out) o.remove("_d");
            return page(r, out, 30);
        });
    }

    private static double parseD(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private void moneyRoutes() {
        route("User/getVipList", r -> data.getJSONArray("vips"));
        route("User/get_user_integral", r -> obj("user_integral", me(r).get("user_integral"), "basic_arrived", arrived()));
        route("User/userBuyVip", r -> {
            JSONObject u = me(r);
            JSONObject plan = find(data.getJSONArray("vips").toJavaList(JSONObject.class), "vip_id", r.i("vip_id", 0));
            if (plan == null) throw new Refuse("会员套餐不存在");
            return order(u, "vip", plan.getIntValue("vip_id"), plan.getIntValue("vip_continued"), plan.getString("vip_name"),
                    plan.getString("vip_price"), r, "1".equals(r.s("buy_isreduce")));
        });
        route("buyCourses/buy_cours", r -> {
            JSONObject u = me(r);
            JSONObject b = book(r.i("object_id", 0));
            if (!"1".equals(b.getString("books_attr"))) throw new Refuse("该书籍不是课程");
            if (owns(u, b.getIntValue("books_id"))) throw new Refuse("您已购买过该课程");
            return order(u, "course", b.getIntValue("books_id"), 0, b.getString("books_name"), b.getString("books_price"), r, "1".equals(r.s("is_reduce")));
        });
        route("BuyCourses/get_course", r -> {
            JSONObject u = users.get(r.i("buy_userid", 0));
            if (u == null) throw new Refuse("请先登录");
            int id = r.i("buy_objectid", 0);
            if (id != data.getJSONObject("start").getIntValue("start_book_id")) throw new Refuse("该课程不能免费领取");
            if (owns(u, id)) throw new Refuse("您已拥有该课程");
            grantCourse(u, book(id).getIntValue("books_id"));
            return obj("is_pay", true);
        });
        Handler notify = r -> {
            JSONObject o = orders.get(r.s("out_trade_no"));
            if (o == null) throw new Refuse("订单不存在");
            if (!r.s("total_amount").isEmpty() && new java.math.BigDecimal(r.s("total_amount")).movePointRight(2).intValue() != o.getIntValue("_cents"))
                throw new Refuse("支付金额不符");
            if (!o.getBooleanValue("_paid")) paid(o);
            return obj("is_pay", true, "out_trade_no", o.get("out_trade_no"));
        };
        route("Pay/notify", notify);
        route("User/ali_return_vip", notify);
    }

    private void branchRoutes() {
        route("branch/barnch_list", r -> {
            JSONObject out = new JSONObject(true);
            for (String g : new String[]{"A-E", "F-K", "L-P", "Q-T", "U-Z"}) out.put(g, new JSONArray());
            for (JSONObject b : branches.values())
                out.getJSONArray(b.getString("branch_group")).add(obj("branch_id", b.get("branch_id"), "branch_name", b.get("branch_name"),
                        "branch_cover", b.get("branch_cover"), "branch_address", b.get("branch_address"),
                        "branch_region", b.get("branch_region"), "branch_wechat", b.get("branch_wechat")));
            return out;
        });
        route("branch/follow_branch", r -> {
            int id = me(r).getIntValue("user_id");
            JSONArray out = new JSONArray();
            for (JSONObject b : branches.values()) if (branchFollows.contains(id + "|" + b.get("branch_id"))) out.add(branchOut(b, id));
            return out;
        });
        route("branch/bacontent", r -> branchOut(branch(r.i("branch_id", 0)), r.i("user_id", 0)));
        route("branch/fowingact", r -> {
            String key = me(r).get("user_id") + "|" + branch(r.i("branch_id", 0)).get("branch_id");
            if (branchFollows.remove(key)) return false;
            branchFollows.add(key);
            return true;
        });
        route("branch/getact", r -> {
            for (JSONObject b : branches.values())
                for (Object a : b.getJSONArray("activities"))
                    if (((JSONObject) a).getIntValue("ba_id") == r.i("ba_id", 0)) {
                        JSONObject o = pub((JSONObject) a);
                        o.put("branch_address", b.get("branch_address"));
                        return o;
                    }
            throw new Refuse("活动不存在");
        });
    }
}
