// Stand-in for the VelroVia backend (not the real service): media helpers for the stand-in server,
// i.e. multipart bodies, zip archives, content types, the generated seed media and the catalogue file.
package velrovia.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

final class Media {
    record Part(String name, String filename, String contentType, byte[] data) {}

    record Blob(String contentType, byte[] data) {}

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private Media() {}

    /** Parts of a multipart/form-data body by their form name. */
    static Map<String, Part> multipart(String contentType, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!b.find()) throw new IllegalArgumentException("multipart body without boundary");
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int headerEnd = indexOf(body, blank, start);
            if (headerEnd < 0) break;
            int end = indexOf(body, next, headerEnd + 4);
            if (end < 0) break;
            String name = null, filename = null, type = null;
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = NAME.matcher(line);
                    if (n.find()) name = n.group(1);
                    Matcher f = FILENAME.matcher(line);
                    if (f.find()) filename = f.group(1);
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null) parts.put(name, new Part(name, filename, type, Arrays.copyOfRange(body, headerEnd + 4, end)));
            pos = end + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (data[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The content type a client declared, or one read from the bytes when it declared none useful. */
    static String contentType(String declared, String filename, byte[] data) {
        if (declared != null && !declared.isBlank() && !declared.startsWith("*/") && !declared.startsWith("application/octet-stream")) {
            return declared;
        }
        String sniffed = sniff(data);
        if (sniffed != null) return sniffed;
        String byName = byExtension(filename);
        return byName != null ? byName : "application/octet-stream";
    }

    private static String sniff(byte[] d) {
        if (starts(d, 0, 0x89, 'P', 'N', 'G')) return "image/png";
        if (starts(d, 0, 0xFF, 0xD8, 0xFF)) return "image/jpeg";
        if (starts(d, 0, 'G', 'I', 'F', '8')) return "image/gif";
        if (starts(d, 0, 'R', 'I', 'F', 'F') && starts(d, 8, 'W', 'E', 'B', 'P')) return "image/webp";
        if (starts(d, 0, 'R', 'I', 'F', 'F') && starts(d, 8, 'W', 'A', 'V', 'E')) return "audio/wav";
        if (starts(d, 0, 'P', 'K', 3, 4)) return "application/zip";
        if (starts(d, 0, 'I', 'D', '3') || starts(d, 0, 0xFF, 0xFB)) return "audio/mpeg";
        if (starts(d, 0, 'O', 'g', 'g', 'S')) return "audio/ogg";
        if (starts(d, 4, 'f', 't', 'y', 'p')) return starts(d, 8, 'M', '4', 'A') ? "audio/mp4" : "video/mp4";
        if (starts(d, 0, 0x1A, 0x45, 0xDF, 0xA3)) return "video/webm";
        return null;
    }

    private static boolean starts(byte[] d, int offset, int... magic) {
        if (d.length < offset + magic.length) return false;
        for (int i = 0; i < magic.length; i++) if ((d[offset + i] & 0xFF) != magic[i]) return false;
        return true;
    }

    static String byExtension(String name) {
        String n = name == null ? "" : name.toLowerCase(Locale.ROOT);
        String ext = n.substring(n.lastIndexOf('.') + 1);
        return switch (ext) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "gif" -> "image/gif";
            case "webp" -> "image/webp";
            case "mp3" -> "audio/mpeg";
            case "wav" -> "audio/wav";
            case "ogg" -> "audio/ogg";
            case "m4a" -> "audio/mp4";
            case "mp4" -> "video/mp4";
            case "webm" -> "video/webm";
            case "zip", "cbz" -> "application/zip";
            case "txt" -> "text/plain";
            default -> null;
        };
    }

    /** A file name safe for a URL path, with an extension matching the content type when it had none. */
    static String safeName(String filename, String contentType) {
        String name = filename == null ? "" : filename.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty()) name = "file";
        if (!name.contains(".")) {
            String sub = contentType.replaceAll(";.*", "");
            String ext = switch (sub) {
                case "image/jpeg" -> "jpg";
                case "audio/mpeg" -> "mp3";
                case "audio/mp4" -> "m4a";
                case "application/zip" -> "zip";
                case "text/plain" -> "txt";
                case "application/octet-stream" -> "";
                default -> sub.substring(sub.indexOf('/') + 1);
            };
            if (!ext.isEmpty()) name += "." + ext;
        }
        return name;
    }

    static boolean isZip(byte[] data) {
        return starts(data, 0, 'P', 'K', 3, 4);
    }

    static byte[] zip(Map<String, byte[]> entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The image entries of a zip archive in reading order (natural order of their paths). */
    static List<Map.Entry<String, byte[]>> images(byte[] archive) throws IOException {
        List<Map.Entry<String, byte[]>> images = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(archive))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                String base = name.substring(name.lastIndexOf('/') + 1);
                String type = byExtension(base);
                if (e.isDirectory() || name.startsWith("__MACOSX/") || base.startsWith(".") || type == null || !type.startsWith("image/")) continue;
                images.add(Map.entry(name, zip.readAllBytes()));
            }
        }
        images.sort(Comparator.comparing(e -> naturalKey(e.getKey())));
        return images;
    }

    private static String naturalKey(String name) {
        Matcher m = Pattern.compile("\\d+").matcher(name.toLowerCase(Locale.ROOT));
        StringBuilder key = new StringBuilder();
        while (m.find()) m.appendReplacement(key, "0".repeat(Math.max(0, 12 - m.group().length())) + m.group());
        return m.appendTail(key).toString();
    }

    /** A plain RGB PNG: background colour, a darker band and {@code marks} squares (a page number). */
    static byte[] png(int width, int height, int rgb, int marks) {
        int dark = ((rgb >> 16 & 0xFF) / 2) << 16 | ((rgb >> 8 & 0xFF) / 2) << 8 | (rgb & 0xFF) / 2;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int mark = (x - 16) / 24;
                boolean square = marks > 0 && y >= 16 && y < 32 && x >= 16 && mark < marks && (x - 16) % 24 < 16;
                boolean band = y > height * 2 / 3 && y < height * 5 / 6;
                int c = square || band ? dark : rgb;
                raw.write(c >> 16 & 0xFF);
                raw.write(c >> 8 & 0xFF);
                raw.write(c & 0xFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 2, 0, 0, 0}).array());
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(deflated)) {
            raw.writeTo(d);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A mono 16-bit WAV of a sine tone. */
    static byte[] wav(double hz, double seconds) {
        int rate = 16000, samples = (int) (rate * seconds);
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.ISO_8859_1)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.ISO_8859_1));
        b.put("fmt ".getBytes(StandardCharsets.ISO_8859_1)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.ISO_8859_1)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000));
        return b.array();
    }

    /** stubs/data/catalogue.json: from the test class path (Maven copies it there), else from the project root. */
    static JsonObject catalogue() {
        try (InputStream in = Media.class.getResourceAsStream("/velrovia/stub/data/catalogue.json")) {
            if (in != null) return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return JsonParser.parseString(Files.readString(Path.of("stubs/data/catalogue.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
