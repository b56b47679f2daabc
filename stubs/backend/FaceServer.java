/*
 * Stand-in for the face server of the face library (FaceApi at the setting face_server_url), which
 * cannot be had here: a small HTTP server on this machine, port 5500, started with BackendServer.
 * A picture's feature is its content reduced to 16x16 grey cells, less their mean and scaled to
 * unit length; two features match by their correlation. It keeps the faces registered under an id
 * per group, answers a search with the kept faces whose pictures match the offered one, and a
 * comparison of two pictures with their correlation.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class FaceServer {

    public static final int PORT = 5500;
    /** Correlation from which two pictures count as the same face. */
    static final double SAME = 0.9;
    private static final int CELLS = 16;
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]+)\"");

    /** group -> id -> feature of the registered face */
    final Map<String, Map<String, double[]>> groups = new HashMap<>();

    private FaceServer() {
    }

    static HttpServer start() throws IOException {
        FaceServer faces = new FaceServer();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/face/", faces::serve);
        http.start();
        return http;
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        Map<String, Object> result = new LinkedHashMap<>();
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", result);
        result.put("retcode", 0);
        try {
            if (path.equals("/face/detectionface")) {
                reply.put("uuid", UUID.randomUUID().toString());
                result.put("data", Collections.singletonList(Collections.singletonMap("feature",
                        text(feature(files(ex, body).get("file1"))))));
            } else if (path.equals("/face/onlineauth")) {
                Map<String, byte[]> files = files(ex, body);
                double score = match(feature(files.get("file1")), feature(files.get("file2")));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("result", score >= SAME ? "yes" : "no");
                data.put("score", score);
                result.put("data", data);
            } else if (path.equals("/face/register/")) {
                JsonObject in = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                group(in).put(in.get("id").getAsString(), parse(in.get("feature").getAsString()));
            } else if (path.equals("/face/searchforfeature")) {
                JsonObject in = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                double[] offered = parse(in.get("feature").getAsString());
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map.Entry<String, double[]> face : group(in).entrySet()) {
                    double score = match(offered, face.getValue());
                    if (score >= SAME) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("id", face.getKey());
                        item.put("score", score * 100);
                        found.add(item);
                    }
                }
                found.sort((a, b) -> Double.compare((Double) b.get("score"), (Double) a.get("score")));
                result.put("data", found);
            } else {
                result.put("retcode", 404);
            }
        } catch (RuntimeException | IOException e) {
            result.put("retcode", -1);
            result.put("message", String.valueOf(e.getMessage()));
        }
        byte[] out = BackendServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Map<String, double[]> group(JsonObject in) {
        return groups.computeIfAbsent(in.get("group").getAsString(), g -> new LinkedHashMap<>());
    }

    /** The files of a multipart/form-data body by their field names. */
    private static Map<String, byte[]> files(HttpExchange ex, byte[] body) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        Map<String, byte[]> files = new HashMap<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = NAME.matcher(part);
            if (head > 0 && m.find() && m.start() < head && part.endsWith("\r\n")) {
                files.put(m.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return files;
    }

    /** 16x16 mean grey levels of the picture, less their mean, at unit length. */
    static double[] feature(byte[] picture) throws IOException {
        BufferedImage image = picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
        if (image == null) {
            throw new IOException("不是可识别的图片");
        }
        double[] f = new double[CELLS * CELLS];
        int[] n = new int[f.length];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                int cell = y * CELLS / image.getHeight() * CELLS + x * CELLS / image.getWidth();
                f[cell] += 0.299 * (rgb >> 16 & 0xff) + 0.587 * (rgb >> 8 & 0xff) + 0.114 * (rgb & 0xff);
                n[cell]++;
            }
        }
        double mean = 0;
        for (int i = 0; i < f.length; i++) {
            f[i] /= Math.max(1, n[i]);
            mean += f[i] / f.length;
        }
        double norm = 0;
        for (int i = 0; i < f.length; i++) {
            f[i] -= mean;
            norm += f[i] * f[i];
        }
        for (int i = 0; i < f.length; i++) {
            f[i] /= Math.max(1e-9, Math.sqrt(norm));
        }
        return f;
    }

    /** Correlation of two features, from -1 to 1. */
    static double match(double[] a, double[] b) {
        double sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += a[i] * b[i];
        }
        return sum;
    }

    private static String text(double[] f) {
        StringBuilder s = new StringBuilder();
        for (double v : f) {
            s.append(s.length() == 0 ? "" : ",").append((float) v);
        }
        return s.toString();
    }

    private static double[] parse(String text) {
        String[] parts = text.split(",");
        double[] f = new double[parts.length];
        for (int i = 0; i < f.length; i++) {
            f[i] = Double.parseDouble(parts[i]);
        }
        return f;
    }
}
