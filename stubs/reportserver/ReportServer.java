// A small working stand-in for the app's report server, for local runs and tests. It stores what it
// is sent in its data folder and answers from what it stored. It grants no licence: the device
// status answer is always "U". E-mail goes to an outbox file instead of being mailed.
// Run: java -cp <classes>:commons-fileupload-1.5.jar:commons-io-2.11.0.jar
//          reportserver.ReportServer <port> <dataFolder> [version]
package reportserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.UploadContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.charset.*;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ReportServer {
    /** The app stamps its recordings in this fixed zone, so the server's stamps use it too. */
    private static final ZoneId APP_ZONE = ZoneId.of("GMT-05:00");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter NAME_STAMP = DateTimeFormatter.ofPattern("yyyyMMdd.HHmmss");
    /** The app reads 99991 and above as reply codes, so item ids stay below. */
    private static final int MAX_ID = 99990;
    private static final String[][] ITEM_LABELS = {{"CII", "Label"}, {"SL", "Slot location"}, {"ES", "Severity"},
        {"CAT", "Category"}, {"CATI", "Category item"}, {"UC", "Technician notes"}, {"ERR", "Expert opinion"}, {"DISP", "Disposition"},
        {"CA", "Corrective action"}, {"DES", "Recommended repair"}, {"AI", "Remediation period"}, {"ITDABOPIO", "Recurring"},
        {"GSA", "Supervisor notified"}, {"COM", "Comments"}, {"SPD", "Added notes"}, {"DevID", "Device"}};
    private static final String[][] JOB_LABELS = {{"C", "Customer"}, {"FI", "Facility"}, {"DOI", "Date"}, {"type", "Inspection type"}};
    private static final String DEFAULT_COMMENTS = """
        # id<TAB>English<TAB>French<TAB>retired (0/1)<TAB>sequence
        1\tUpright damaged: unload the bay and replace the upright.\tMontant endommagé : décharger la travée et remplacer le montant.\t0\t1
        2\tBeam connector safety lock missing: install a lock.\tVerrou de sécurité du connecteur de longeron manquant : installer un verrou.\t0\t2
        3\tAnchor bolt missing or loose: install or tighten the anchor.\tBoulon d'ancrage manquant ou desserré : installer ou serrer l'ancrage.\t0\t3
        4\tLoad exceeds the posted capacity: reduce the load.\tLa charge dépasse la capacité affichée : réduire la charge.\t0\t4
        5\tLoad capacity plaque missing: post the rated capacity.\tPlaque de capacité manquante : afficher la capacité nominale.\t0\t5
        6\tFrame bracing bent: replace the horizontal or diagonal brace.\tEntretoise de l'échelle pliée : remplacer l'entretoise horizontale ou diagonale.\t0\t6
        """;

    private record Upload(String fileName, byte[] bytes) {}
    private record Req(Map<String, String> f, Map<String, Upload> files) {
        String get(String key) { return f.getOrDefault(key, ""); }
    }

    private final File data;
    private final String version;
    private ReportServer(File data, String version) { this.data = data; this.version = version; }

    public static HttpServer start(int port, File dataDir) throws IOException { return start(port, dataDir, null); }
    /** Starts the server on localhost; version, when not null, is the newest app version it serves. */
    public static HttpServer start(int port, File dataDir, String version) throws IOException {
        ReportServer rs = new ReportServer(dataDir.getAbsoluteFile(), version);
        for (String d : new String[] {"items", "jobs", "audio", "tmp"}) rs.dir(d);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", rs::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "report-server"); t.setDaemon(true); return t; }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) { System.err.println("usage: reportserver.ReportServer <port> <dataFolder> [version]"); System.exit(2); }
        start(Integer.parseInt(args[0]), new File(args[1]), args.length > 2 ? args[2] : null);
        System.out.println("Report server stand-in listening on http://localhost:" + args[0] + "/ (data folder "
            + new File(args[1]).getAbsolutePath() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        String type = "text/plain; charset=utf-8", body;
        int code = 200;
        try {
            Req r = parse(ex);
            synchronized (this) {
                switch (path) {
                    case "" -> body = "Report server stand-in: OK";
                    case "/validuser" -> body = r.get("username").isEmpty() ? "99993" : "99991";
                    case "/devicestatus" -> body = "U"; // the licence is always refused
                    case "/updates" -> body = version();
                    case "/comments" -> { body = comments(); type = "application/json; charset=utf-8"; }
                    case "/item" -> body = item(r);
                    case "/isosync" -> body = isoSync(r);
                    case "/rawimage" -> body = rawImage(r);
                    case "/email" -> body = email(r);
                    case "/audiosend" -> body = audioSend(r);
                    case "/audiorecv" -> body = audioRecv(r);
                    case "/apk" -> {
                        type = "text/html; charset=utf-8";
                        body = "<!DOCTYPE html><html><head><title>App download</title></head><body><h1>App download</h1><p>Newest "
                            + "version served here: " + esc(version()) + ".</p><p>This local server keeps no package file.</p></body></html>";
                    }
                    default -> { code = 404; body = "Not found: " + path; }
                }
            }
        } catch (Exception e) { e.printStackTrace(); code = 500; body = "Error: " + e; }
        byte[] out = ex.getRequestMethod().equals("HEAD") ? new byte[0] : body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    // ---- request parsing: query string, form-urlencoded body, or multipart through commons-fileupload
    private Req parse(HttpExchange ex) throws Exception {
        Req r = new Req(new HashMap<>(), new HashMap<>());
        form(ex.getRequestURI().getRawQuery(), null, r.f());
        String ct = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
        if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            // parseParameterMap, unlike parseRequest, has no servlet overload, so no servlet API is needed.
            FileUpload upload = new FileUpload(new DiskFileItemFactory(1 << 20, dir("tmp")));
            for (List<FileItem> same : upload.parseParameterMap(context(ex, ct)).values())
                for (FileItem it : same) {
                    if (it.isFormField()) r.f().put(it.getFieldName(), it.getString("UTF-8"));
                    else r.files().put(it.getFieldName(), new Upload(it.getName(), it.get()));
                    it.delete();
                }
        } else form(new String(ex.getRequestBody().readAllBytes(), ISO_8859_1), charset(ct), r.f());
        return r;
    }

    private static UploadContext context(HttpExchange ex, String contentType) {
        String len = ex.getRequestHeaders().getFirst("Content-Length");
        long n = len != null && len.trim().matches("\\d{1,18}") ? Long.parseLong(len.trim()) : -1;
        return new UploadContext() {
            @Override public String getCharacterEncoding() { return Objects.requireNonNullElse(charset(contentType), UTF_8).name(); }
            @Override public String getContentType() { return contentType; }
            @Override @Deprecated public int getContentLength() { return (int) Math.min(n, Integer.MAX_VALUE); }
            @Override public long contentLength() { return n; }
            @Override public InputStream getInputStream() { return ex.getRequestBody(); }
        };
    }

    private static Charset charset(String contentType) {
        Matcher m = Pattern.compile("charset=\"?([^;\"\\s]+)", Pattern.CASE_INSENSITIVE).matcher(contentType);
        try { return m.find() ? Charset.forName(m.group(1)) : null; } catch (Exception e) { return null; }
    }

    private static void form(String s, Charset cs, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq), cs), eq < 0 ? "" : decode(pair.substring(eq + 1), cs));
        }
    }

    /** With no charset named, the text is read as UTF-8 when its bytes are valid UTF-8, else as ISO-8859-1. */
    private static String decode(String s, Charset cs) {
        try {
            String v = URLDecoder.decode(s, cs == null ? ISO_8859_1 : cs);
            if (cs != null) return v;
            try { return UTF_8.newDecoder().decode(ByteBuffer.wrap(v.getBytes(ISO_8859_1))).toString(); }
            catch (CharacterCodingException e) { return v; }
        } catch (IllegalArgumentException e) { return s; }
    }

    // ---- endpoints
    private String version() throws IOException {
        if (version != null && !version.isBlank()) return version.trim();
        File f = new File(data, "version.txt");
        String v = f.isFile() ? Files.readString(f.toPath(), UTF_8).replace("\uFEFF", "").trim() : "";
        return v.isEmpty() ? "1.3" : v;
    }

    private String comments() throws IOException {
        File f = new File(data, "comments.tsv");
        if (!f.exists()) Files.writeString(f.toPath(), DEFAULT_COMMENTS, UTF_8);
        StringBuilder sb = new StringBuilder("{\"comments\":[");
        int n = 0;
        for (String line : Files.readAllLines(f.toPath(), UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] c = line.split("\t", -1);
            String id = c[0].trim();
            if (c.length < 3 || !id.matches("\\d{1,9}")) { System.err.println("comments.tsv: skipped " + line); continue; }
            String retired = c.length > 3 && c[3].trim().matches("\\d{1,9}") ? c[3].trim() : "0";
            String seq = c.length > 4 && c[4].trim().matches("\\d{1,9}") ? c[4].trim() : id;
            // The app joins the fields with "~" and splits them again, so "~" must not reach it.
            sb.append(n++ > 0 ? "," : "").append("{\"id\":").append(json(id))
              .append(",\"commentsen\":").append(json(c[1].replace('~', '-')))
              .append(",\"commentsfr\":").append(json(c[2].replace('~', '-')))
              .append(",\"retired\":").append(json(retired)).append(",\"sequence\":").append(json(seq)).append('}');
        }
        return sb.append("]}").toString();
    }

    /** Stores or updates one item; its id is found by UUID first, then by a sent ID, else a new one. */
    private String item(Req r) throws IOException {
        File dir = dir("items");
        String uuid = r.get("UUID").trim();
        int id = 0;
        for (File p : list(dir, ".properties"))
            if (!uuid.isEmpty() && uuid.equals(load(p).getProperty("UUID", "").trim())) { id = idOf(p); break; }
        int sent = toInt(r.get("ID").trim());
        if (id == 0 && sent >= 1 && sent <= MAX_ID) {
            File p = new File(dir, sent + ".properties");
            String known = p.exists() ? load(p).getProperty("UUID", "").trim() : "";
            if (known.isEmpty() || uuid.isEmpty()) id = sent; // a different UUID under that id gets a new id
        }
        if (id == 0) id = nextId(dir);
        File p = new File(dir, id + ".properties");
        Properties old = p.exists() ? load(p) : new Properties(), np = new Properties();
        np.putAll(r.f());
        np.remove("ID");
        np.setProperty("_created", old.getProperty("_created", now()));
        np.setProperty("_updated", now());
        for (Map.Entry<String, Upload> e : r.files().entrySet())
            Files.write(new File(dir, id + "_" + safe(e.getKey()) + ".jpg").toPath(), e.getValue().bytes());
        save(p, np);
        return String.valueOf(id);
    }

    private String isoSync(Req r) throws IOException {
        String job = r.get("JN");
        if (job.isEmpty()) return "0";
        Files.writeString(new File(jobDir(job), "iso.json").toPath(), r.get("ISD"), UTF_8);
        Properties m = new Properties();
        for (String k : List.of("username", "JN", "CMP", "FC", "DOI")) m.setProperty(k, r.get(k));
        m.setProperty("_received", now());
        save(new File(jobDir(job), "iso.properties"), m);
        return "1";
    }

    private String rawImage(Req r) throws IOException {
        String job = r.get("jobnum");
        if (job.isEmpty()) return "0";
        File d = Files.createDirectories(new File(jobDir(job), "raw").toPath()).toFile();
        String insp = r.get("inspid").isEmpty() ? "item" : r.get("inspid");
        int n = 0;
        for (int i = 1; i <= 8; i++) {
            Upload u = r.files().get("img" + i);
            if (u != null) { Files.write(new File(d, safe(insp) + "_img" + i + ".jpg").toPath(), u.bytes()); n++; }
        }
        return String.valueOf(n);
    }

    /** Instead of mailing, appends the job's report (one block per stored item) to outbox.txt. */
    private String email(Req r) throws IOException {
        String job = r.get("jobnum");
        if (job.isEmpty()) return "0";
        File dir = dir("items");
        List<Properties> items = new ArrayList<>();
        Set<String> to = new TreeSet<>();
        for (File f : list(dir, ".properties").stream().sorted(Comparator.comparingInt(ReportServer::idOf)).toList()) {
            Properties p = load(f);
            if (!job.equals(p.getProperty("IYPSB"))) continue;
            p.setProperty("_id", String.valueOf(idOf(f)));
            items.add(p);
            if (!p.getProperty("username", "").isEmpty()) to.add(p.getProperty("username"));
        }
        StringBuilder sb = new StringBuilder("==== Inspection report, job ").append(job).append(", queued ").append(now()).append('\n');
        sb.append("To: ").append(to.isEmpty() ? "(no address sent)" : String.join(", ", to)).append('\n');
        Properties first = items.isEmpty() ? new Properties() : items.get(0);
        for (String[] l : JOB_LABELS) line(sb, l[1], first.getProperty(l[0]));
        File iso = new File(new File(dir("jobs"), safe(job)), "iso.json");
        sb.append("ISO checklist: ").append(iso.exists() ? data.toPath().relativize(iso.toPath()) : "none").append('\n');
        sb.append("Items: ").append(items.size()).append('\n');
        for (Properties p : items) {
            sb.append("---- Item ").append(p.getProperty("_id")).append(" (UUID ").append(p.getProperty("UUID", "none")).append(")\n");
            for (String[] l : ITEM_LABELS) line(sb, l[1], p.getProperty(l[0]));
            Set<String> images = new TreeSet<>();
            for (File f : list(dir, ".jpg")) if (f.getName().startsWith(p.getProperty("_id") + "_")) images.add("items/" + f.getName());
            line(sb, "Images", String.join(", ", images));
        }
        Files.writeString(new File(data, "outbox.txt").toPath(), sb.append('\n'), UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return "1";
    }

    /** Stores a recording under its upload name, with a sidecar of device, job and receipt time. */
    private String audioSend(Req r) throws IOException {
        Upload up = r.files().get("AUDIO_FILE");
        if (up == null) return "0-no AUDIO_FILE part";
        String base = up.fileName() == null ? "" : up.fileName().replaceAll(".*[/\\\\]", "");
        String[] parts = base.split("_");
        String device = r.get("DevID"), job = r.get("jobnum");
        if (device.isEmpty() && parts.length > 2) device = parts[2];
        if (job.isEmpty() && parts.length > 3) job = parts[3].split("\\.")[0];
        File dir = dir("audio");
        String name = safe(base.isEmpty() ? "recording-" + now().replaceAll("\\D", "") + ".mp3" : base);
        File meta = new File(dir, name + ".properties");
        Properties m = meta.exists() ? load(meta) : new Properties();
        if (m.getProperty("stamp") == null) { // a resent file keeps its first stamp, so it is not handed out twice
            m.setProperty("received", now()); m.setProperty("stamp", uniqueStamp(dir));
        }
        m.setProperty("file", name); m.setProperty("device", device); m.setProperty("jobnum", job); m.setProperty("type", r.get("type"));
        Files.write(new File(dir, name).toPath(), up.bytes());
        save(meta, m);
        return "1-" + name;
    }

    /** The oldest recording from another device stamped after lastdt, or "0". */
    private String audioRecv(Req r) throws IOException {
        String last = r.get("lastdt").trim(), me = r.get("DevID").trim();
        File dir = dir("audio");
        Properties best = null;
        for (File f : list(dir, ".properties")) {
            Properties m = load(f);
            String stamp = m.getProperty("stamp"), file = m.getProperty("file");
            if (stamp == null || file == null || !new File(dir, file).isFile()) continue;
            if (m.getProperty("device", "").trim().equals(me) || stamp.compareTo(last) <= 0) continue;
            if (best == null || stamp.compareTo(best.getProperty("stamp")) < 0) best = m;
        }
        if (best == null) return "0";
        String name = LocalDateTime.parse(best.getProperty("stamp"), TIME).format(NAME_STAMP)
            + "_SRV_" + field(best.getProperty("device")) + "_" + field(best.getProperty("jobnum"));
        byte[] bytes = Files.readAllBytes(new File(dir, best.getProperty("file")).toPath());
        return "{\"filename\":" + json(name) + ",\"audio_data\":" + json(Base64.getEncoder().encodeToString(bytes)) + "}";
    }

    // ---- helpers
    private String uniqueStamp(File audioDir) throws IOException {
        Set<String> used = new HashSet<>();
        for (File f : list(audioDir, ".properties")) used.add(load(f).getProperty("stamp", ""));
        LocalDateTime t = LocalDateTime.now(APP_ZONE).withNano(0);
        while (used.contains(t.format(TIME))) t = t.plusSeconds(1);
        return t.format(TIME);
    }

    private static int nextId(File dir) throws IOException {
        Set<Integer> used = new HashSet<>();
        for (File p : list(dir, ".properties")) used.add(idOf(p));
        int id = used.stream().max(Integer::compare).orElse(0) + 1;
        for (int i = 1; id > MAX_ID && i <= MAX_ID; i++) if (!used.contains(i)) id = i;
        if (id > MAX_ID) throw new IOException("no free item id left");
        return id;
    }

    private File dir(String name) throws IOException { return Files.createDirectories(new File(data, name).toPath()).toFile(); }
    private File jobDir(String job) throws IOException { return Files.createDirectories(new File(dir("jobs"), safe(job)).toPath()).toFile(); }

    private static List<File> list(File dir, String suffix) {
        return new ArrayList<>(List.of(Objects.requireNonNullElse(dir.listFiles((d, n) -> n.endsWith(suffix)), new File[0])));
    }

    private static int idOf(File p) { return toInt(p.getName().replace(".properties", "")); }
    private static int toInt(String s) { try { return Integer.parseInt(s); } catch (NumberFormatException e) { return 0; } }

    private static Properties load(File f) throws IOException {
        Properties p = new Properties();
        try (Reader in = Files.newBufferedReader(f.toPath(), UTF_8)) { p.load(in); }
        return p;
    }

    private static void save(File f, Properties p) throws IOException {
        try (Writer out = Files.newBufferedWriter(f.toPath(), UTF_8)) { p.store(out, null); }
    }

    /** One reversible, path-safe file name for any text (no separators, never "." or ".."). */
    private static String safe(String s) {
        String t = URLEncoder.encode(s, UTF_8).replace("*", "%2A");
        return t.isEmpty() || t.matches("\\.+") ? "%2E" + t : t;
    }

    /** A field of an audio file name: the app splits those on "_" and cuts at the first ".". */
    private static String field(String s) {
        String t = s == null ? "" : s.trim().replaceAll("[_./\\\\\\p{Cntrl}]", "-");
        return t.isEmpty() ? "none" : t;
    }

    private static void line(StringBuilder sb, String label, String value) {
        if (value != null && !value.isEmpty()) sb.append(label).append(": ").append(value.replace("\n", "\n    ")).append('\n');
    }

    private static String now() { return LocalDateTime.now(APP_ZONE).format(TIME); }
    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static String json(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }
}
