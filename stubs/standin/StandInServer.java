// Stand-in for the app's servers, which can't be had here (README): one HTTP server on 127.0.0.1
// that answers the config server (/config.php), the media API (/videodownloader/system/api.php)
// and the page DailyMo reads (/?url=) from its input, and serves a folder of pages under /site/.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class StandInServer {
    static final List<String> VIDEO = Arrays.asList("mp4", "webm", "mkv", "3gp", "mov");
    static final List<String> MEDIA = Arrays.asList("mp4", "webm", "mkv", "3gp", "mov", "mp3", "m4a", "aac", "ogg", "wav", "jpg", "jpeg", "png", "gif", "webp");
    /** The record fields that GetData reads, which a config answer carries. */
    static final List<String> CONFIG_KEYS = Arrays.asList("AA", "L", "AB", "AI", "AV", "FN1", "FN2", "FNB", "FI");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Path configData;
    private final Path site;

    /**
     * configData: a JSON array of records, each with the "name" and "devloper" it answers and
     * GetData's keys. site: the folder served under /site/.
     */
    public StandInServer(Path configData, Path site) throws IOException {
        this.configData = configData;
        this.site = site.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/config.php", exchange -> answer(exchange, config(exchange)));
        server.createContext("/videodownloader/system/api.php", exchange -> answer(exchange, fromPage(exchange, StandInServer::links)));
        server.createContext("/site/", exchange -> answer(exchange, file(exchange)));
        server.createContext("/", exchange -> answer(exchange, fromPage(exchange, StandInServer::downloadPage)));
        // the media API fetches pages of /site/ from this same server, so one thread isn't enough
        server.setExecutor(executor);
    }

    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The base URL of the served folder, e.g. http://127.0.0.1:port/site/. */
    public String siteUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/site/";
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply text(int status, String type, String body) {
            return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void answer(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** The records whose name and devloper match the posted ones, or NoData. */
    private Reply config(HttpExchange exchange) throws IOException {
        Map<String, String> posted = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        try {
            JSONArray records = new JSONArray(new String(Files.readAllBytes(configData), StandardCharsets.UTF_8));
            JSONArray matching = new JSONArray();
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                if (record.optString("name").equals(posted.get("name")) && record.optString("devloper").equals(posted.get("devloper"))) {
                    JSONObject answer = new JSONObject();
                    for (String key : CONFIG_KEYS) {
                        answer.put(key, record.opt(key));
                    }
                    matching.put(answer);
                }
            }
            return Reply.text(200, "text/html; charset=utf-8", matching.length() == 0 ? "NoData" : matching.toString());
        } catch (JSONException e) {
            return Reply.text(500, "text/plain; charset=utf-8", "Bad data file: " + e.getMessage());
        }
    }

    /** The page named by the url parameter, which the app sends encoded or not. */
    static String pageUrl(HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        int at = query == null ? -1 : query.indexOf("url=");
        return at < 0 ? "" : URLDecoder.decode(query.substring(at + 4), StandardCharsets.UTF_8).trim();
    }

    /** The media links of the page: a href, video src and source src with a media extension. */
    static List<Element> mediaLinks(Document page, List<String> extensions) {
        List<Element> found = new ArrayList<>();
        for (Element element : page.select("a[href], video[src], source[src]")) {
            if (extensions.contains(extension(link(element)))) {
                found.add(element);
            }
        }
        return found;
    }

    static String link(Element element) {
        return element.absUrl(element.hasAttr("href") ? "href" : "src");
    }

    static String extension(String url) {
        String path = url.replaceAll("[?#].*", "");
        int dot = path.lastIndexOf('.');
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** A length as people read it: 900 B, 1.2 KB, 3.4 MB, 1.0 GB. */
    static String readable(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        double size = bytes;
        int unit = -1;
        do {
            size /= 1024;
            unit++;
        } while (size >= 1024 && unit < 2);
        return String.format(Locale.ROOT, "%.1f %s", size, new String[]{"KB", "MB", "GB"}[unit]);
    }

    /** The reply made from the page that the url parameter names, or an error when it can't be fetched. */
    private static Reply fromPage(HttpExchange exchange, Function<Document, Reply> reply) {
        Document page;
        try {
            page = Jsoup.connect(pageUrl(exchange)).get();
        } catch (IOException | IllegalArgumentException e) {
            return Reply.text(502, "text/plain; charset=utf-8", "Can't fetch the page: " + e.getMessage());
        }
        return reply.apply(page);
    }

    private static Reply links(Document page) {
        JSONArray links = new JSONArray();
        try {
            for (Element element : mediaLinks(page, MEDIA)) {
                String url = link(element);
                String size;
                try {
                    size = readable(Jsoup.connect(url).ignoreContentType(true).maxBodySize(0).execute().bodyAsBytes().length);
                } catch (IOException e) {
                    size = "unknown size";
                }
                String quality = element.text().isEmpty() ? element.attr("title") : element.text();
                links.put(new JSONObject().put("url", url).put("type", extension(url)).put("size", size).put("quality", quality));
            }
            return Reply.text(200, "application/json", new JSONObject().put("links", links).toString());
        } catch (JSONException e) {
            return Reply.text(500, "text/plain; charset=utf-8", e.getMessage());
        }
    }

    /** A page shaped as DailyMo reads it, whose download button links the page's first video. */
    private static Reply downloadPage(Document page) {
        List<Element> videos = mediaLinks(page, VIDEO);
        if (videos.isEmpty()) {
            return Reply.text(404, "text/plain; charset=utf-8", "No video on the page");
        }
        Document answer = Jsoup.parse("<section class=\"search\"></section><section class=\"result\"><div class=\"col-md-8\">"
                + "<a class=\"btn btn-lg\">Download</a></div></section>");
        answer.selectFirst("a.btn-lg").attr("href", link(videos.get(0)));
        return Reply.text(200, "text/html; charset=utf-8", answer.outerHtml());
    }

    private Reply file(HttpExchange exchange) throws IOException {
        Path file = site.resolve(exchange.getRequestURI().getPath().substring("/site/".length())).normalize();
        if (!file.startsWith(site) || !Files.isRegularFile(file)) {
            return Reply.text(404, "text/plain; charset=utf-8", "Not found");
        }
        String type = file.toString().endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        return new Reply(200, type, Files.readAllBytes(file));
    }
}
