// Stand-in for the VelroVia backend (the server behind AppConfig.BASE_URL, endpoints in VelroViaApi.kt),
// not the real service: an in-memory HTTP server on a loopback port, started standalone (main) or by tests.
package velrovia.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    /** One request: path parameters, query, body and the caller found from "Authorization: Bearer …". */
    static final class Req {
        final Map<String, String> path = new HashMap<>(), query = new HashMap<>();
        final byte[] body;
        final String contentType;
        Backend.User caller;

        Req(byte[] body, String contentType) {
            this.body = body;
            this.contentType = contentType;
        }

        String p(String name) {
            return path.get(name);
        }

        int q(String name, int fallback) {
            try {
                return query.containsKey(name) ? Integer.parseInt(query.get(name).trim()) : fallback;
            } catch (NumberFormatException e) {
                throw Backend.fail(400, "Параметр " + name + " должен быть числом");
            }
        }

        JsonObject json() {
            if (body.length == 0) return new JsonObject();
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) throw Backend.fail(400, "Ожидался JSON-объект");
            return e.getAsJsonObject();
        }

        Backend.User me() {
            if (caller == null) throw Backend.fail(401, "Требуется авторизация");
            return caller;
        }
    }

    private interface Handler {
        Object handle(Req r) throws IOException;
    }

    private record Route(String method, Pattern pattern, List<String> names, int status, Handler handler) {}

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Backend backend;
    private final List<Route> routes = new ArrayList<>();

    private StubServer(HttpServer server, ExecutorService pool) {
        this.server = server;
        this.pool = pool;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        this.backend = new Backend(baseUrl, Media.catalogue());
        Backend b = backend;
        on("POST", "api/auth/native/register", 201, r -> b.register(r.json()));
        on("POST", "api/auth/native/login", r -> b.login(r.json()));
        on("GET", "api/auth/session", r -> b.currentSession(r.caller));
        on("GET", "api/user/profile/native", r -> b.profile(r.me()));
        on("PATCH", "api/user/profile/native", r -> b.updateProfile(r.me(), r.json()));

        on("GET", "api/feed/native", r -> b.feed(r.me(), r.q("skip", 0), r.q("take", 20)));
        on("POST", "api/posts/native", 201, r -> b.createPost(r.me(), r.json()));
        on("PATCH", "api/posts/{id}/native", r -> b.updatePost(r.me(), r.p("id"), r.json()));
        on("DELETE", "api/posts/{id}/native", r -> b.deletePost(r.me(), r.p("id")));
        on("POST", "api/posts/{id}/like/native", r -> b.like(r.me(), r.p("id"), true));
        on("DELETE", "api/posts/{id}/like/native", r -> b.like(r.me(), r.p("id"), false));
        on("POST", "api/posts/{id}/comments/native", 201, r -> b.comment(r.me(), r.p("id"), r.json()));

        on("GET", "api/books", r -> b.books(r.q("page", 1), r.q("limit", 20), r.query.get("type"), r.query.get("q")));
        on("GET", "api/books/{id}", r -> b.getBook(r.p("id")));
        on("GET", "api/books/{id}/rate", r -> b.rating(r.caller, r.p("id")));
        on("POST", "api/books/{id}/rate", r -> b.rate(r.me(), r.p("id"), r.json()));
        on("POST", "api/books/{id}/status/native", r -> b.setStatus(r.me(), r.p("id"), r.json()));
        on("GET", "api/books/{id}/recommend/native", r -> b.recommendation(r.me(), r.p("id"), false));
        on("POST", "api/books/{id}/recommend/native", r -> b.recommendation(r.me(), r.p("id"), true));
        on("POST", "api/books/{id}/chapters", 201, r -> b.createChapter(r.me(), r.p("id"), r.json()));
        on("GET", "api/chapters/{chapterId}/extract/native", r -> b.extract(r.p("chapterId")));
        on("GET", "api/recommendations", r -> b.recommendations(r.query.get("bookId")));

        on("POST", "api/upload/native", 201, r -> b.upload(r.me(), Media.multipart(r.contentType, r.body)));
        on("GET", "uploads/{id}/{name}", r -> b.file(r.p("id"), r.p("name")));

        on("GET", "api/users/native", r -> b.users(r.caller, r.query.get("q"), r.q("limit", 24)));
        on("GET", "api/users/{id}/native", r -> b.getUser(r.caller, r.p("id")));
        on("GET", "api/users/{id}/books", r -> b.userBooks(r.p("id")));
        on("GET", "api/users/{id}/reading-status", r -> b.readingStatus(r.p("id")));
        on("GET", "api/users/{id}/reading-status/native", r -> b.readingStatus(r.p("id")));
        on("GET", "api/users/{id}/recommendations", r -> b.userRecommendations(r.p("id")));
        on("GET", "api/users/{id}/friends", r -> b.friends(r.caller, r.p("id")));
        on("POST", "api/friends/native", r -> b.friendRequest(r.me(), r.json()));

        on("GET", "api/conversations/native", r -> b.conversations(r.me()));
        on("POST", "api/conversations/native", r -> b.openConversation(r.me(), r.json()));
        on("GET", "api/conversations/{id}/messages/native", r -> b.messages(r.me(), r.p("id")));
        on("POST", "api/conversations/{id}/messages/native", 201, r -> b.sendMessage(r.me(), r.p("id"), r.json()));
        on("DELETE", "api/conversations/{id}/messages/{messageId}/native", r -> b.deleteMessage(r.me(), r.p("id"), r.p("messageId")));

        on("GET", "api/music/native", r -> b.tracks());
        on("POST", "api/music/native", 201, r -> b.createTrack(r.me(), r.json()));

        on("GET", "api/notifications/native", r -> b.notifications(r.me(), Boolean.parseBoolean(r.query.get("unreadOnly")), r.q("limit", 20)));
        on("PATCH", "api/notifications/native", r -> b.markRead(r.me(), r.json()));
    }

    private void on(String method, String path, Handler handler) {
        on(method, path, 200, handler);
    }

    private void on(String method, String path, int status, Handler handler) {
        List<String> names = new ArrayList<>();
        StringBuilder regex = new StringBuilder();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, status, handler));
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(task -> {
                Thread t = new Thread(task, "velrovia-stub");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(pool);
            StubServer stub = new StubServer(server, pool);
            server.createContext("/", stub::handle);
            server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app (system property velrovia.baseUrl), ending with '/'. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(stub.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        Object out;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String method = exchange.getRequestMethod().toUpperCase();
            Route route = null;
            Matcher match = null;
            boolean known = false;
            for (Route r : routes) {
                Matcher m = r.pattern().matcher(path);
                if (!m.matches()) continue;
                known = true;
                if (r.method().equals(method)) {
                    route = r;
                    match = m;
                    break;
                }
            }
            if (route == null) throw known ? Backend.fail(405, "Метод не поддерживается") : Backend.fail(404, "Не найдено");
            Req req = new Req(exchange.getRequestBody().readAllBytes(), exchange.getRequestHeaders().getFirst("Content-Type"));
            for (int i = 0; i < route.names().size(); i++) req.path.put(route.names().get(i), match.group(i + 1));
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (pair.isEmpty()) continue;
                    req.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (backend) {
                if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) req.caller = backend.userForToken(auth.substring(7).trim());
                out = route.handler().handle(req);
            }
            status = route.status();
        } catch (Backend.Fail e) {
            status = e.status;
            out = errorText(e.getMessage());
        } catch (JsonParseException | IllegalArgumentException | IllegalStateException | ClassCastException e) {
            status = 400;
            out = errorText("Некорректный запрос: " + e.getMessage());
        } catch (RuntimeException | IOException e) {
            status = 500;
            out = errorText("Внутренняя ошибка: " + e);
        }
        byte[] bytes;
        if (out instanceof Media.Blob blob) {
            exchange.getResponseHeaders().set("Content-Type", blob.contentType());
            bytes = blob.data();
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** Errors answer with the message as plain text: the app shows an error body as it is. */
    private static Media.Blob errorText(String message) {
        return new Media.Blob("text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }
}
