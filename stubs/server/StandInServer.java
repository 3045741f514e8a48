/*
 * Stand-in for the servers the app talks to, which can't be reached here: the category server and
 * its image host, the translation service and the house-ad server, on this machine (JDK only).
 *
 * Given a catalogue folder whose sub-folders are categories and whose picture files are templates,
 * it answers /categories with the JSON the app's model classes read, serves /images/<name> and a
 * smaller /thumbs/<name>, translates /translate?q=&sl=&tl= word by word through words.tsv (unknown
 * words stay as they are), and answers /ads with house_ads.json, whose pictures it serves from the
 * ad-images folder beside it.
 * Every URL it hands out points back at the address it was reached on.
 *
 * Start: java -cp target/classes server.StandInServer <catalogue folder> [port]  (port 8765)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class StandInServer {
    private static final List<String> LANGUAGES = Arrays.asList("en", "hi", "pt", "es", "in", "ko");
    private static final int THUMB_SIZE = 200;
    private final HttpServer server;
    private final File catalogue;
    private final File dataDir;

    public StandInServer(int port, File catalogue, File dataDir) throws IOException {
        this.catalogue = catalogue;
        this.dataDir = dataDir;
        // The server listens only on the loopback address, so, unlike the remote servers it stands
        // in for, it answers only connections made from this same machine.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/categories", exchange -> send(exchange, 200, "application/json", categories(base(exchange)).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/images/", exchange -> sendPicture(exchange, template(exchange), false));
        server.createContext("/thumbs/", exchange -> sendPicture(exchange, template(exchange), true));
        server.createContext("/translate", exchange -> send(exchange, 200, "text/plain; charset=utf-8", translate(query(exchange)).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/ads", exchange -> send(exchange, 200, "application/json",
                read("house_ads.json").replace("{base}", base(exchange)).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/ad-images/", exchange -> sendPicture(exchange, new File(dataDir, "ad-images/" + requested(exchange)), false));
    }

    public static void main(String[] args) throws IOException {
        File here = new File(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().getPath());
        StandInServer server = new StandInServer(args.length > 1 ? Integer.parseInt(args[1]) : 8765,
                new File(args[0]), new File(here, "../../stubs/server"));
        server.start();
        System.out.println("Stand-in server on port " + server.server.getAddress().getPort() + " for " + args[0]);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    }

    private File[] categoryFolders() {
        File[] folders = catalogue.listFiles(File::isDirectory);
        if (folders == null) {
            return new File[0];
        }
        Arrays.sort(folders);
        return folders;
    }

    private static File[] pictures(File folder) {
        File[] files = folder.listFiles(file -> file.isFile() && file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(png|jpe?g)"));
        Arrays.sort(files);
        return files;
    }

    private String categories(String base) {
        StringBuilder json = new StringBuilder("{\"imageBaseUrl\":" + quote(base + "images/") + ",\"thumbBaseUrl\":"
                + quote(base + "thumbs/") + ",\"categoryBaseUrl\":" + quote(base + "thumbs/") + ",\"categories\":[");
        String separator = "";
        for (File folder : categoryFolders()) {
            File[] pictures = pictures(folder);
            json.append(separator).append("{\"name\":").append(quote(folder.getName()))
                    .append(",\"image\":").append(pictures.length > 0 ? quote(pictures[0].getName()) : "null").append(",\"items\":[");
            for (int i = 0; i < pictures.length; i++) {
                json.append(i > 0 ? "," : "").append("{\"name\":").append(quote(pictures[i].getName()))
                        .append(",\"thumbnail\":").append(quote(pictures[i].getName())).append("}");
            }
            json.append("]}");
            separator = ",";
        }
        return json.append("]}").toString();
    }

    /** The last part of the request's path: the name of the file asked for. */
    private static String requested(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The catalogue's picture of the requested name; null when there is none. */
    private File template(HttpExchange exchange) {
        String name = requested(exchange);
        for (File folder : categoryFolders()) {
            for (File picture : pictures(folder)) {
                if (picture.getName().equals(name)) {
                    return picture;
                }
            }
        }
        return null;
    }

    private static void sendPicture(HttpExchange exchange, File picture, boolean thumbnail) throws IOException {
        if (picture == null || !picture.isFile()) {
            send(exchange, 404, "text/plain", ("No picture " + requested(exchange)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String format = picture.getName().toLowerCase(Locale.ROOT).endsWith(".png") ? "png" : "jpeg";
        send(exchange, 200, "image/" + format, thumbnail ? scaled(picture, format) : Files.readAllBytes(picture.toPath()));
    }

    private static byte[] scaled(File picture, String format) throws IOException {
        BufferedImage image = ImageIO.read(picture);
        double scale = Math.min(1.0, (double) THUMB_SIZE / Math.max(image.getWidth(), image.getHeight()));
        int width = Math.max(1, (int) (image.getWidth() * scale));
        int height = Math.max(1, (int) (image.getHeight() * scale));
        BufferedImage thumb = new BufferedImage(width, height, format.equals("png") ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = thumb.createGraphics();
        graphics.drawImage(image, 0, 0, width, height, null);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(thumb, format, out);
        return out.toByteArray();
    }

    /** Each word of q found in words.tsv's sl column is replaced by the same row's tl column. */
    private String translate(Map<String, String> query) throws IOException {
        int from = LANGUAGES.indexOf(query.getOrDefault("sl", "en"));
        int to = LANGUAGES.indexOf(query.getOrDefault("tl", "en"));
        Map<String, String> words = new LinkedHashMap<>();
        for (String line : read("words.tsv").split("\n")) {
            String[] columns = line.split("\t");
            if (from >= 0 && to >= 0 && columns.length == LANGUAGES.size()) {
                words.put(columns[from].trim().toLowerCase(Locale.ROOT), columns[to].trim());
            }
        }
        StringBuilder out = new StringBuilder();
        for (String word : query.getOrDefault("q", "").split(" ")) {
            out.append(out.length() > 0 ? " " : "").append(words.getOrDefault(word.toLowerCase(Locale.ROOT), word));
        }
        return out.toString();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
