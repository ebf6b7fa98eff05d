/*
 * One HTTP server on the loopback address answers the app's OCR, translation, voice-list,
 * share-link and AWS Translate calls under each service's real path. handle sends a request to AWS
 * when it has an X-Amz-Target header and otherwise picks a responder by path, after merging the
 * query and any form-encoded body into one parameter map. OCR goes through Ocr (Tesseract's words
 * plus ImageIO's image size) and its block, paragraph and line layout, which the Google and Azure
 * responders reshape into each service's JSON. Translation goes through translate, which detects a
 * missing source language and hands the text to Apertium. start must run before baseUrl or
 * pointAppAt can give the app an address.
 */
package localservice;

// Stands in for the outside HTTP services the app calls: Google Vision, Azure AI Vision image
// analysis, the free Google translate endpoint, Google Cloud Translation v2, Azure Translator v3,
// the Azure voices list, the share-link server and AWS Translate (JSON protocol). One server on
// 127.0.0.1 answers each under its real path, with OCR by Tesseract and translation by Apertium.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class LocalServer {
    private static final String[] SERVICES = {"googlevision", "azurevision", "googletranslate", "googlecloud",
            "azuretranslator", "azurevoices", "share", "aws"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String AZURE_BAD_KEY = "Access denied due to invalid subscription key or wrong API endpoint."
            + " Make sure to provide a valid key for an active subscription and use a correct regional API endpoint for your resource.";
    private static LocalServer running;
    private static List<String> modes;

    private final HttpServer server;
    private final Path shareDir;

    private LocalServer(HttpServer server, Path shareDir) {
        this.server = server;
        this.shareDir = shareDir;
    }

    /** Starts the server on a free port of 127.0.0.1, or returns the one already running. */
    public static synchronized LocalServer start() {
        if (running != null) {
            return running;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            String dir = System.getProperty("traductor.share.dir");
            running = new LocalServer(s, dir != null ? Files.createDirectories(Path.of(dir)) : Files.createTempDirectory("share"));
            s.createContext("/", running::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "LocalServer");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            return running;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points every `traductor.host.<service>` property at this server. */
    public void pointAppAt() {
        for (String s : SERVICES) {
            System.setProperty("traductor.host." + s, baseUrl());
        }
    }

    public void stop() {
        synchronized (LocalServer.class) {
            server.stop(0);
            if (running == this) {
                running = null;
            }
        }
    }

    public static void main(String[] args) {
        LocalServer s = start();
        System.out.println(s.baseUrl() + " (share folder " + s.shareDir + ")");
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            Map<String, List<String>> q = params(x.getRequestURI().getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes();
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                params(new String(body, UTF_8)).forEach((k, v) -> q.computeIfAbsent(k, n -> new ArrayList<>()).addAll(v));
            }
            String target = x.getRequestHeaders().getFirst("X-Amz-Target");
            if (target != null) {
                aws(x, target, body);
            } else if (path.equals("/v1/images:annotate")) {
                googleVision(x, q, body);
            } else if (path.equals("/computervision/imageanalysis:analyze")) {
                azureVision(x, q, type, body);
            } else if (path.equals("/translate_a/single")) {
                googleFree(x, q);
            } else if (path.equals("/language/translate/v2")) {
                googleCloud(x, q, type, body);
            } else if (path.equals("/translate")) {
                azureTranslator(x, q, body);
            } else if (path.equals("/cognitiveservices/voices/list")) {
                voices(x);
            } else if (path.startsWith("/pt_voice/")) {
                share(x, path, q, type, body);
            } else {
                send(x, 404, "text/plain", "Not Found");
            }
        } catch (RuntimeException e) {
            send(x, 500, "text/plain", String.valueOf(e));
        } finally {
            x.close();
        }
    }

    // ---- OCR services

    private void googleVision(HttpExchange x, Map<String, List<String>> q, byte[] body) throws IOException {
        if (googleKeyRefused(x, q.get("key"), "vision.googleapis.com", false)) {
            return;
        }
        JsonArray requests = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject().getAsJsonArray("requests");
        List<Object> responses = new ArrayList<>();
        for (int i = 0; i < requests.size(); i++) {
            String content = requests.get(i).getAsJsonObject().getAsJsonObject("image").get("content").getAsString();
            byte[] image;
            try {
                image = Base64.getDecoder().decode(content.replaceAll("\\s", ""));
            } catch (IllegalArgumentException e) {
                String m = "Invalid value at 'requests[" + i + "].image.content' (TYPE_BYTES), Base64 decoding failed for \"" + content + "\"";
                json(x, 400, googleError(400, "INVALID_ARGUMENT", m, null, map("@type", "type.googleapis.com/google.rpc.BadRequest",
                        "fieldViolations", List.of(map("field", "requests[" + i + "].image.content", "description", m)))));
                return;
            }
            Ocr o = Ocr.of(image);
            responses.add(o == null ? map("error", map("code", 3, "message", "Bad image data.")) : visionResponse(o));
        }
        json(x, 200, map("responses", responses));
    }

    /** One response of images:annotate: textAnnotations (all text, then each word) and fullTextAnnotation. */
    private static Object visionResponse(Ocr o) {
        if (o.words.isEmpty()) {
            return map();
        }
        Object[] language = detect(o.words.stream().map(w -> w.text).collect(Collectors.joining(" ")));
        Object property = map("detectedLanguages", List.of(map("languageCode", language[0])));
        List<Object> annotations = new ArrayList<>(), blocks = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        for (var block : o.layout().values()) {
            List<Object> paragraphs = new ArrayList<>();
            for (var lines : block.values()) {
                List<Object> words = new ArrayList<>();
                int l = 0;
                for (var line : lines.values()) {
                    l++;
                    for (int w = 0; w < line.size(); w++) {
                        Tesseract.Word word = line.get(w);
                        String brk = w < line.size() - 1 ? "SPACE" : l < lines.size() ? "EOL_SURE_SPACE" : "LINE_BREAK";
                        text.append(word.text).append(brk.equals("SPACE") ? " " : "\n");
                        int[] chars = word.text.codePoints().toArray();
                        List<Object> symbols = new ArrayList<>();
                        for (int c = 0; c < chars.length; c++) {
                            // Each symbol's box is an even share of the word's width by code
                            // point, unlike Google Vision, which boxes each symbol where it lies.
                            // A word at left 10 and width 30 with three letters gets 10–20, 20–30
                            // and 30–40, each with the word's top and height.
                            int left = word.left + word.width * c / chars.length, right = word.left + word.width * (c + 1) / chars.length;
                            symbols.add(map("property", c < chars.length - 1 ? null : map("detectedBreak", map("type", brk)),
                                    "boundingBox", poly(new int[]{left, word.top, right, word.top + word.height}),
                                    "text", new String(chars, c, 1), "confidence", word.confidence / 100));
                        }
                        words.add(map("property", property,
                                "boundingBox", poly(box(List.of(word))), "symbols", symbols, "confidence", word.confidence / 100));
                        annotations.add(map("description", word.text, "boundingPoly", poly(box(List.of(word)))));
                    }
                }
                paragraphs.add(map("property", property, "boundingBox", poly(box(all(lines.values()))), "words", words));
            }
            blocks.add(map("property", property, "boundingBox", poly(box(all(block.values().stream().flatMap(p -> p.values().stream()).collect(Collectors.toList())))),
                    "paragraphs", paragraphs, "blockType", "TEXT"));
        }
        annotations.add(0, map("locale", language[0], "description", text.toString(), "boundingPoly", poly(box(o.words))));
        Object languages = List.of(map("languageCode", language[0], "confidence", language[1]));
        Object page = map("property", map("detectedLanguages", languages), "width", o.width, "height", o.height, "blocks", blocks);
        return map("textAnnotations", annotations, "fullTextAnnotation", map("pages", List.of(page), "text", text.toString()));
    }

    private void azureVision(HttpExchange x, Map<String, List<String>> q, String type, byte[] body) throws IOException {
        String key = x.getRequestHeaders().getFirst("Ocp-Apim-Subscription-Key");
        if (azureKeyRefused(x, key)) {
            return;
        }
        String version = first(q, "api-version");
        if (version == null) {
            json(x, 404, map("error", map("code", "404", "message", "Resource not found")));
            return;
        }
        byte[] image = body;
        if (type.startsWith("application/json")) {
            try {
                String url = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject().get("url").getAsString();
                HttpResponse<byte[]> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofByteArray());
                image = r.statusCode() == 200 ? r.body() : null;
            } catch (RuntimeException | IOException | InterruptedException e) {
                image = null;
            }
            if (image == null) {
                json(x, 400, azureError("InvalidImageUrl", "Image URL is not accessible."));
                return;
            }
        }
        Ocr o = Ocr.of(image);
        if (o == null) {
            json(x, 400, azureError("InvalidImageFormat", "Input data is not a valid image."));
            return;
        }
        Map<String, Object> result = map("modelVersion", version.endsWith("-preview") ? version : "2023-10-01",
                "metadata", map("width", o.width, "height", o.height));
        if (Arrays.asList(String.valueOf(first(q, "features")).toLowerCase(Locale.ROOT).split(",")).contains("read")) {
            result.put("readResult", version.endsWith("-preview") ? azureReadPreview(o) : azureRead(o));
        }
        json(x, 200, result);
    }

    /** readResult of the preview API (2023-02-01-preview), which the app sends: pages of lines and words with spans. */
    private static Object azureReadPreview(Ocr o) {
        List<Object> lines = new ArrayList<>(), words = new ArrayList<>();
        StringBuilder content = new StringBuilder();
        for (var block : o.layout().values()) {
            for (var para : block.values()) {
                for (var line : para.values()) {
                    int start = content.length();
                    for (Tesseract.Word w : line) {
                        if (content.length() > start) {
                            content.append(' ');
                        }
                        words.add(map("content", w.text, "boundingBox", flat(box(List.of(w))), "confidence", w.confidence / 100,
                                "span", map("offset", content.length(), "length", w.text.length())));
                        content.append(w.text);
                    }
                    lines.add(map("content", content.substring(start), "boundingBox", flat(box(line)),
                            "spans", List.of(map("offset", start, "length", content.length() - start))));
                    content.append('\n');
                }
            }
        }
        String text = content.toString().strip();
        // The page angle is always 0.0 and no rotation is measured, whereas Azure reports the
        // text's detected angle.
        Object page = map("height", o.height, "width", o.width, "angle", 0.0, "pageNumber", 1, "words", words,
                "spans", List.of(map("offset", 0, "length", text.length())), "lines", lines);
        return map("stringIndexType", "TextElements", "content", text, "pages", List.of(page), "styles", List.of(), "modelVersion", "2022-04-30");
    }

    /** readResult of the GA API (2023-10-01 on): blocks of lines of words with boundingPolygon. */
    private static Object azureRead(Ocr o) {
        List<Object> blocks = new ArrayList<>();
        for (var block : o.layout().values()) {
            List<Object> lines = new ArrayList<>();
            for (var para : block.values()) {
                for (var line : para.values()) {
                    lines.add(map("text", line.stream().map(w -> w.text).collect(Collectors.joining(" ")), "boundingPolygon", points(box(line)),
                            "words", line.stream().map(w -> map("text", w.text, "boundingPolygon", points(box(List.of(w))),
                                    "confidence", w.confidence / 100)).collect(Collectors.toList())));
                }
            }
            blocks.add(map("lines", lines));
        }
        return map("blocks", blocks);
    }

    // ---- translation services

    private void googleFree(HttpExchange x, Map<String, List<String>> q) throws IOException {
        String text = String.valueOf(first(q, "q", ""));
        try {
            String[] t = translate(text, first(q, "sl"), first(q, "tl"));
            Object sentences = q.getOrDefault("dt", List.of()).contains("t") ? List.of(Arrays.asList(t[0], text, null, null, 10)) : null;
            // The whole text comes back as a single sentence segment, while the real endpoint
            // splits longer input into one segment per sentence.
            json(x, 200, Arrays.asList(sentences, null, t[1], null, null, null, 1.0, List.of(),
                    Arrays.asList(List.of(t[1]), null, List.of(1.0), List.of(t[1]))));
        } catch (Apertium.UnsupportedPairException e) {
            send(x, 400, "text/html; charset=UTF-8", "<!DOCTYPE html><html lang=en><meta charset=utf-8><title>Error 400 (Bad Request)!!1</title>"
                    + "<p><b>400.</b> <ins>That’s an error.</ins><p>Your client has issued a malformed or illegal request.  <ins>That’s all we know.</ins></html>");
        }
    }

    private void googleCloud(HttpExchange x, Map<String, List<String>> q, String type, byte[] body) throws IOException {
        if (type.startsWith("application/json")) {
            for (var e : JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject().entrySet()) {
                List<String> values = q.computeIfAbsent(e.getKey(), n -> new ArrayList<>());
                for (JsonElement v : e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : List.of(e.getValue())) {
                    values.add(v.getAsString());
                }
            }
        }
        if (googleKeyRefused(x, q.get("key"), "translate.googleapis.com", true)) {
            return;
        }
        String source = first(q, "source"), target = first(q, "target");
        if (q.get("q") == null || target == null) {
            String m = target == null ? "Invalid Value" : "Required Text";
            json(x, 400, googleError(400, "INVALID_ARGUMENT", m, target == null ? "invalid" : "required"));
            return;
        }
        List<Object> out = new ArrayList<>();
        for (String text : q.get("q")) {
            try {
                String[] t = translate(text, source, target);
                out.add(map("translatedText", t[0], "detectedSourceLanguage", source == null || source.isEmpty() ? t[1] : null));
            } catch (Apertium.UnsupportedPairException e) {
                String m = "Bad language pair: " + (source == null ? "" : source) + "|" + target;
                json(x, 400, googleError(400, "INVALID_ARGUMENT", m, "badRequest"));
                return;
            }
        }
        json(x, 200, map("data", map("translations", out)));
    }

    private void azureTranslator(HttpExchange x, Map<String, List<String>> q, byte[] body) throws IOException {
        String key = x.getRequestHeaders().getFirst("Ocp-Apim-Subscription-Key");
        if (badKey(key)) {
            json(x, 401, map("error", map("code", 401000, "message", "The request is not authorized because credentials are missing or invalid.")));
            return;
        }
        if (!"3.0".equals(first(q, "api-version"))) {
            json(x, 400, map("error", map("code", 400021, "message", "The API version parameter is missing or invalid.")));
            return;
        }
        JsonArray items;
        try {
            items = JsonParser.parseString(new String(body, UTF_8)).getAsJsonArray();
        } catch (RuntimeException e) {
            json(x, 400, map("error", map("code", 400074, "message", "The body of the request is not valid JSON.")));
            return;
        }
        String from = first(q, "from");
        List<String> tos = q.getOrDefault("to", List.of(""));
        List<Object> out = new ArrayList<>();
        for (JsonElement item : items) {
            String text = item.getAsJsonObject().get("Text").getAsString();
            List<Object> translations = new ArrayList<>();
            String detected = null;
            for (String to : tos) {
                try {
                    String[] t = translate(text, from, to);
                    detected = t[1];
                    translations.add(map("text", t[0], "to", to));
                } catch (Apertium.UnsupportedPairException e) {
                    boolean badSource = from != null && !from.isEmpty() && !languages().contains(lang(from));
                    json(x, 400, map("error", badSource ? map("code", 400035, "message", "The source language is not valid.")
                            : map("code", 400036, "message", "The target language is not valid.")));
                    return;
                }
            }
            // The detected language always gets score 1.0 and detect's own confidence is dropped,
            // while Azure reports its detection confidence as a value between 0 and 1.
            out.add(map("detectedLanguage", from == null || from.isEmpty() ? map("language", detected, "score", 1.0) : null,
                    "translations", translations));
        }
        json(x, 200, out);
    }

    /** AWS Translate's JSON protocol (X-Amz-Target AWSShineFrontendService_20170701.TranslateText). */
    private void aws(HttpExchange x, String target, byte[] body) throws IOException {
        // Only the access key id after "Credential=", up to the first slash or comma, is read and
        // passed to badKey. The request signature is never checked, whereas AWS rejects a request
        // whose SigV4 signature does not match.
        Matcher credential = Pattern.compile("Credential=([^/,]*)").matcher(String.valueOf(x.getRequestHeaders().getFirst("Authorization")));
        if (!credential.find()) {
            awsError(x, 400, "MissingAuthenticationTokenException", "Missing Authentication Token", map());
        } else if (badKey(credential.group(1))) {
            awsError(x, 400, "UnrecognizedClientException", "The security token included in the request is invalid.", map());
        } else if (!target.equals("AWSShineFrontendService_20170701.TranslateText")) {
            awsError(x, 400, "UnknownOperationException", null, map());
        } else {
            JsonObject r = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
            String text = r.get("Text").getAsString(), from = r.get("SourceLanguageCode").getAsString(), to = r.get("TargetLanguageCode").getAsString();
            try {
                String[] t = translate(text, from, to);
                send(x, 200, "application/x-amz-json-1.1", GSON.toJson(map("SourceLanguageCode", t[1], "TargetLanguageCode", to, "TranslatedText", t[0])),
                        "x-amzn-RequestId", UUID.randomUUID().toString());
            } catch (Apertium.UnsupportedPairException e) {
                awsError(x, 400, "UnsupportedLanguagePairException", "Unsupported language pair: " + from + " to " + to + ".",
                        map("SourceLanguageCode", from, "TargetLanguageCode", to));
            }
        }
    }

    private static void awsError(HttpExchange x, int status, String type, String message, Map<String, Object> more) throws IOException {
        Map<String, Object> body = map("__type", type, "Message", message);
        body.putAll(more);
        send(x, status, "application/x-amz-json-1.1", GSON.toJson(body), "x-amzn-ErrorType", type, "x-amzn-RequestId", UUID.randomUUID().toString());
    }

    /** [translation, source language]; a missing, empty or "auto" source is detected. */
    private static String[] translate(String text, String from, String to) throws Apertium.UnsupportedPairException {
        if (from == null || from.isEmpty() || from.equals("auto")) {
            from = (String) detect(text)[0];
        }
        if (to != null && lang(from).equals(lang(to))) {
            return new String[]{text, from};
        }
        return new String[]{Apertium.translate(text, from, to), from};
    }

    /** [language, confidence]: the source language of Apertium's modes that leaves the fewest words unknown. */
    private static Object[] detect(String text) {
        Object[] best = {"en", 0.0};
        double fewest = 2;
        for (String mode : modes()) {
            String[] tokens = Apertium.run(text, mode).trim().split("\\s+");
            double unknown = Arrays.stream(tokens).filter(t -> t.startsWith("*")).count() / (double) tokens.length;
            if (unknown < fewest) {
                fewest = unknown;
                best = new Object[]{iso2(mode.substring(0, 3)), 1 - unknown};
            }
        }
        return best;
    }

    /** Apertium's plain modes, e.g. "eng-spa". */
    private static synchronized List<String> modes() {
        if (modes == null) {
            modes = Arrays.stream(Apertium.run(null, "-l").split("\n")).map(String::trim)
                    .filter(m -> m.matches("[a-z]{3}-[a-z]{3}")).collect(Collectors.toList());
        }
        return modes;
    }

    /** The two-letter codes of the languages Apertium translates from or to. */
    private static Set<String> languages() {
        Set<String> all = new TreeSet<>();
        for (String m : modes()) {
            all.add(iso2(m.substring(0, 3)));
            all.add(iso2(m.substring(4)));
        }
        return all;
    }

    private static String iso2(String iso3) {
        for (String l : Locale.getISOLanguages()) {
            if (new Locale(l).getISO3Language().equals(iso3)) {
                return l;
            }
        }
        return iso3;
    }

    private static String lang(String code) {
        return code.split("[-_]")[0].toLowerCase(Locale.ROOT);
    }

    // ---- voices list and share-link server

    /** The Azure voices list: one voice for each language-and-country locale this JVM knows. */
    private void voices(HttpExchange x) throws IOException {
        if (azureKeyRefused(x, x.getRequestHeaders().getFirst("Ocp-Apim-Subscription-Key"))) {
            return;
        }
        List<Object> voices = new ArrayList<>();
        Arrays.stream(Locale.getAvailableLocales()).filter(l -> l.getCountry().matches("[A-Z]{2}") && l.getVariant().isEmpty()
                && l.getScript().isEmpty()).map(Locale::toLanguageTag).sorted().forEach(tag -> {
            Locale l = Locale.forLanguageTag(tag);
            voices.add(map("Name", "Local Text to Speech Voice (" + tag + ")", "DisplayName", l.getDisplayLanguage(Locale.ENGLISH),
                    "LocalName", l.getDisplayLanguage(l), "ShortName", tag + "-LocalNeural", "Gender", "Neutral", "Locale", tag,
                    "LocaleName", l.getDisplayName(Locale.ENGLISH), "SampleRateHertz", "24000", "VoiceType", "Neural", "Status", "GA"));
        });
        json(x, 200, voices);
    }

    /** add (multipart shareData, key, templatedata, file templateThumbnail) keeps the post under the share folder; shareClick counts. */
    private void share(HttpExchange x, String path, Map<String, List<String>> q, String type, byte[] body) throws IOException {
        String call = String.valueOf(first(q, "apicall"));
        if (path.equals("/pt_voice/share_link_apis112.php") && call.equals("add")) {
            Map<String, byte[]> parts = multipart(type, body);
            if (parts.get("key") == null || parts.get("templatedata") == null) {
                json(x, 200, map("error", true, "message", "Required parameters are not available"));
                return;
            }
            String key = new String(parts.get("key"), UTF_8);
            Path dir = Files.createDirectories(shareDir.resolve(safe(key)));
            Files.write(dir.resolve("shareData.txt"), parts.getOrDefault("shareData", new byte[0]));
            Files.write(dir.resolve("templatedata.json"), parts.get("templatedata"));
            if (parts.get("templateThumbnail") != null) {
                Files.write(dir.resolve("thumbnail_" + safe(new String(parts.get("templateThumbnail#filename"), UTF_8))), parts.get("templateThumbnail"));
            }
            json(x, 200, map("error", false, "message", "Data added successfully", "key", key));
        } else if (path.equals("/pt_voice/share_link_apis.php") && call.equals("shareClick")) {
            Path dir = shareDir.resolve(safe(String.valueOf(first(q, "uniquekey"))));
            if (!Files.isDirectory(dir)) {
                json(x, 200, map("error", true, "message", "No record found"));
                return;
            }
            int clicks;
            synchronized (this) {
                Path file = dir.resolve("clicks");
                clicks = (Files.exists(file) ? Integer.parseInt(Files.readString(file).trim()) : 0) + 1;
                Files.writeString(file, String.valueOf(clicks));
            }
            json(x, 200, map("error", false, "message", "Share click added", "clicks", clicks));
        } else {
            json(x, 200, map("error", true, "message", "Invalid API Call"));
        }
    }

    private static String safe(String name) {
        return name.replaceAll("[^A-Za-z0-9_.-]", "_").replaceAll("^\\.+", "_");
    }

    /** Parts of a multipart/form-data body by name; a file part's file name is under "name#filename". */
    private static Map<String, byte[]> multipart(String type, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!boundary.find()) {
            return parts;
        }
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?").matcher(h < 0 ? "" : part.substring(0, h));
            if (n.find()) {
                parts.put(n.group(1), part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1));
                if (n.group(2) != null) {
                    parts.put(n.group(1) + "#filename", n.group(2).getBytes(ISO_8859_1));
                }
            }
        }
        return parts;
    }

    // ---- OCR result, boxes and errors

    /** What Tesseract reads in an image, with the image's size. */
    private static final class Ocr {
        final List<Tesseract.Word> words;
        final int width, height;

        private Ocr(List<Tesseract.Word> words, BufferedImage image) {
            this.words = words;
            width = image.getWidth();
            height = image.getHeight();
        }

        /** Null when the bytes are no image that ImageIO and Tesseract read. */
        static Ocr of(byte[] image) {
            try {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(image));
                // Only Tesseract's "eng" language is asked for, while Google Vision and Azure Read
                // recognise text in many languages and scripts.
                return img == null ? null : new Ocr(Tesseract.words(image, "eng"), img);
            } catch (IOException e) {
                return null;
            }
        }

        /** The words by block, paragraph and line, in reading order. */
        Map<Integer, Map<Integer, Map<Integer, List<Tesseract.Word>>>> layout() {
            Map<Integer, Map<Integer, Map<Integer, List<Tesseract.Word>>>> blocks = new LinkedHashMap<>();
            for (Tesseract.Word w : words) {
                blocks.computeIfAbsent(w.block, k -> new LinkedHashMap<>()).computeIfAbsent(w.paragraph, k -> new LinkedHashMap<>())
                        .computeIfAbsent(w.line, k -> new ArrayList<>()).add(w);
            }
            return blocks;
        }
    }

    private static List<Tesseract.Word> all(Collection<List<Tesseract.Word>> lines) {
        return lines.stream().flatMap(List::stream).collect(Collectors.toList());
    }

    /** {left, top, right, bottom} around the words. */
    private static int[] box(List<Tesseract.Word> words) {
        int[] b = {Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0};
        for (Tesseract.Word w : words) {
            b[0] = Math.min(b[0], w.left);
            b[1] = Math.min(b[1], w.top);
            b[2] = Math.max(b[2], w.left + w.width);
            b[3] = Math.max(b[3], w.top + w.height);
        }
        return b;
    }

    private static int[] corners(int[] b) {
        return new int[]{b[0], b[1], b[2], b[1], b[2], b[3], b[0], b[3]};
    }

    private static List<Integer> flat(int[] b) {
        return Arrays.stream(corners(b)).boxed().collect(Collectors.toList());
    }

    private static List<Object> points(int[] b) {
        int[] c = corners(b);
        List<Object> p = new ArrayList<>();
        for (int i = 0; i < 8; i += 2) {
            p.add(map("x", c[i], "y", c[i + 1]));
        }
        return p;
    }

    /** Google's vertices, which leave out coordinates that are 0. */
    private static Object poly(int[] b) {
        int[] c = corners(b);
        List<Object> p = new ArrayList<>();
        for (int i = 0; i < 8; i += 2) {
            p.add(map("x", c[i] == 0 ? null : c[i], "y", c[i + 1] == 0 ? null : c[i + 1]));
        }
        return map("vertices", p);
    }

    /**
     * Any key that is not null, blank or starting with "YOUR_" in any case passes, so "abc" is
     * accepted. The real Google, Azure and AWS services accept only keys issued to an account.
     */
    private static boolean badKey(String key) {
        return key == null || key.isBlank() || key.toUpperCase(Locale.ROOT).startsWith("YOUR_");
    }

    /** True after answering Google's error for a missing (403) or empty or placeholder (400) key. */
    private static boolean googleKeyRefused(HttpExchange x, List<String> key, String service, boolean v2) throws IOException {
        if (key == null) {
            json(x, 403, googleError(403, "PERMISSION_DENIED", "Method doesn't allow unregistered callers (callers without established identity)."
                    + " Please use API Key or other form of API consumer identity to call this API.", v2 ? "forbidden" : null));
        } else if (badKey(key.get(0))) {
            json(x, 400, googleError(400, "INVALID_ARGUMENT", "API key not valid. Please pass a valid API key.", v2 ? "badRequest" : null,
                    map("@type", "type.googleapis.com/google.rpc.ErrorInfo", "reason", "API_KEY_INVALID", "domain", "googleapis.com",
                            "metadata", map("service", service))));
        } else {
            return false;
        }
        return true;
    }

    /** Google's error body; Translation v2 adds its older "errors" list (v2Reason). */
    private static Object googleError(int code, String status, String message, String v2Reason, Object... details) {
        return map("error", map("code", code, "message", message,
                "errors", v2Reason == null ? null : List.of(map("message", message, "domain", "global", "reason", v2Reason)),
                "status", status, "details", details.length == 0 ? null : List.of(details)));
    }

    /** True after answering Azure's 401 for a missing, empty or placeholder key. */
    private static boolean azureKeyRefused(HttpExchange x, String key) throws IOException {
        if (!badKey(key)) {
            return false;
        }
        json(x, 401, map("error", map("code", "401", "message", key == null
                ? "Access denied due to missing subscription key. Make sure to include subscription key when making requests to an API."
                : AZURE_BAD_KEY)));
        return true;
    }

    private static Object azureError(String inner, String message) {
        return map("error", map("code", "InvalidRequest", "message", inner.equals("InvalidImageUrl") ? message : "Image format is not valid.",
                "innererror", map("code", inner, "message", message)));
    }

    // ---- HTTP plumbing

    private static Map<String, List<String>> params(String raw) {
        Map<String, List<String>> m = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) {
                m.computeIfAbsent(decode(i < 0 ? kv : kv.substring(0, i)), k -> new ArrayList<>()).add(i < 0 ? "" : decode(kv.substring(i + 1)));
            }
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String first(Map<String, List<String>> q, String name) {
        return first(q, name, null);
    }

    private static String first(Map<String, List<String>> q, String name, String otherwise) {
        List<String> v = q.get(name);
        return v == null || v.isEmpty() ? otherwise : v.get(0);
    }

    /** An ordered map of name, value pairs; Gson leaves out the null values. */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static void json(HttpExchange x, int status, Object body) throws IOException {
        send(x, status, "application/json; charset=UTF-8", GSON.toJson(body));
    }

    private static void send(HttpExchange x, int status, String type, String body, String... headers) throws IOException {
        byte[] b = body.getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        for (int i = 0; i < headers.length; i += 2) {
            x.getResponseHeaders().set(headers[i], headers[i + 1]);
        }
        x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        x.getResponseBody().write(b);
    }
}
