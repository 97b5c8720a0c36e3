// Stand-in for the VelroVia backend (not the real service): the in-memory state and the behaviour behind
// the endpoints of VelroViaApi.kt. JSON keys are the property names of the app's models.
package velrovia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Backend {
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class User {
        String id, email, username, name, bio, avatar, salt, hash, createdAt;
    }

    static final class Post {
        String id, authorId, content, bookId, mediaUrl, videoUrl, musicUrl, createdAt, updatedAt;
        final Set<String> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        String id, postId, authorId, content, createdAt;
    }

    static final class Book {
        String id, slug, title, author, description, type, coverUrl, createdAt;
        Integer year;
        final List<Chapter> chapters = new ArrayList<>();
        final Map<String, Integer> ratings = new LinkedHashMap<>();
        final Map<String, String[]> shelves = new LinkedHashMap<>(); // userId -> {status, updatedAt}
        final Map<String, String> recommendedBy = new LinkedHashMap<>(); // userId -> createdAt
    }

    static final class Chapter {
        String id, bookId, title, content, archiveUrl, createdBy, createdAt;
        int number;
        List<String> pages;
    }

    static final class Friendship {
        String id, requesterId, addresseeId, createdAt;
        boolean accepted;
    }

    static final class Conversation {
        String id, participant1, participant2, createdAt, updatedAt;
        long order;
        final List<Message> messages = new ArrayList<>();
    }

    static final class Message {
        String id, conversationId, senderId, content, mediaUrl, videoUrl, musicUrl, replyToId, createdAt;
        boolean read;
    }

    static final class Track {
        String id, title, artist, coverUrl, audioUrl, userId, createdAt;
    }

    static final class Notification {
        String id, userId, actorId, type, message, targetId, createdAt;
        boolean read;
    }

    static final class Upload {
        String id, name, type, contentType, ownerId, url, createdAt;
        byte[] data;
    }

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Set<String> SHELVES = Set.of("READING", "READ", "WANT_TO_READ");

    final String base;
    private long seq;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<String, Book> books = new LinkedHashMap<>();
    private final Map<String, Chapter> chapters = new HashMap<>();
    private final List<Friendship> friendships = new ArrayList<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final List<Track> tracks = new ArrayList<>();
    private final List<Notification> notifications = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    Backend(String base, JsonObject catalogue) {
        this.base = base;
        for (JsonElement e : catalogue.getAsJsonArray("books")) seedBook(e.getAsJsonObject());
        for (JsonElement e : catalogue.getAsJsonArray("tracks")) {
            JsonObject o = e.getAsJsonObject();
            Track t = new Track();
            t.id = id("t");
            t.title = str(o, "title");
            t.artist = str(o, "artist");
            t.audioUrl = store(null, "audio", "track.wav", "audio/wav", Media.wav(o.get("toneHz").getAsDouble(), o.get("seconds").getAsDouble())).url;
            t.coverUrl = cover(o);
            t.createdAt = now();
            tracks.add(t);
        }
    }

    private void seedBook(JsonObject o) {
        Book b = new Book();
        b.id = id("b");
        b.slug = str(o, "slug");
        b.title = str(o, "title");
        b.author = str(o, "author");
        b.type = str(o, "type");
        b.description = str(o, "description");
        b.year = o.has("year") ? o.get("year").getAsInt() : null;
        b.coverUrl = cover(o);
        b.createdAt = now();
        books.put(b.id, b);
        for (JsonElement e : o.getAsJsonArray("chapters")) {
            JsonObject c = e.getAsJsonObject();
            String archive = null;
            if (c.has("pages")) {
                Map<String, byte[]> pages = new LinkedHashMap<>();
                int color = Integer.parseInt(str(c, "color").substring(1), 16);
                for (int i = 1; i <= c.get("pages").getAsInt(); i++) pages.put(String.format("%02d.png", i), Media.png(300, 420, color, i));
                archive = store(null, "archive", b.slug + "-" + (b.chapters.size() + 1) + ".zip", "application/zip", Media.zip(pages)).url;
            }
            addChapter(b, null, b.chapters.size() + 1, str(c, "title"), str(c, "content"), archive);
        }
    }

    private String cover(JsonObject o) {
        if (!o.has("cover")) return null;
        int color = Integer.parseInt(str(o, "cover").substring(1), 16);
        return store(null, "image", "cover.png", "image/png", Media.png(300, 420, color, 0)).url;
    }

    // ---------------------------------------------------------------- helpers

    private String id(String prefix) {
        return prefix + (++seq);
    }

    private static String now() {
        return ISO.format(Instant.now());
    }

    static Fail fail(int status, String message) {
        return new Fail(status, message);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String firstOf(JsonObject o, String... keys) {
        for (String k : keys) if (!blank(str(o, k))) return str(o, k);
        return null;
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static String orNull(String s) {
        return blank(s) ? null : s.trim();
    }

    private String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(d);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String secret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static <T> List<T> newestFirst(Collection<T> items) {
        List<T> list = new ArrayList<>(items);
        java.util.Collections.reverse(list);
        return list;
    }

    private static <T> List<T> page(List<T> list, int skip, int take) {
        int from = Math.min(Math.max(skip, 0), list.size());
        return list.subList(from, Math.min(from + Math.max(take, 0), list.size()));
    }

    private static boolean matches(String query, String... fields) {
        if (blank(query)) return true;
        String q = query.trim().toLowerCase(Locale.ROOT);
        for (String f : fields) if (f != null && f.toLowerCase(Locale.ROOT).contains(q)) return true;
        return false;
    }

    // ---------------------------------------------------------------- accounts

    User userForToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : users.get(userId);
    }

    private User user(String id) {
        User u = users.get(id);
        if (u == null) throw fail(404, "Пользователь не найден");
        return u;
    }

    Map<String, Object> register(JsonObject body) {
        String email = orNull(str(body, "email")), username = orNull(str(body, "username")), password = str(body, "password");
        if (email == null || username == null || blank(password)) throw fail(400, "Заполните все поля");
        email = email.toLowerCase(Locale.ROOT);
        for (User u : users.values()) {
            if (u.email.equals(email)) throw fail(409, "Пользователь с таким email уже существует");
            if (u.username.equalsIgnoreCase(username)) throw fail(409, "Имя пользователя уже занято");
        }
        User u = new User();
        u.id = id("u");
        u.email = email;
        u.username = username;
        u.salt = secret(8);
        u.hash = hash(u.salt, password);
        u.createdAt = now();
        users.put(u.id, u);
        return session(u);
    }

    Map<String, Object> login(JsonObject body) {
        String login = orNull(str(body, "email")), password = str(body, "password");
        if (login == null || blank(password)) throw fail(400, "Заполните все поля");
        for (User u : users.values()) {
            if ((u.email.equalsIgnoreCase(login) || u.username.equalsIgnoreCase(login)) && u.hash.equals(hash(u.salt, password))) {
                return session(u);
            }
        }
        throw fail(401, "Неверный email или пароль");
    }

    private Map<String, Object> session(User u) {
        String token = secret(24);
        tokens.put(token, u.id);
        return map("user", userJson(u, u), "token", token);
    }

    Map<String, Object> currentSession(User me) {
        return map("user", me == null ? null : userJson(me, me));
    }

    Map<String, Object> profile(User me) {
        return map("id", me.id, "email", me.email, "username", me.username, "name", me.name, "bio", me.bio, "avatar", me.avatar);
    }

    Map<String, Object> updateProfile(User me, JsonObject body) {
        String username = orNull(str(body, "username"));
        if (username != null && !username.equals(me.username)) {
            for (User u : users.values()) {
                if (u != me && u.username.equalsIgnoreCase(username)) throw fail(409, "Имя пользователя уже занято");
            }
            me.username = username;
        }
        if (body.has("name")) me.name = orNull(str(body, "name"));
        if (body.has("bio")) me.bio = orNull(str(body, "bio"));
        if (body.has("avatar")) me.avatar = orNull(str(body, "avatar"));
        return map("success", true, "username", me.username);
    }

    /** User as the app's User model reads it; friendStatus is seen from the caller (null for oneself). */
    private Map<String, Object> userJson(User u, User viewer) {
        Map<String, Object> m = map("id", u.id, "username", u.username, "name", u.name, "avatar", u.avatar, "image", null,
                "bio", u.bio, "createdAt", u.createdAt, "friendStatus", friendStatus(viewer, u));
        if (u == viewer) m.put("email", u.email);
        return m;
    }

    /** ConversationUser, Notification.actor and MusicUser. */
    private Map<String, Object> brief(User u) {
        return u == null ? null : map("id", u.id, "username", u.username, "name", u.name, "avatar", u.avatar);
    }

    // ---------------------------------------------------------------- users and friends

    Map<String, Object> users(User me, String q, int limit) {
        List<Map<String, Object>> list = users.values().stream()
                .filter(u -> u != me && matches(q, u.username, u.name))
                .sorted(Comparator.comparing(u -> u.username.toLowerCase(Locale.ROOT)))
                .limit(Math.max(limit, 0)).map(u -> userJson(u, me)).toList();
        return map("users", list);
    }

    Map<String, Object> getUser(User me, String id) {
        return userJson(user(id), me);
    }

    private Friendship friendship(String a, String b) {
        for (Friendship f : friendships) {
            if (f.requesterId.equals(a) && f.addresseeId.equals(b) || f.requesterId.equals(b) && f.addresseeId.equals(a)) return f;
        }
        return null;
    }

    private String friendStatus(User viewer, User u) {
        if (viewer == null) return "none";
        if (viewer == u) return null;
        Friendship f = friendship(viewer.id, u.id);
        if (f == null) return "none";
        if (f.accepted) return "friends";
        return f.requesterId.equals(viewer.id) ? "pending_sent" : "pending_received";
    }

    Map<String, Object> friends(User me, String id) {
        User u = user(id);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Friendship f : friendships) {
            if (!f.accepted) continue;
            if (f.requesterId.equals(u.id)) list.add(userJson(users.get(f.addresseeId), me));
            else if (f.addresseeId.equals(u.id)) list.add(userJson(users.get(f.requesterId), me));
        }
        return map("friends", list);
    }

    /** Sends a friend request, or accepts the one the other user sent. */
    Map<String, Object> friendRequest(User me, JsonObject body) {
        String targetId = firstOf(body, "userId", "friendId", "receiverId", "addresseeId", "targetUserId", "id");
        if (targetId == null) throw fail(400, "Не указан пользователь");
        User target = user(targetId);
        if (target == me) throw fail(400, "Нельзя добавить в друзья самого себя");
        Friendship f = friendship(me.id, target.id);
        if (f == null) {
            f = new Friendship();
            f.id = id("f");
            f.requesterId = me.id;
            f.addresseeId = target.id;
            f.createdAt = now();
            friendships.add(f);
            notify(target, me, "friend_request", "хочет добавить вас в друзья", f.id);
        } else if (!f.accepted && f.addresseeId.equals(me.id)) {
            f.accepted = true;
            notify(target, me, "friend_accept", "принял(а) вашу заявку в друзья", f.id);
        }
        return map("status", friendStatus(me, target), "friendshipId", f.id);
    }

    // ---------------------------------------------------------------- feed

    private Post post(String id) {
        Post p = posts.get(id);
        if (p == null) throw fail(404, "Пост не найден");
        return p;
    }

    private Post ownPost(User me, String id) {
        Post p = post(id);
        if (!p.authorId.equals(me.id)) throw fail(403, "Это не ваш пост");
        return p;
    }

    private Map<String, Object> postJson(Post p, User viewer) {
        Book book = p.bookId == null ? null : books.get(p.bookId);
        List<Map<String, Object>> comments = p.comments.stream().map(c -> commentJson(c, viewer)).toList();
        return map("id", p.id, "content", p.content, "bookId", p.bookId, "book", book == null ? null : bookJson(book),
                "mediaUrl", p.mediaUrl, "videoUrl", p.videoUrl, "musicUrl", p.musicUrl,
                "authorId", p.authorId, "author", userJson(users.get(p.authorId), viewer),
                "createdAt", p.createdAt, "updatedAt", p.updatedAt,
                "likeCount", p.likes.size(), "liked", viewer != null && p.likes.contains(viewer.id),
                "commentCount", p.comments.size(), "comments", comments);
    }

    private Map<String, Object> commentJson(Comment c, User viewer) {
        return map("id", c.id, "postId", c.postId, "content", c.content, "authorId", c.authorId,
                "author", userJson(users.get(c.authorId), viewer), "createdAt", c.createdAt);
    }

    Map<String, Object> feed(User me, int skip, int take) {
        List<Post> all = newestFirst(posts.values());
        List<Map<String, Object>> list = page(all, skip, take).stream().map(p -> postJson(p, me)).toList();
        return map("posts", list, "total", all.size(), "hasMore", skip + list.size() < all.size());
    }

    /** Create (p == null) or update: the fields of CreatePostRequest. */
    Map<String, Object> savePost(User me, Post p, JsonObject body) {
        String content = str(body, "content") == null ? "" : str(body, "content").trim();
        String bookId = orNull(str(body, "bookId"));
        String mediaUrl = orNull(str(body, "mediaUrl")), videoUrl = orNull(str(body, "videoUrl")), musicUrl = orNull(str(body, "musicUrl"));
        if (content.isEmpty() && mediaUrl == null && videoUrl == null && musicUrl == null) throw fail(400, "Пост не может быть пустым");
        if (bookId != null) {
            Book book = findBook(bookId);
            if (book == null) throw fail(400, "Книга не найдена: " + bookId);
            bookId = book.id;
        }
        if (p == null) {
            p = new Post();
            p.id = id("p");
            p.authorId = me.id;
            p.createdAt = now();
            posts.put(p.id, p);
        }
        p.content = content;
        p.bookId = bookId;
        p.mediaUrl = mediaUrl;
        p.videoUrl = videoUrl;
        p.musicUrl = musicUrl;
        p.updatedAt = now();
        return postJson(p, me);
    }

    Map<String, Object> createPost(User me, JsonObject body) {
        return savePost(me, null, body);
    }

    Map<String, Object> updatePost(User me, String id, JsonObject body) {
        return savePost(me, ownPost(me, id), body);
    }

    Map<String, Object> deletePost(User me, String id) {
        posts.remove(ownPost(me, id).id);
        return map("success", true);
    }

    Map<String, Object> like(User me, String id, boolean like) {
        Post p = post(id);
        if (like && p.likes.add(me.id)) notify(users.get(p.authorId), me, "like", "поставил(а) лайк вашему посту", p.id);
        if (!like) p.likes.remove(me.id);
        return map("liked", p.likes.contains(me.id), "likeCount", p.likes.size());
    }

    Map<String, Object> comment(User me, String id, JsonObject body) {
        Post p = post(id);
        String content = orNull(str(body, "content"));
        if (content == null) throw fail(400, "Комментарий не может быть пустым");
        Comment c = new Comment();
        c.id = id("c");
        c.postId = p.id;
        c.authorId = me.id;
        c.content = content;
        c.createdAt = now();
        p.comments.add(c);
        notify(users.get(p.authorId), me, "comment", "прокомментировал(а) ваш пост: " + content, p.id);
        return commentJson(c, me);
    }

    // ---------------------------------------------------------------- books

    /** A book by id or by slug (the app calls the same paths with both). */
    private Book book(String idOrSlug) {
        Book b = findBook(idOrSlug);
        if (b == null) throw fail(404, "Книга не найдена");
        return b;
    }

    private Book findBook(String idOrSlug) {
        Book b = books.get(idOrSlug);
        if (b != null) return b;
        for (Book x : books.values()) if (x.slug.equals(idOrSlug)) return x;
        return null;
    }

    private static double avg(Book b) {
        return b.ratings.isEmpty() ? 0.0 : Math.round(b.ratings.values().stream().mapToInt(i -> i).average().orElse(0) * 100) / 100.0;
    }

    private Map<String, Object> bookJson(Book b) {
        List<Map<String, Object>> list = b.chapters.stream().map(this::chapterJson).toList();
        return map("id", b.id, "slug", b.slug, "title", b.title, "author", b.author, "type", b.type, "year", b.year,
                "description", b.description, "coverUrl", b.coverUrl, "avgRating", avg(b), "ratingCount", b.ratings.size(),
                "recommendationCount", b.recommendedBy.size(), "chapters", list, "createdAt", b.createdAt);
    }

    private Map<String, Object> chapterJson(Chapter c) {
        return map("id", c.id, "bookId", c.bookId, "number", c.number, "title", c.title, "content", c.content,
                "archiveUrl", c.archiveUrl, "createdBy", c.createdBy, "createdAt", c.createdAt);
    }

    Map<String, Object> books(int page, int limit, String type, String q) {
        List<Book> found = books.values().stream()
                .filter(b -> blank(type) || b.type.equalsIgnoreCase(type.trim()))
                .filter(b -> matches(q, b.title, b.author, b.description)).toList();
        int size = Math.max(limit, 1), number = Math.max(page, 1);
        List<Map<String, Object>> list = page(found, (number - 1) * size, size).stream().map(this::bookJson).toList();
        return map("books", list, "total", found.size(), "page", number, "limit", size, "totalPages", (found.size() + size - 1) / size);
    }

    Map<String, Object> getBook(String idOrSlug) {
        return bookJson(book(idOrSlug));
    }

    /** The caller's rating (under "rating" and "userRating") with the book's average. */
    Map<String, Object> rating(User me, String idOrSlug) {
        Book b = book(idOrSlug);
        Integer mine = me == null ? null : b.ratings.get(me.id);
        return map("rating", mine, "userRating", mine, "avgRating", avg(b), "ratingCount", b.ratings.size());
    }

    Map<String, Object> rate(User me, String idOrSlug, JsonObject body) {
        Book b = book(idOrSlug);
        int value;
        try {
            value = Integer.parseInt(String.valueOf(str(body, "rating")).trim());
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value < 1 || value > 5) throw fail(400, "Оценка должна быть от 1 до 5");
        b.ratings.put(me.id, value);
        return map("id", b.id + "-" + me.id, "bookId", b.id, "userId", me.id, "rating", value, "avgRating", avg(b), "ratingCount", b.ratings.size());
    }

    Map<String, Object> setStatus(User me, String idOrSlug, JsonObject body) {
        Book b = book(idOrSlug);
        String status = str(body, "status") == null ? "" : str(body, "status").trim().toUpperCase(Locale.ROOT);
        if (!SHELVES.contains(status)) throw fail(400, "Неизвестный статус: допустимы READING, READ, WANT_TO_READ");
        b.shelves.remove(me.id);
        b.shelves.put(me.id, new String[] {status, now()});
        return map("success", true, "bookId", b.id, "status", status);
    }

    Map<String, Object> recommendation(User me, String idOrSlug, boolean toggle) {
        Book b = book(idOrSlug);
        if (toggle && b.recommendedBy.remove(me.id) == null) b.recommendedBy.put(me.id, now());
        return map("recommended", b.recommendedBy.containsKey(me.id), "bookId", b.id, "recommendationCount", b.recommendedBy.size());
    }

    /**
     * Similar books for bookId (recommended by the same readers, same author, same type), else the most
     * recommended books. A bare list, as VelroViaApi.getRecommendations reads it.
     */
    List<Map<String, Object>> recommendations(String bookId) {
        Book of = blank(bookId) ? null : book(bookId);
        Map<Book, Integer> score = new LinkedHashMap<>();
        for (Book b : books.values()) {
            if (b == of) continue;
            int s = b.recommendedBy.size();
            if (of != null) {
                for (String u : b.recommendedBy.keySet()) if (of.recommendedBy.containsKey(u)) s += 10;
                if (b.author != null && b.author.equals(of.author)) s += 3;
                if (b.type.equals(of.type)) s += 2;
            }
            if (s > 0) score.put(b, s);
        }
        return score.entrySet().stream().sorted(Map.Entry.<Book, Integer>comparingByValue().reversed())
                .limit(10).map(e -> bookJson(e.getKey())).toList();
    }

    /** ReadingStatusResponse: the user's shelves. */
    Map<String, Object> readingStatus(String userId) {
        User u = user(userId);
        Map<String, List<Map<String, Object>>> lists = new HashMap<>();
        for (String shelf : SHELVES) lists.put(shelf, new ArrayList<>());
        for (Book b : books.values()) {
            String[] s = b.shelves.get(u.id);
            if (s != null) lists.get(s[0]).add(map("id", b.id + "-" + u.id, "status", s[0], "book", bookJson(b), "updatedAt", s[1]));
        }
        return map("reading", lists.get("READING"), "read", lists.get("READ"), "wantToRead", lists.get("WANT_TO_READ"));
    }

    Map<String, Object> userRecommendations(String userId) {
        User u = user(userId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Book b : books.values()) {
            String at = b.recommendedBy.get(u.id);
            if (at != null) list.add(map("id", b.id + "-" + u.id, "userId", u.id, "bookId", b.id, "book", bookJson(b), "createdAt", at));
        }
        return map("recommendations", list);
    }

    Map<String, Object> userBooks(String userId) {
        User u = user(userId);
        return map("books", books.values().stream().filter(b -> b.shelves.containsKey(u.id)).map(this::bookJson).toList());
    }

    private Chapter addChapter(Book b, User by, int number, String title, String content, String archiveUrl) {
        Chapter c = new Chapter();
        c.id = id("ch");
        c.bookId = b.id;
        c.number = number;
        c.title = blank(title) ? "Глава " + number : title.trim();
        c.content = content;
        c.archiveUrl = archiveUrl;
        c.createdBy = by == null ? null : by.id;
        c.createdAt = now();
        b.chapters.add(c);
        b.chapters.sort(Comparator.comparingInt(x -> x.number));
        chapters.put(c.id, c);
        return c;
    }

    /** CreateChapterRequest: content is the chapter text, or the URL of an uploaded zip of pages (manga). */
    Map<String, Object> createChapter(User me, String idOrSlug, JsonObject body) {
        Book b = book(idOrSlug);
        int number;
        try {
            number = Integer.parseInt(String.valueOf(str(body, "number")).trim());
        } catch (NumberFormatException e) {
            number = b.chapters.stream().mapToInt(c -> c.number).max().orElse(0) + 1;
        }
        String content = str(body, "content"), archive = orNull(str(body, "archiveUrl"));
        Upload upload = archive == null ? uploadAt(content) : null;
        if (upload != null && Media.isZip(upload.data)) {
            archive = content.trim();
            content = null;
        }
        if (archive == null && blank(content)) throw fail(400, "Добавьте текст главы или архив со страницами");
        return chapterJson(addChapter(b, me, number, str(body, "title"), content, archive));
    }

    /** Unpacks the chapter's zip once; the pages are served back as uploads. */
    Map<String, Object> extract(String chapterId) throws IOException {
        Chapter c = chapters.get(chapterId);
        if (c == null) throw fail(404, "Глава не найдена");
        if (c.archiveUrl == null) throw fail(404, "У главы нет архива");
        if (c.pages == null) {
            Upload archive = uploadAt(c.archiveUrl);
            if (archive == null || !Media.isZip(archive.data)) throw fail(422, "Архив главы недоступен или не zip");
            List<String> pages = new ArrayList<>();
            for (Map.Entry<String, byte[]> e : Media.images(archive.data)) {
                pages.add(store(c.createdBy, "image", e.getKey(), Media.byExtension(e.getKey()), e.getValue()).url);
            }
            if (pages.isEmpty()) throw fail(422, "В архиве нет изображений");
            c.pages = pages;
        }
        return map("images", c.pages, "pageCount", c.pages.size());
    }

    // ---------------------------------------------------------------- uploads

    Upload store(String ownerId, String type, String filename, String declaredType, byte[] data) {
        Upload u = new Upload();
        u.id = id("f");
        u.contentType = Media.contentType(declaredType, filename, data);
        u.name = Media.safeName(filename, u.contentType);
        u.type = type;
        u.ownerId = ownerId;
        u.data = data;
        u.url = base + "uploads/" + u.id + "/" + u.name;
        u.createdAt = now();
        uploads.put(u.id, u);
        return u;
    }

    Map<String, Object> upload(User me, Map<String, Media.Part> parts) {
        Media.Part file = parts.get("file");
        if (file == null) file = parts.values().stream().filter(p -> p.filename() != null).findFirst().orElse(null);
        if (file == null || file.data().length == 0) throw fail(400, "Файл не передан");
        Media.Part typePart = parts.get("type");
        String type = typePart == null ? null : new String(typePart.data(), StandardCharsets.UTF_8).trim();
        Upload u = store(me.id, type, file.filename(), file.contentType(), file.data());
        return map("url", u.url, "type", u.type, "name", u.name, "contentType", u.contentType, "size", u.data.length);
    }

    /** The upload a URL of this server points at, or null. */
    private Upload uploadAt(String url) {
        if (url == null || !url.trim().startsWith(base + "uploads/")) return null;
        String rest = url.trim().substring((base + "uploads/").length());
        return uploads.get(rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest);
    }

    Media.Blob file(String id, String name) {
        Upload u = uploads.get(id);
        if (u == null || !u.name.equals(name)) throw fail(404, "Файл не найден");
        return new Media.Blob(u.contentType, u.data);
    }

    // ---------------------------------------------------------------- chats

    private Conversation conversation(User me, String id) {
        Conversation c = conversations.get(id);
        if (c == null) throw fail(404, "Диалог не найден");
        if (!c.participant1.equals(me.id) && !c.participant2.equals(me.id)) throw fail(403, "Нет доступа к диалогу");
        return c;
    }

    private Map<String, Object> conversationJson(Conversation c, User viewer) {
        Message last = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
        long unread = c.messages.stream().filter(m -> !m.read && !m.senderId.equals(viewer.id)).count();
        return map("id", c.id, "participant1", c.participant1, "participant2", c.participant2,
                "participant1User", brief(users.get(c.participant1)), "participant2User", brief(users.get(c.participant2)),
                "lastMessage", last == null ? null : messageJson(c, last), "unreadCount", unread,
                "createdAt", c.createdAt, "updatedAt", c.updatedAt);
    }

    private Map<String, Object> messageJson(Conversation c, Message m) {
        Message reply = m.replyToId == null ? null : c.messages.stream().filter(x -> x.id.equals(m.replyToId)).findFirst().orElse(null);
        return map("id", m.id, "conversationId", m.conversationId, "senderId", m.senderId, "sender", brief(users.get(m.senderId)),
                "content", m.content, "mediaUrl", m.mediaUrl, "videoUrl", m.videoUrl, "musicUrl", m.musicUrl,
                "read", m.read, "replyToId", m.replyToId,
                "replyTo", reply == null ? null : map("id", reply.id, "content", reply.content, "sender", brief(users.get(reply.senderId))),
                "createdAt", m.createdAt);
    }

    Map<String, Object> conversations(User me) {
        List<Map<String, Object>> list = conversations.values().stream()
                .filter(c -> c.participant1.equals(me.id) || c.participant2.equals(me.id))
                .sorted(Comparator.comparingLong((Conversation c) -> c.order).reversed())
                .map(c -> conversationJson(c, me)).toList();
        return map("conversations", list);
    }

    /** The conversation between the caller and another user, created when there is none yet. */
    Map<String, Object> openConversation(User me, JsonObject body) {
        String otherId = firstOf(body, "userId", "participantId", "participant2", "recipientId", "otherUserId");
        if (otherId == null) throw fail(400, "Не указан собеседник");
        User other = user(otherId);
        if (other == me) throw fail(400, "Нельзя начать диалог с самим собой");
        for (Conversation c : conversations.values()) {
            if (c.participant1.equals(me.id) && c.participant2.equals(other.id) || c.participant1.equals(other.id) && c.participant2.equals(me.id)) {
                return conversationJson(c, me);
            }
        }
        Conversation c = new Conversation();
        c.id = id("cv");
        c.participant1 = me.id;
        c.participant2 = other.id;
        c.createdAt = c.updatedAt = now();
        c.order = ++seq;
        conversations.put(c.id, c);
        return conversationJson(c, me);
    }

    /** Messages oldest first; reading them marks the other participant's messages read. */
    Map<String, Object> messages(User me, String conversationId) {
        Conversation c = conversation(me, conversationId);
        List<Map<String, Object>> list = c.messages.stream().map(m -> messageJson(c, m)).toList();
        c.messages.stream().filter(m -> !m.senderId.equals(me.id)).forEach(m -> m.read = true);
        return map("messages", list);
    }

    Map<String, Object> sendMessage(User me, String conversationId, JsonObject body) {
        Conversation c = conversation(me, conversationId);
        Message m = new Message();
        m.content = orNull(str(body, "content"));
        m.mediaUrl = orNull(str(body, "mediaUrl"));
        m.videoUrl = orNull(str(body, "videoUrl"));
        m.musicUrl = orNull(str(body, "musicUrl"));
        m.replyToId = orNull(firstOf(body, "replyToId", "replyTo"));
        if (m.content == null && m.mediaUrl == null && m.videoUrl == null && m.musicUrl == null) throw fail(400, "Пустое сообщение");
        if (m.replyToId != null && c.messages.stream().noneMatch(x -> x.id.equals(m.replyToId))) throw fail(400, "Сообщение для ответа не найдено");
        m.id = id("m");
        m.conversationId = c.id;
        m.senderId = me.id;
        m.createdAt = c.updatedAt = now();
        c.order = ++seq;
        c.messages.add(m);
        User other = users.get(c.participant1.equals(me.id) ? c.participant2 : c.participant1);
        notify(other, me, "message", m.content != null ? "отправил(а) вам сообщение: " + m.content : "отправил(а) вам медиа", c.id);
        return messageJson(c, m);
    }

    Map<String, Object> deleteMessage(User me, String conversationId, String messageId) {
        Conversation c = conversation(me, conversationId);
        Message m = c.messages.stream().filter(x -> x.id.equals(messageId)).findFirst().orElseThrow(() -> fail(404, "Сообщение не найдено"));
        if (!m.senderId.equals(me.id)) throw fail(403, "Можно удалить только своё сообщение");
        c.messages.remove(m);
        return map("success", true);
    }

    // ---------------------------------------------------------------- music

    private Map<String, Object> trackJson(Track t) {
        return map("id", t.id, "title", t.title, "artist", t.artist, "coverUrl", t.coverUrl, "audioUrl", t.audioUrl,
                "createdAt", t.createdAt, "user", t.userId == null ? null : brief(users.get(t.userId)));
    }

    Map<String, Object> tracks() {
        return map("tracks", newestFirst(tracks).stream().map(this::trackJson).toList());
    }

    Map<String, Object> createTrack(User me, JsonObject body) {
        Track t = new Track();
        t.title = orNull(str(body, "title"));
        t.audioUrl = orNull(str(body, "audioUrl"));
        if (t.title == null || t.audioUrl == null) throw fail(400, "Нужны название и аудиофайл");
        t.id = id("t");
        t.artist = orNull(str(body, "artist"));
        t.coverUrl = orNull(str(body, "coverUrl"));
        t.userId = me.id;
        t.createdAt = now();
        tracks.add(t);
        return map("track", trackJson(t));
    }

    // ---------------------------------------------------------------- notifications

    private void notify(User to, User actor, String type, String message, String targetId) {
        if (to == null || to == actor) return;
        Notification n = new Notification();
        n.id = id("n");
        n.userId = to.id;
        n.actorId = actor.id;
        n.type = type;
        n.message = message;
        n.targetId = targetId;
        n.createdAt = now();
        notifications.add(n);
    }

    Map<String, Object> notifications(User me, boolean unreadOnly, int limit) {
        Predicate<Notification> mine = n -> n.userId.equals(me.id);
        List<Map<String, Object>> list = newestFirst(notifications).stream().filter(mine).filter(n -> !unreadOnly || !n.read)
                .limit(Math.max(limit, 0))
                .map(n -> map("id", n.id, "type", n.type, "message", n.message, "read", n.read, "actor", brief(users.get(n.actorId)),
                        "targetId", n.targetId, "createdAt", n.createdAt)).toList();
        long unread = notifications.stream().filter(mine).filter(n -> !n.read).count();
        return map("notifications", list, "unreadCount", unread);
    }

    /** MarkNotificationsReadRequest: the listed ids, or every notification of the caller when ids is null. */
    Map<String, Object> markRead(User me, JsonObject body) {
        JsonElement ids = body.get("ids");
        Set<String> wanted = null;
        if (ids != null && ids.isJsonArray()) {
            wanted = new java.util.HashSet<>();
            for (JsonElement e : (JsonArray) ids) wanted.add(e.getAsString());
        }
        int updated = 0;
        for (Notification n : notifications) {
            if (n.userId.equals(me.id) && !n.read && (wanted == null || wanted.contains(n.id))) {
                n.read = true;
                updated++;
            }
        }
        return map("success", true, "updated", updated);
    }
}
