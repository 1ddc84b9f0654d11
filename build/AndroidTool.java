/*
 * AndroidTool: the non-Maven part of the Android build (JDK 17 single-file program, no dependencies).
 *
 * Started by the pom in the `initialize` phase with the JDK source launcher:
 *
 *   java build/AndroidTool.java prepare [options]
 *
 * `prepare` does, in this order:
 *   1. --unshade=IN,OUT (repeatable): rewrite a Kotlin compiler plugin jar that was built for
 *      kotlin-compiler-embeddable (org/jetbrains/kotlin/com/intellij/... and the other packages that
 *      the embeddable compiler relocates) back to the plain kotlin-compiler that kotlin-maven-plugin
 *      runs; in kotlin-android-extensions the unconditional "no longer supported" ERROR becomes a
 *      WARNING (CompilerMessageSeverity.ERROR -> .WARNING in AndroidComponentRegistrar).
 *   2. --sources=A:B --exclude=FILE --sources-out=DIR: copy the source roots into DIR (cleared
 *      first), leaving out the files listed in FILE: one path per line, relative to the repo root
 *      (the working directory, or --root), '#' starts a comment; a line ending in '/' or naming a
 *      directory excludes everything below it; a line with '*', '?', '[' or '{' is a glob matched
 *      against the repo-relative path ('**' crosses directories). Missing roots are skipped.
 *   3. unzip every AAR of --aars and --test-aars: classes.jar and libs/*.jar into --classes
 *      (legacy com.android.support.* / android.arch.* first, so that androidx overwrites them;
 *      META-INF/services files are merged).
 *   4. copy the app's --res to <work>/res/_app and each AAR's res/ to <work>/res/<aar-name>,
 *      rewritten for aapt v1 and the API level of framework-res (29): see ResRewriter. The
 *      --manifest goes to <work>/AndroidManifest.xml without the android:* attributes API 29 does
 *      not know. navigation/ graphs become xml/ resources (aapt v1 has no navigation type) and
 *      R.navigation is added to the app's R. AAR assets, if any, are merged with --assets into
 *      <work>/assets (the app's files win).
 *   5. run aapt: R.java of the app package (and --extra-packages) into --gen, the resource APK
 *      --apk, the merged symbols <work>/symbols/R.txt. Its output goes to <work>/aapt.log.
 *   6. write each AAR's own R class from its R.txt into --gen, with the values of the merged table
 *      (0 for the symbols aapt does not know: <work>/missing-symbols.txt).
 *   7. write <test-config>/com/android/tools/test_config.properties for Robolectric.
 *
 * Other commands: `unshade IN OUT`, `filter-sources --sources=.. --exclude=.. --sources-out=..`.
 * Options take the form --name=value. Relative paths are resolved against the working directory
 * (exec-maven-plugin runs in ${project.basedir}); --root=DIR sets the repo root for --exclude.
 */

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import org.w3c.dom.*;
import org.xml.sax.InputSource;

public class AndroidTool {

    static final String TAG = "[AndroidTool] ";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";

    static void log(String s) { synchronized (System.out) { System.out.println(TAG + s); } }
    static void warn(String s) { synchronized (System.out) { System.out.println(TAG + "WARNING: " + s); } }

    /** A failure that is reported as one line and exit code 1. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Fail(String m) { super(m); }
        Fail(String m, Throwable c) { super(m, c); }
    }

    public static void main(String[] args) {
        int rc = 0;
        long t0 = System.nanoTime();
        try {
            if (args.length == 0 || args[0].equals("help") || args[0].equals("--help")) {
                usage();
            } else {
                Opts o = Opts.parse(Arrays.copyOfRange(args, 1, args.length));
                switch (args[0]) {
                    case "prepare": new Prepare(o).run(); break;
                    case "unshade": {
                        o.check(Set.of());
                        if (o.positional.size() != 2) throw new Fail("usage: unshade IN.jar OUT.jar");
                        unshade(abs(o.positional.get(0)), abs(o.positional.get(1)));
                        break;
                    }
                    case "filter-sources": {
                        o.check(Set.of("sources", "exclude", "sources-out", "root"));
                        filterSources(o);
                        break;
                    }
                    default: throw new Fail("unknown command '" + args[0] + "' (try: prepare, unshade, filter-sources, help)");
                }
                log(String.format(Locale.ROOT, "%s done in %.1f s", args[0], (System.nanoTime() - t0) / 1e9));
            }
        } catch (Fail f) {
            System.out.flush();
            System.err.println(TAG + "ERROR: " + f.getMessage());
            if (f.getCause() != null) f.getCause().printStackTrace();
            rc = 1;
        } catch (Throwable t) {
            System.out.flush();
            System.err.println(TAG + "ERROR: unexpected failure");
            t.printStackTrace();
            rc = 2;
        }
        System.out.flush();
        System.exit(rc);
    }

    static void usage() {
        System.out.println(String.join("\n",
            "usage: java build/AndroidTool.java prepare [options]",
            "  --unshade=IN.jar,OUT.jar   (repeatable) unshade a Kotlin compiler plugin jar",
            "  --aars=DIR                 AARs of the main class path (<groupId>.<artifactId>.aar)",
            "  --test-aars=DIR            test-only AARs (optional)",
            "  --work=DIR                 work dir (res/, AndroidManifest.xml, symbols/, ...)",
            "  --classes=DIR              where the AAR classes go (target/classes)",
            "  --manifest=FILE --res=DIR [--assets=DIR]",
            "  --gen=DIR                  R.java of the app + library R classes",
            "  --apk=FILE                 resource APK (resources.ap_)",
            "  --test-config=DIR          gets com/android/tools/test_config.properties",
            "  --framework=FILE           framework-res.apk (API 29)",
            "  [--extra-packages=a.b:c.d] [--aapt=aapt] [--max-api=29]",
            "  [--sources=DIR:DIR --exclude=FILE --sources-out=DIR [--root=DIR]]",
            "       java build/AndroidTool.java unshade IN.jar OUT.jar",
            "       java build/AndroidTool.java filter-sources --sources=.. --exclude=.. --sources-out=.."));
    }

    // ------------------------------------------------------------------------------------------
    // options

    static final class Opts {
        final Map<String, List<String>> m = new LinkedHashMap<>();
        final List<String> positional = new ArrayList<>();

        static Opts parse(String[] a) {
            Opts o = new Opts();
            for (int i = 0; i < a.length; i++) {
                String s = a[i];
                if (s.startsWith("--")) {
                    int eq = s.indexOf('=');
                    String k, v;
                    if (eq > 0) { k = s.substring(2, eq); v = s.substring(eq + 1); }
                    else {
                        k = s.substring(2);
                        v = (i + 1 < a.length && !a[i + 1].startsWith("--")) ? a[++i] : "";
                    }
                    o.m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                } else {
                    o.positional.add(s);
                }
            }
            return o;
        }

        void check(Set<String> allowed) {
            for (String k : m.keySet())
                if (!allowed.contains(k)) throw new Fail("unknown option --" + k);
        }

        /** Last non-blank value, or null. */
        String get(String k) {
            List<String> l = m.get(k);
            if (l == null) return null;
            for (int i = l.size() - 1; i >= 0; i--) {
                String v = l.get(i).trim();
                if (!v.isEmpty() && !v.startsWith("${")) return v;   // an unset Maven property stays "${...}"
            }
            return null;
        }

        List<String> all(String k) {
            List<String> out = new ArrayList<>();
            for (String v : m.getOrDefault(k, List.of())) if (!v.trim().isEmpty()) out.add(v.trim());
            return out;
        }

        Path path(String k) { String v = get(k); return v == null ? null : abs(v); }

        Path req(String k) {
            Path p = path(k);
            if (p == null) throw new Fail("missing option --" + k + "=...");
            return p;
        }
    }

    static Path abs(String s) { return Paths.get(s).toAbsolutePath().normalize(); }

    static final Path CWD = Paths.get("").toAbsolutePath().normalize();

    // ------------------------------------------------------------------------------------------
    // parallel helpers

    static final int THREADS = Math.max(4, Runtime.getRuntime().availableProcessors());
    static final ExecutorService POOL = Executors.newFixedThreadPool(THREADS, r -> {
        Thread t = new Thread(r, "androidtool");
        t.setDaemon(true);
        return t;
    });

    interface Task<T> { void run(T t) throws Exception; }

    /** Runs fn on every item on the pool (in chunks); rethrows the first failure. Never call it from a pool thread. */
    static <T> void parallel(Collection<T> items, Task<T> fn) {
        List<T> list = new ArrayList<>(items);
        if (list.isEmpty()) return;
        int chunks = Math.min(list.size(), THREADS * 4);
        int per = (list.size() + chunks - 1) / chunks;
        List<Future<?>> fs = new ArrayList<>();
        for (int from = 0; from < list.size(); from += per) {
            List<T> part = list.subList(from, Math.min(list.size(), from + per));
            fs.add(POOL.submit(() -> { for (T t : part) fn.run(t); return null; }));
        }
        RuntimeException first = null;
        for (Future<?> f : fs) {
            try { f.get(); }
            catch (ExecutionException e) {
                Throwable c = e.getCause();
                if (first == null) first = (c instanceof RuntimeException) ? (RuntimeException) c : new RuntimeException(c);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new Fail("interrupted");
            }
        }
        if (first != null) throw first;
    }

    static final class Stats {
        final ConcurrentHashMap<String, LongAdder> m = new ConcurrentHashMap<>();
        void add(String k) { add(k, 1); }
        void add(String k, long n) { m.computeIfAbsent(k, x -> new LongAdder()).add(n); }
        @Override public String toString() {
            return new TreeMap<>(m.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().sum()))).toString();
        }
    }

    // ------------------------------------------------------------------------------------------
    // file helpers

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        Path a = p.toAbsolutePath().normalize();
        Path home = Paths.get(System.getProperty("user.home")).toAbsolutePath().normalize();
        if (a.getNameCount() < 2 || a.equals(home) || CWD.startsWith(a))
            throw new Fail("refusing to delete " + a);
        if (!Files.isDirectory(p, LinkOption.NOFOLLOW_LINKS)) { Files.delete(p); return; }
        Files.walkFileTree(p, new SimpleFileVisitor<Path>() {
            @Override public FileVisitResult visitFile(Path f, BasicFileAttributes at) throws IOException { Files.delete(f); return FileVisitResult.CONTINUE; }
            @Override public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException {
                if (e != null) throw e;
                Files.delete(d);
                return FileVisitResult.CONTINUE;
            }
        });
    }

    /** Inputs that cleanDir must never delete (source roots, res, manifest, assets, exclude file). */
    static final List<Path> PROTECTED = new ArrayList<>();

    static void protect(Path p) { if (p != null) PROTECTED.add(p.toAbsolutePath().normalize()); }

    static void cleanDir(Path p) throws IOException {
        Path a = p.toAbsolutePath().normalize();
        for (Path in : PROTECTED)
            if (in.startsWith(a) || a.startsWith(in)) throw new Fail("refusing to clear " + a + ": it overlaps the input " + in);
        deleteTree(p);
        Files.createDirectories(p);
    }

    static void createDirs(Collection<Path> dirs) throws IOException {
        for (Path d : new TreeSet<>(dirs)) Files.createDirectories(d);
    }

    static String str(byte[] b) { return new String(b, StandardCharsets.UTF_8); }

    static String ms(long t0) { return String.format(Locale.ROOT, "%.2f s", (System.nanoTime() - t0) / 1e9); }

    // ==========================================================================================
    // 1. unshade

    /** Packages that kotlin-compiler-embeddable 1.9.22 relocates under org.jetbrains.kotlin. */
    static final String[] SHADED_ROOTS = {
        "com/intellij/", "com/google/", "com/fasterxml/", "it/unimi/", "javax/inject/", "kotlinx/collections/",
        "net/jpountz/", "one/util/", "org/apache/", "org/codehaus/", "org/fusesource/", "org/jdom/", "org/jline/",
        "org/picocontainer/" };
    static final byte[][] SHADE_FROM, SHADE_TO;
    static {
        List<byte[]> from = new ArrayList<>(), to = new ArrayList<>();
        for (String r : SHADED_ROOTS) {
            from.add(("org/jetbrains/kotlin/" + r).getBytes(StandardCharsets.US_ASCII));
            to.add(r.getBytes(StandardCharsets.US_ASCII));
            String d = r.replace('/', '.');
            from.add(("org.jetbrains.kotlin." + d).getBytes(StandardCharsets.US_ASCII));
            to.add(d.getBytes(StandardCharsets.US_ASCII));
        }
        SHADE_FROM = from.toArray(new byte[0][]);
        SHADE_TO = to.toArray(new byte[0][]);
    }
    static final byte[] SHADE_MARK = "org".getBytes(StandardCharsets.US_ASCII);
    static final String SEVERITY_DESC = "Lorg/jetbrains/kotlin/cli/common/messages/CompilerMessageSeverity;";
    static final String REGISTRAR = "org/jetbrains/kotlin/android/synthetic/AndroidComponentRegistrar";

    static final class Counter { int refs; int severity; }

    static boolean matchAt(byte[] b, int i, byte[] p) {
        if (i + p.length > b.length) return false;
        for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) return false;
        return true;
    }

    /** Replaces every shaded prefix in b; returns b itself when nothing matched. */
    static byte[] unshadeBytes(byte[] b, Counter c) {
        ByteArrayOutputStream out = null;
        int last = 0;
        for (int i = 0; i + 20 < b.length; i++) {
            if (b[i] != 'o' || b[i + 1] != 'r' || b[i + 2] != 'g') continue;
            for (int k = 0; k < SHADE_FROM.length; k++) {
                if (matchAt(b, i, SHADE_FROM[k])) {
                    if (out == null) out = new ByteArrayOutputStream(b.length);
                    out.write(b, last, i - last);
                    out.write(SHADE_TO[k], 0, SHADE_TO[k].length);
                    i += SHADE_FROM[k].length - 1;
                    last = i + 1;
                    c.refs++;
                    break;
                }
            }
        }
        if (out == null) return b;
        out.write(b, last, b.length - last);
        return out.toByteArray();
    }

    static int u2(byte[] b, int p) { return ((b[p] & 0xff) << 8) | (b[p + 1] & 0xff); }

    static void w2(ByteArrayOutputStream o, int v) { o.write((v >>> 8) & 0xff); o.write(v & 0xff); }

    /** Rewrites the Utf8 constants of a class file; returns null when nothing changed. */
    static byte[] rewriteClass(byte[] b, boolean patchSeverity, Counter c) {
        if (b.length < 10 || u2(b, 0) != 0xCAFE || u2(b, 2) != 0xBABE) return null;
        int count = u2(b, 8);
        int[] off = new int[count], len = new int[count];
        int[] tag = new int[count];
        int p = 10;
        for (int i = 1; i < count; i++) {
            off[i] = p;
            int t = b[p] & 0xff;
            tag[i] = t;
            int l;
            switch (t) {
                case 1: l = 3 + u2(b, p + 1); break;
                case 3: case 4: l = 5; break;
                case 5: case 6: l = 9; break;
                case 7: case 8: case 16: case 19: case 20: l = 3; break;
                case 9: case 10: case 11: case 12: case 17: case 18: l = 5; break;
                case 15: l = 4; break;
                default: throw new IllegalStateException("bad constant pool tag " + t + " at entry " + i);
            }
            len[i] = l;
            p += l;
            if (t == 5 || t == 6) i++;
        }
        int cpEnd = p;

        // ERROR -> WARNING in `CompilerMessageSeverity.ERROR` field references (pitfall 9)
        Set<Integer> natToPatch = new HashSet<>();
        int warningIdx = -1;
        if (patchSeverity) {
            for (int i = 1; i < count; i++) {
                if (tag[i] == 1 && utf8Equals(b, off[i], "WARNING")) warningIdx = i;
                if (tag[i] != 12) continue;
                int ni = u2(b, off[i] + 1), di = u2(b, off[i] + 3);
                if (tag[ni] == 1 && tag[di] == 1 && utf8Equals(b, off[ni], "ERROR") && utf8Equals(b, off[di], SEVERITY_DESC))
                    natToPatch.add(i);
            }
        }
        boolean addWarning = !natToPatch.isEmpty() && warningIdx < 0;

        ByteArrayOutputStream out = new ByteArrayOutputStream(b.length + 64);
        out.write(b, 0, 8);
        w2(out, addWarning ? count + 1 : count);
        boolean changed = !natToPatch.isEmpty();
        int refsBefore = c.refs;
        for (int i = 1; i < count; i++) {
            if (tag[i] == 0) continue; // second slot of a long/double
            if (tag[i] == 1) {
                int n = u2(b, off[i] + 1);
                byte[] s = Arrays.copyOfRange(b, off[i] + 3, off[i] + 3 + n);
                byte[] r = unshadeBytes(s, c);
                if (r.length > 65535) throw new IllegalStateException("Utf8 constant too long after unshading");
                out.write(1);
                w2(out, r.length);
                out.write(r, 0, r.length);
            } else if (natToPatch.contains(i)) {
                out.write(12);
                w2(out, addWarning ? count : warningIdx);
                w2(out, u2(b, off[i] + 3));
            } else {
                out.write(b, off[i], len[i]);
            }
        }
        if (addWarning) {
            out.write(1);
            w2(out, 7);
            out.write("WARNING".getBytes(StandardCharsets.US_ASCII), 0, 7);
        }
        out.write(b, cpEnd, b.length - cpEnd);
        c.severity += natToPatch.size();
        if (!changed && c.refs == refsBefore) return null;
        return out.toByteArray();
    }

    static boolean utf8Equals(byte[] b, int off, String s) {
        int n = u2(b, off + 1);
        if (n != s.length()) return false;
        for (int j = 0; j < n; j++) if (b[off + 3 + j] != s.charAt(j)) return false;
        return true;
    }

    static void unshade(Path in, Path out) throws IOException {
        long t0 = System.nanoTime();
        if (!Files.isRegularFile(in)) throw new Fail("--unshade: input jar not found: " + in);
        Files.createDirectories(out.toAbsolutePath().getParent());
        Path tmp = out.resolveSibling(out.getFileName() + ".tmp");
        int classes = 0, changedClasses = 0, otherChanged = 0;
        boolean hasRegistrar = false;
        Counter c = new Counter();
        Set<String> names = new HashSet<>();
        try (ZipFile z = new ZipFile(in.toFile());
             ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(Files.newOutputStream(tmp), 1 << 16))) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String name = e.getName();
                String newName = str(unshadeBytes(name.getBytes(StandardCharsets.UTF_8), new Counter()));
                if (!names.add(newName)) continue;
                ZipEntry ne = new ZipEntry(newName);
                ne.setTime(e.getTime());
                if (e.isDirectory()) { zos.putNextEntry(ne); zos.closeEntry(); continue; }
                byte[] b;
                try (InputStream is = z.getInputStream(e)) { b = is.readAllBytes(); }
                if (name.endsWith(".class")) {
                    classes++;
                    boolean reg = name.startsWith(REGISTRAR);
                    hasRegistrar |= reg;
                    byte[] r = rewriteClass(b, reg, c);
                    if (r != null) { b = r; changedClasses++; }
                } else if (name.startsWith("META-INF/services/") || name.endsWith(".xml") || name.endsWith(".properties")) {
                    byte[] r = unshadeBytes(b, c);
                    if (r != b) { b = r; otherChanged++; }
                }
                zos.putNextEntry(ne);
                zos.write(b);
                zos.closeEntry();
            }
        }
        Files.move(tmp, out, StandardCopyOption.REPLACE_EXISTING);
        String sev = hasRegistrar
            ? (c.severity > 0 ? "; AndroidComponentRegistrar: CompilerMessageSeverity.ERROR -> WARNING (" + c.severity + ")"
                              : "; AndroidComponentRegistrar: no CompilerMessageSeverity.ERROR reference found")
            : "";
        log("unshade " + in.getFileName() + " -> " + out + ": " + changedClasses + " of " + classes + " classes rewritten, "
            + c.refs + " references org/jetbrains/kotlin/{com/intellij,...}/ -> {com/intellij,...}/"
            + (otherChanged > 0 ? ", " + otherChanged + " other files" : "") + sev + " (" + ms(t0) + ")");
        if (hasRegistrar && c.severity == 0) warn("kotlin-android-extensions: the ERROR severity was not found; the plugin may still report an error");
    }

    // ==========================================================================================
    // 2. source filtering

    static void filterSources(Opts o) throws IOException {
        String srcs = o.get("sources");
        Path out = o.path("sources-out");
        if (srcs == null && out == null) return;
        if (srcs == null || out == null) throw new Fail("--sources and --sources-out go together");
        long t0 = System.nanoTime();
        Path root = o.path("root") != null ? o.path("root") : CWD;
        List<Path> roots = new ArrayList<>();
        for (String s : srcs.split("[:,]")) if (!s.isBlank()) roots.add(abs(s.trim()));
        roots.forEach(AndroidTool::protect);
        protect(o.path("exclude"));

        // exclude list
        final class Ex {
            final String line; final int lineNo; final Path abs; final PathMatcher glob; final boolean dir;
            final AtomicInteger hits = new AtomicInteger();
            Ex(String line, int lineNo, Path abs, PathMatcher glob, boolean dir) { this.line = line; this.lineNo = lineNo; this.abs = abs; this.glob = glob; this.dir = dir; }
        }
        List<Ex> excludes = new ArrayList<>();
        Path exFile = o.path("exclude");
        if (exFile != null && Files.isRegularFile(exFile)) {
            List<String> lines = Files.readAllLines(exFile, StandardCharsets.UTF_8);
            for (int i = 0; i < lines.size(); i++) {
                String l = lines.get(i);
                int h = l.indexOf('#');
                if (h >= 0) l = l.substring(0, h);
                l = l.trim().replace('\\', '/');
                while (l.startsWith("./")) l = l.substring(2);
                if (l.isEmpty()) continue;
                if (l.contains("*") || l.contains("?") || l.contains("[") || l.contains("{")) {
                    excludes.add(new Ex(l, i + 1, null, FileSystems.getDefault().getPathMatcher("glob:" + l), false));
                } else {
                    boolean dirLine = l.endsWith("/");
                    Path p = (Paths.get(l).isAbsolute() ? Paths.get(l) : root.resolve(l)).normalize();
                    excludes.add(new Ex(l, i + 1, p, null, dirLine || Files.isDirectory(p)));
                }
            }
        } else if (exFile != null) {
            log("sources: exclude file " + exFile + " not found, nothing excluded");
        }
        Map<Path, Ex> exact = new HashMap<>();
        List<Ex> dirs = new ArrayList<>(), globs = new ArrayList<>();
        for (Ex e : excludes) {
            if (e.glob != null) globs.add(e);
            else if (e.dir) dirs.add(e);
            else exact.put(e.abs, e);
        }

        cleanDir(out);
        Map<Path, Path> copies = new LinkedHashMap<>();   // target -> source
        int excluded = 0, dup = 0, usedRoots = 0;
        for (Path r : roots) {
            if (!Files.isDirectory(r)) { log("sources: root " + r + " does not exist, skipped"); continue; }
            usedRoots++;
            List<Path> files;
            try (Stream<Path> st = Files.walk(r)) { files = st.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
            for (Path f : files) {
                Path fn = f.toAbsolutePath().normalize();
                Ex hit = exact.get(fn);
                if (hit == null) for (Ex d : dirs) if (fn.startsWith(d.abs)) { hit = d; break; }
                if (hit == null && !globs.isEmpty()) {
                    Path rel = fn.startsWith(root) ? root.relativize(fn) : fn;
                    for (Ex g : globs) if (g.glob.matches(rel)) { hit = g; break; }
                }
                if (hit != null) { hit.hits.incrementAndGet(); excluded++; continue; }
                Path target = out.resolve(r.relativize(f).toString());
                Path prev = copies.putIfAbsent(target, f);
                if (prev != null) {
                    dup++;
                    warn("sources: " + r.relativize(f) + " exists in two roots; keeping " + prev + ", ignoring " + f);
                }
            }
        }
        createDirs(copies.keySet().stream().map(Path::getParent).collect(Collectors.toSet()));
        parallel(copies.entrySet(), e -> Files.copy(e.getValue(), e.getKey(), StandardCopyOption.REPLACE_EXISTING));
        int notFound = 0;
        for (Ex e : excludes) {
            if (e.hits.get() > 0) continue;
            notFound++;
            if (e.glob != null) warn("sources: exclude pattern matches nothing: " + e.line + " (" + exFile.getFileName() + ":" + e.lineNo + ")");
            else if (!Files.exists(e.abs)) warn("sources: excluded path does not exist: " + e.line + " (" + exFile.getFileName() + ":" + e.lineNo + ")");
            else warn("sources: excluded path is not under any --sources root: " + e.line + " (" + exFile.getFileName() + ":" + e.lineNo + ")");
        }
        if (usedRoots == 0) warn("sources: none of the --sources roots exists");
        log("sources: copied " + copies.size() + " files from " + usedRoots + " root(s) to " + out + ", excluded " + excluded
            + " (" + excludes.size() + " exclude entries, " + notFound + " matching nothing)"
            + (dup > 0 ? ", " + dup + " duplicates ignored" : "") + " (" + ms(t0) + ")");
    }

    // ==========================================================================================
    // framework resources (public names of framework-res.apk, from `aapt dump resources`)

    static final class Framework {
        final Set<String> pub = new HashSet<>();   // "attr/theme", "style/Theme.Holo", ...
        boolean has(String type, String name) { return pub.contains(type + "/" + name); }
        boolean hasAttr(String name) { return pub.contains("attr/" + name); }
    }

    static final Pattern SPEC_LINE = Pattern.compile("^\\s*spec resource 0x[0-9a-fA-F]+ android:([^/\\s]+)/([^:\\s]+): flags=0x([0-9a-fA-F]+)");

    static Process startAapt(List<String> cmd) {
        try {
            return new ProcessBuilder(cmd).redirectErrorStream(true).start();
        } catch (IOException e) {
            throw new Fail("cannot run " + cmd.get(0) + " (" + e.getMessage() + "): apt-get install aapt android-framework-res");
        }
    }

    static Framework loadFramework(String aapt, Path apk) throws Exception {
        if (!Files.isRegularFile(apk)) throw new Fail("--framework: not found: " + apk + " (apt-get install android-framework-res)");
        Process pr = startAapt(List.of(aapt, "dump", "resources", apk.toString()));
        Framework fw = new Framework();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream(), StandardCharsets.UTF_8))) {
            String l;
            while ((l = r.readLine()) != null) {
                if (!l.contains("spec resource")) continue;
                Matcher m = SPEC_LINE.matcher(l);
                if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) fw.pub.add(m.group(1) + "/" + m.group(2));
            }
        }
        int rc = pr.waitFor();
        if (rc != 0 || fw.pub.size() < 1000)
            throw new Fail("could not read the public resources of " + apk + " with '" + aapt + " dump resources' (exit " + rc + ", " + fw.pub.size() + " found)");
        return fw;
    }

    // ==========================================================================================
    // AARs

    static final class Aar {
        final String name;          // file name without .aar: <groupId>.<artifactId>
        final Path file;
        final boolean test, legacy;
        String pkg;
        String rtxt;
        final Map<String, byte[]> classes = new LinkedHashMap<>();     // path in target/classes -> bytes
        final Map<String, List<String>> services = new LinkedHashMap<>();
        final TreeMap<String, byte[]> res = new TreeMap<>();           // path below res/
        final TreeMap<String, byte[]> assets = new TreeMap<>();        // path below assets/
        Aar(Path f, boolean test) {
            this.file = f;
            String n = f.getFileName().toString();
            this.name = n.substring(0, n.length() - 4);
            this.test = test;
            this.legacy = name.startsWith("com.android.support.") || name.startsWith("android.arch.");
        }
    }

    static final Pattern MANIFEST_PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.DOTALL);

    static void readAar(Aar a) throws IOException {
        List<byte[]> libJars = new ArrayList<>();
        byte[] classesJar = null;
        try (ZipFile z = new ZipFile(a.file.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                if (e.isDirectory()) continue;
                String n = e.getName();
                boolean want = n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")) || n.equals("R.txt")
                    || n.equals("AndroidManifest.xml") || n.startsWith("res/") || n.startsWith("assets/");
                if (!want) continue;
                byte[] b;
                try (InputStream is = z.getInputStream(e)) { b = is.readAllBytes(); }
                if (n.equals("classes.jar")) classesJar = b;
                else if (n.startsWith("libs/")) libJars.add(b);
                else if (n.equals("R.txt")) a.rtxt = str(b);
                else if (n.equals("AndroidManifest.xml")) {
                    Matcher m = MANIFEST_PACKAGE.matcher(str(b));
                    if (m.find()) a.pkg = m.group(1).trim();
                } else if (n.startsWith("res/")) {
                    String rel = n.substring(4);
                    if (rel.indexOf('/') > 0 && !rel.endsWith("/")) a.res.put(rel, b);
                } else {
                    String rel = n.substring(7);
                    if (!rel.isEmpty()) a.assets.put(rel, b);
                }
            }
        } catch (ZipException ze) {
            throw new Fail("cannot read AAR " + a.file + ": " + ze.getMessage());
        }
        for (byte[] j : libJars) readJar(j, a);
        if (classesJar != null) readJar(classesJar, a);   // classes.jar wins over libs/*.jar
    }

    static void readJar(byte[] jar, Aar a) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(jar))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                if (e.isDirectory()) continue;
                String n = e.getName();
                String up = n.toUpperCase(Locale.ROOT);
                if (up.equals("META-INF/MANIFEST.MF") || up.equals("MODULE-INFO.CLASS") || up.startsWith("META-INF/VERSIONS/")
                    || (up.startsWith("META-INF/") && (up.endsWith(".SF") || up.endsWith(".RSA") || up.endsWith(".DSA") || up.endsWith(".EC"))))
                    continue;
                if (n.contains("..") || n.startsWith("/")) continue;
                byte[] b = zin.readAllBytes();
                if (n.startsWith("META-INF/services/") && n.length() > 18) {
                    List<String> l = a.services.computeIfAbsent(n, x -> new ArrayList<>());
                    for (String s : str(b).split("\\R")) if (!s.isBlank()) l.add(s.trim());
                } else {
                    a.classes.put(n, b);
                }
            }
        }
    }

    static List<Aar> listAars(Path dir, boolean test) throws IOException {
        List<Aar> out = new ArrayList<>();
        if (dir == null) return out;
        if (!Files.isDirectory(dir)) {
            log((test ? "--test-aars" : "--aars") + " directory " + dir + " does not exist: no " + (test ? "test " : "") + "AARs");
            return out;
        }
        try (Stream<Path> st = Files.list(dir)) {
            for (Path p : st.filter(p -> p.getFileName().toString().endsWith(".aar")).sorted().collect(Collectors.toList()))
                out.add(new Aar(p, test));
        }
        return out;
    }

    // ==========================================================================================
    // resources

    static final class ResSet {
        final String name;      // _app or the AAR name
        final Aar aar;          // null for the app
        final List<ResFile> files = new ArrayList<>();
        final Map<String, String> macros = new HashMap<>();
        ResSet(String name, Aar aar) { this.name = name; this.aar = aar; }
    }

    static final class ResFile {
        final ResSet set;
        final String dir, file, type;
        final boolean values;
        byte[] raw;
        Path src;               // app files are copied from disk
        Document doc;
        boolean changed;
        boolean navigation;     // came from a navigation dir
        final List<ResFile> extra = new ArrayList<>();   // inline <aapt:attr> resources pulled out of this file
        int inlineCounter;
        ResFile(ResSet set, String dir, String file) {
            this.set = set; this.file = file;
            int dash = dir.indexOf('-');
            String t = dash < 0 ? dir : dir.substring(0, dash);
            if (t.equals("navigation")) {      // aapt v1 has no navigation type: the graphs become xml resources
                t = "xml";
                dir = "xml" + (dash < 0 ? "" : dir.substring(dash));
                navigation = true;
            }
            this.dir = dir;
            this.type = t;
            this.values = type.equals("values");
        }
        boolean isXml() { return file.endsWith(".xml") && !type.equals("raw"); }
        String where() { return set.name + "/" + dir + "/" + file; }
    }

    static final Pattern API_QUALIFIER = Pattern.compile("^v(\\d+)$");

    /** The -vN qualifier of a res dir name, or 0. */
    static int apiOf(String dir) {
        String[] parts = dir.split("-");
        for (int i = 1; i < parts.length; i++) {
            Matcher m = API_QUALIFIER.matcher(parts[i]);
            if (m.matches()) return Integer.parseInt(m.group(1));
        }
        return 0;
    }

    static final ThreadLocal<DocumentBuilder> BUILDER = ThreadLocal.withInitial(() -> {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setExpandEntityReferences(true);
            f.setCoalescing(false);
            f.setFeature("http://xml.org/sax/features/external-general-entities", false);
            f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            try { f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); } catch (Exception ignored) { }
            DocumentBuilder b = f.newDocumentBuilder();
            b.setErrorHandler(null);
            return b;
        } catch (ParserConfigurationException e) {
            throw new RuntimeException(e);
        }
    });

    static Document parseXml(byte[] b) throws Exception {
        DocumentBuilder db = BUILDER.get();
        db.reset();
        db.setErrorHandler(new org.xml.sax.helpers.DefaultHandler() {
            @Override public void warning(org.xml.sax.SAXParseException e) { }
            @Override public void error(org.xml.sax.SAXParseException e) { }
            @Override public void fatalError(org.xml.sax.SAXParseException e) throws org.xml.sax.SAXException { throw e; }
        });
        return db.parse(new InputSource(new ByteArrayInputStream(b)));
    }

    static List<Element> childElements(Node n) {
        List<Element> l = new ArrayList<>();
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) if (c.getNodeType() == Node.ELEMENT_NODE) l.add((Element) c);
        return l;
    }

    static boolean hasChildElements(Node n) {
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) if (c.getNodeType() == Node.ELEMENT_NODE) return true;
        return false;
    }

    static void removeChildren(Node n) {
        while (n.getFirstChild() != null) n.removeChild(n.getFirstChild());
    }

    static String tagOf(Element e) { return e.getLocalName() != null ? e.getLocalName() : e.getTagName(); }

    // ---- XML writer (small and predictable: keeps every namespace declaration as an attribute) ----

    static byte[] serialize(Document d) {
        StringBuilder sb = new StringBuilder(4096);
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
        writeNode(d.getDocumentElement(), sb);
        sb.append('\n');
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    static void writeNode(Node n, StringBuilder sb) {
        switch (n.getNodeType()) {
            case Node.ELEMENT_NODE: {
                String name = n.getNodeName();
                sb.append('<').append(name);
                NamedNodeMap at = n.getAttributes();
                for (int i = 0; i < at.getLength(); i++) {
                    Attr a = (Attr) at.item(i);
                    sb.append(' ').append(a.getName()).append("=\"");
                    escape(a.getValue(), sb, true);
                    sb.append('"');
                }
                Node c = n.getFirstChild();
                if (c == null) { sb.append("/>"); return; }
                sb.append('>');
                for (; c != null; c = c.getNextSibling()) writeNode(c, sb);
                sb.append("</").append(name).append('>');
                return;
            }
            case Node.TEXT_NODE:
                escape(n.getNodeValue(), sb, false);
                return;
            case Node.CDATA_SECTION_NODE:
                sb.append("<![CDATA[").append(n.getNodeValue().replace("]]>", "]]]]><![CDATA[>")).append("]]>");
                return;
            case Node.ENTITY_REFERENCE_NODE:
                for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) writeNode(c, sb);
                return;
            default:
                // comments and processing instructions are dropped
        }
    }

    static void escape(String s, StringBuilder sb, boolean attr) {
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append(attr ? "&quot;" : "\""); break;
                case '\r': sb.append("&#13;"); break;
                case '\n': sb.append(attr ? "&#10;" : "\n"); break;
                case '\t': sb.append(attr ? "&#9;" : "\t"); break;
                default: sb.append(ch);
            }
        }
    }

    // ---- the rewrite for aapt v1 / framework API level ----

    /**
     * Makes modern (aapt2-era) resources acceptable to aapt v1 with framework-res API 29. Every change is counted and
     * printed as "adapted for aapt/API 29: {...}".
     * <ul>
     * <li>dirs with a -vN qualifier, N > 29, are dropped (values-v31 uses @android:color/system_*);</li>
     * <li>&lt;macro&gt; (aapt2 only): @macro/ references expanded, the macros removed;</li>
     * <li>&lt;id name="x"/&gt; becomes &lt;item type="id" name="x"/&gt;;</li>
     * <li>&lt;dimen&gt;30%&lt;/dimen&gt; becomes a fraction item, &lt;dimen&gt;4&lt;/dimen&gt; (no unit) a float item;</li>
     * <li>&lt;aapt:attr&gt; inline resources move to their own file &lt;file&gt;__inline_N.xml, referenced as @type/...;</li>
     * <li>an attr defined twice (also across libraries, in overlay order): the first definition wins, later ones become
     *     references (or are removed at top level); an attr listed twice in one styleable is dropped;</li>
     * <li>android:X attrs in styleables lose format and values; those unknown to API 29 (android:lStar) become local
     *     attrs android_X, so that R.styleable.Foo_android_X still exists;</li>
     * <li>android:X attributes and style items unknown to API 29 are dropped, and so are attributes, style items and
     *     values that refer to @android:/?android: resources API 29 does not have;</li>
     * <li>@id/x becomes @+id/x outside values/ (aapt v1 wants ids declared before use);</li>
     * <li>strings with several non-positional format arguments ("%s of %s", an error for aapt v1) are numbered;</li>
     * <li>aapt2-only tags (&lt;overlayable&gt;, &lt;public&gt;, &lt;staging-public-group&gt;, ...) are removed;</li>
     * <li>navigation/ becomes xml/ and @navigation/ becomes @xml/.</li>
     * </ul>
     */
    static final class ResRewriter {
        final Framework fw;
        final int maxApi;
        final Stats st = new Stats();
        final Map<String, String> globalMacros = new HashMap<>();

        ResRewriter(Framework fw, int maxApi) { this.fw = fw; this.maxApi = maxApi; }

        static final Pattern ANDROID_REF = Pattern.compile("^[@?]\\+?android:(?:([A-Za-z_]+)/)?([^\\s/]+)$");

        /** True for @android:type/name, ?android:attr/name and ?android:name that framework API maxApi does not have. */
        boolean unknownAndroidRef(String v) {
            if (v == null) return false;
            v = v.trim();
            if (!v.startsWith("@android:") && !v.startsWith("?android:")) return false;
            Matcher m = ANDROID_REF.matcher(v);
            if (!m.matches()) return false;
            String type = m.group(1);
            if (type == null) { if (v.charAt(0) != '?') return false; type = "attr"; }
            return !fw.has(type, m.group(2));
        }

        String expandMacro(ResSet set, String v, int depth) {
            if (v == null || depth > 20) return v;
            String t = v.trim();
            if (!t.startsWith("@macro/")) return v;
            String name = t.substring(7);
            String r = set.macros.get(name);
            if (r == null) r = globalMacros.get(name);
            if (r == null) { st.add("@macro reference without macro (left as is)"); return v; }
            return expandMacro(set, r, depth + 1);
        }

        /** Pass 1 (sequential, overlay order): collect and remove the <macro>s. */
        void collectMacros(List<ResSet> sets) {
            for (ResSet s : sets) {
                for (ResFile f : s.files) {
                    if (!f.values || f.doc == null) continue;
                    for (Element e : childElements(f.doc.getDocumentElement())) {
                        if (!tagOf(e).equals("macro")) continue;
                        String name = e.getAttribute("name");
                        String val = e.getTextContent().trim();
                        s.macros.putIfAbsent(name, val);
                        globalMacros.putIfAbsent(name, val);
                        e.getParentNode().removeChild(e);
                        f.changed = true;
                        st.add("<macro> expanded and removed");
                    }
                }
            }
        }

        /**
         * Pass 2 (sequential, overlay order): attrs. The first definition of an attr wins, later ones become plain
         * references; android: attrs in styleables lose their format, unknown ones become local android_X attrs;
         * an attr listed twice in a styleable is dropped.
         */
        void dedupeAttrs(List<ResSet> sets) {
            Set<String> defined = new HashSet<>();
            for (ResSet s : sets) {
                List<ResFile> vals = s.files.stream().filter(f -> f.values && f.doc != null)
                    .sorted(Comparator.comparing((ResFile f) -> !f.dir.equals("values")).thenComparing(f -> f.dir).thenComparing(f -> f.file))
                    .collect(Collectors.toList());
                for (ResFile f : vals) {
                    for (Element e : childElements(f.doc.getDocumentElement())) {
                        String tag = tagOf(e);
                        if (tag.equals("attr")) {
                            String name = e.getAttribute("name");
                            if (name.startsWith("android:")) {
                                if (!fw.hasAttr(name.substring(8))) { remove(e, f); st.add("top-level android: attr unknown to API " + maxApi + " removed"); }
                                continue;
                            }
                            boolean def = e.hasAttribute("format") || hasChildElements(e);
                            if (defined.contains(name)) { remove(e, f); st.add("attr defined again: later definition removed"); }
                            else if (def) defined.add(name);
                        } else if (tag.equals("declare-styleable")) {
                            Set<String> seen = new HashSet<>();
                            for (Element a : childElements(e)) {
                                if (!tagOf(a).equals("attr")) continue;
                                String name = a.getAttribute("name");
                                if (name.startsWith("android:")) {
                                    String local = name.substring(8);
                                    if (!fw.hasAttr(local)) {
                                        name = "android_" + local;
                                        a.setAttribute("name", name);
                                        if (!a.hasAttribute("format") && !hasChildElements(a)) a.setAttribute("format", formatFor(local));
                                        f.changed = true;
                                        st.add("styleable android: attr unknown to API " + maxApi + " -> local android_X");
                                    } else if (a.hasAttribute("format") || a.hasChildNodes()) {
                                        a.removeAttribute("format");
                                        removeChildren(a);
                                        f.changed = true;
                                        st.add("styleable android: attr format/values stripped");
                                    }
                                }
                                if (!seen.add(name)) { remove(a, f); st.add("attr listed twice in one styleable dropped"); continue; }
                                if (name.startsWith("android:")) continue;
                                boolean def = a.hasAttribute("format") || hasChildElements(a);
                                if (!def) continue;
                                if (defined.contains(name)) {
                                    a.removeAttribute("format");
                                    removeChildren(a);
                                    f.changed = true;
                                    st.add("attr defined again: later definition -> reference");
                                } else {
                                    defined.add(name);
                                }
                            }
                        }
                    }
                }
            }
        }

        String formatFor(String androidAttr) {
            switch (androidAttr) {
                case "lStar": return "float";
                default: return "reference|string|integer|boolean|color|float|dimension|fraction";
            }
        }

        void remove(Node n, ResFile f) {
            n.getParentNode().removeChild(n);
            f.changed = true;
        }

        /** Pass 3 (parallel): everything that only needs the file itself. */
        void rewriteFile(ResFile f) {
            if (f.doc == null) return;
            if (f.values) rewriteValues(f);
            else rewriteXml(f, f.doc.getDocumentElement(), f);
        }

        static final Pattern PLAIN_NUMBER = Pattern.compile("^[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?$");

        static final Set<String> AAPT2_ONLY = Set.of("overlayable", "public", "public-group", "staging-public-group",
            "staging-public-group-final", "java-symbol", "symbol", "macro");

        void rewriteValues(ResFile f) {
            Element root = f.doc.getDocumentElement();
            expandMacrosInText(f, root);
            for (Element e : childElements(root)) {
                String tag = tagOf(e);
                // the app's own <public> ids stay: numbers written in the code for resource ids keep their values
                if (tag.equals("public") && f.set.aar == null) continue;
                if (AAPT2_ONLY.contains(tag)) { remove(e, f); st.add("<" + tag + "> removed"); continue; }
                switch (tag) {
                    case "id": {
                        Element item = (Element) f.doc.renameNode(e, null, "item");
                        item.setAttribute("type", "id");
                        removeChildren(item);
                        f.changed = true;
                        st.add("<id> -> <item type=\"id\">");
                        break;
                    }
                    case "dimen": {
                        String v = e.getTextContent().trim();
                        if (v.endsWith("%") || v.endsWith("%p")) {
                            Element item = (Element) f.doc.renameNode(e, null, "item");
                            item.setAttribute("type", "dimen");
                            item.setAttribute("format", "fraction");
                            f.changed = true;
                            st.add("<dimen>N%</dimen> -> <item type=\"dimen\" format=\"fraction\">");
                        } else if (PLAIN_NUMBER.matcher(v).matches()) {
                            Element item = (Element) f.doc.renameNode(e, null, "item");
                            item.setAttribute("type", "dimen");
                            item.setAttribute("format", "float");
                            f.changed = true;
                            st.add("<dimen>N</dimen> without unit -> <item type=\"dimen\" format=\"float\">");
                        } else if (unknownAndroidRef(v)) {
                            remove(e, f); st.add("resource referring to @android unknown to API " + maxApi + " dropped");
                        }
                        break;
                    }
                    case "style": {
                        String parent = e.getAttribute("parent").trim();
                        if (!parent.isEmpty()) {
                            String pn = parent.startsWith("@android:style/") ? parent.substring(15) : parent.startsWith("android:") ? parent.substring(8) : null;
                            if (pn != null && !fw.has("style", pn))
                                warn(f.where() + ": style " + e.getAttribute("name") + " has parent " + parent + ", unknown to API " + maxApi);
                        }
                        for (Element item : childElements(e)) {
                            String n = item.getAttribute("name");
                            if (n.startsWith("android:") && !fw.hasAttr(n.substring(8))) {
                                remove(item, f); st.add("style item android:X unknown to API " + maxApi + " dropped");
                            } else if (unknownAndroidRef(item.getTextContent())) {
                                remove(item, f); st.add("style item referring to @android unknown to API " + maxApi + " dropped");
                            }
                        }
                        break;
                    }
                    case "attr": case "declare-styleable": case "eat-comment": case "skip":
                        break;
                    default: {
                        List<Element> items = childElements(e);
                        boolean isArray = tag.endsWith("array") || tag.equals("plurals");
                        if (isArray) {
                            boolean formatted = !"false".equals(e.getAttribute("formatted"));
                            for (Element item : items) {
                                if (unknownAndroidRef(item.getTextContent())) { remove(item, f); st.add("array item referring to @android unknown to API " + maxApi + " dropped"); }
                                else if (formatted && tagOf(item).equals("item")) fixFormat(f, item, false);
                            }
                        } else if (items.isEmpty() && unknownAndroidRef(e.getTextContent())) {
                            remove(e, f); st.add("resource referring to @android unknown to API " + maxApi + " dropped");
                        } else if (tag.equals("string") || (tag.equals("item") && e.getAttribute("type").equals("string"))) {
                            if (!"false".equals(e.getAttribute("formatted"))) fixFormat(f, e, true);
                        }
                    }
                }
            }
        }

        /**
         * aapt v1 refuses a string with several format arguments when one of them is not positional ("%s of %s");
         * aapt2 only warns. They are numbered ("%1$s of %2$s"), which is what String.format does with them anyway.
         */
        void fixFormat(ResFile f, Element e, boolean canUnformat) {
            if (!badFormat(e.getTextContent())) return;
            int[] idx = {0, 0};   // last ordinary index, last used index
            numberFormatArgs(e, idx);
            f.changed = true;
            if (!badFormat(e.getTextContent())) { st.add("string with non-positional format args -> %1$s %2$s ..."); return; }
            if (canUnformat) { e.setAttribute("formatted", "false"); st.add("string with non-positional format args -> formatted=\"false\""); }
            else warn(f.where() + ": " + e.getTextContent().trim() + ": aapt v1 will refuse its non-positional format arguments");
        }

        static final Pattern FORMAT_SPEC = Pattern.compile("%(\\d+\\$)?([-#+ 0,(<]*)(\\d+)?(\\.\\d+)?([tT]?[a-zA-Z%])");

        static void numberFormatArgs(Node n, int[] idx) {
            for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
                if (c.getNodeType() == Node.ELEMENT_NODE) { numberFormatArgs(c, idx); continue; }
                if (c.getNodeType() != Node.TEXT_NODE && c.getNodeType() != Node.CDATA_SECTION_NODE) continue;
                String v = c.getNodeValue();
                if (v.indexOf('%') < 0) continue;
                Matcher m = FORMAT_SPEC.matcher(v);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String conv = m.group(5), flags = m.group(2);
                    String rep = m.group();
                    if (conv.equals("%") || conv.equals("n")) {
                        // literal percent or line separator: no argument
                    } else if (m.group(1) != null) {
                        idx[1] = Integer.parseInt(m.group(1).substring(0, m.group(1).length() - 1));
                    } else {
                        int i;
                        if (flags.contains("<")) i = Math.max(idx[1], 1);
                        else i = ++idx[0];
                        idx[1] = i;
                        rep = "%" + i + "$" + flags.replace("<", "") + (m.group(3) == null ? "" : m.group(3)) + (m.group(4) == null ? "" : m.group(4)) + conv;
                    }
                    m.appendReplacement(sb, Matcher.quoteReplacement(rep));
                }
                m.appendTail(sb);
                c.setNodeValue(sb.toString());
            }
        }

        /** aapt v1's hasSubstitutionErrors(): more than one argument and at least one of them not positional. */
        static boolean badFormat(String s) {
            int n = s.length(), p = 0, args = 0;
            boolean nonPositional = false;
            while (p < n) {
                if (s.charAt(p) == '%' && p + 1 < n) {
                    p++;
                    if (s.charAt(p) == '%') { p++; continue; }
                    args++;
                    char c = s.charAt(p);
                    if (c >= '0' && c <= '9') {
                        do { p++; } while (p < n && s.charAt(p) >= '0' && s.charAt(p) <= '9');
                        if (p >= n || s.charAt(p) != '$') nonPositional = true;
                    } else if (c == '<') {
                        nonPositional = true;
                        p++;
                        if (p < n && s.charAt(p) == '$') p++;
                    } else {
                        nonPositional = true;
                    }
                    while (p < n && ("-#+ ,(".indexOf(s.charAt(p)) >= 0 || (s.charAt(p) >= '0' && s.charAt(p) <= '9'))) p++;
                    if (p < n && "DKMWZkmwyz".indexOf(s.charAt(p)) >= 0) return false;   // a Time.format() string
                }
                p++;
            }
            return args > 1 && nonPositional;
        }

        void expandMacrosInText(ResFile f, Node n) {
            for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
                if (c.getNodeType() == Node.TEXT_NODE) {
                    String v = c.getNodeValue();
                    if (v.trim().startsWith("@macro/")) {
                        c.setNodeValue(v = expandMacro(f.set, v, 0));
                        f.changed = true;
                        st.add("@macro/ reference expanded");
                    }
                    if (v.trim().startsWith("@navigation/")) {
                        c.setNodeValue(v.replace("@navigation/", "@xml/"));
                        f.changed = true;
                        st.add("@navigation/ -> @xml/");
                    }
                } else if (c.getNodeType() == Node.ELEMENT_NODE) {
                    expandMacrosInText(f, c);
                }
            }
        }

        /** Non-values XML (layouts, drawables, colors, menus, xml/, ...). owner names the files pulled out of inline resources. */
        void rewriteXml(ResFile f, Element e, ResFile owner) {
            NamedNodeMap at = e.getAttributes();
            List<Attr> attrs = new ArrayList<>();
            for (int i = 0; i < at.getLength(); i++) attrs.add((Attr) at.item(i));
            for (Attr a : attrs) {
                if (XMLNS_NS.equals(a.getNamespaceURI())) continue;
                String v = a.getValue();
                if (v.trim().startsWith("@macro/")) {
                    v = expandMacro(f.set, v, 0).trim();
                    a.setValue(v);
                    f.changed = true;
                    st.add("@macro/ reference expanded");
                }
                if (ANDROID_NS.equals(a.getNamespaceURI()) && !fw.hasAttr(a.getLocalName())) {
                    e.removeAttributeNode(a);
                    f.changed = true;
                    st.add("android:X attribute unknown to API " + maxApi + " dropped");
                    continue;
                }
                if (unknownAndroidRef(v)) {
                    e.removeAttributeNode(a);
                    f.changed = true;
                    st.add("attribute referring to @android unknown to API " + maxApi + " dropped");
                    continue;
                }
                if (v.startsWith("@id/")) {
                    a.setValue("@+id/" + v.substring(4));
                    f.changed = true;
                    st.add("@id/ -> @+id/");
                } else if (v.startsWith("@navigation/")) {
                    a.setValue("@xml/" + v.substring(12));
                    f.changed = true;
                    st.add("@navigation/ -> @xml/");
                }
            }
            for (Element c : childElements(e)) {
                if (AAPT_NS.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName())) extractInline(f, e, c, owner);
                else rewriteXml(f, c, owner);
            }
        }

        void extractInline(ResFile f, Element parent, Element aaptAttr, ResFile owner) {
            String attrName = aaptAttr.getAttribute("name");
            List<Element> kids = childElements(aaptAttr);
            parent.removeChild(aaptAttr);
            f.changed = true;
            if (kids.isEmpty() || attrName.isEmpty()) { st.add("empty <aapt:attr> removed"); return; }
            String base = owner.file.substring(0, owner.file.length() - 4);
            String name;
            synchronized (owner) { name = base + "__inline_" + owner.inlineCounter++; }
            Document nd = BUILDER.get().newDocument();
            Element root = (Element) nd.importNode(kids.get(0), true);
            nd.appendChild(root);
            Map<String, String> ns = new LinkedHashMap<>();
            collectNamespaces(root, ns);
            for (Map.Entry<String, String> m : ns.entrySet()) {
                String q = m.getKey().isEmpty() ? "xmlns" : "xmlns:" + m.getKey();
                if (!root.hasAttribute(q)) root.setAttributeNS(XMLNS_NS, q, m.getValue());
            }
            ResFile nf = new ResFile(f.set, f.dir, name + ".xml");
            nf.doc = nd;
            nf.changed = true;
            rewriteXml(nf, root, owner);
            synchronized (owner) { owner.extra.add(nf); owner.extra.addAll(nf.extra); nf.extra.clear(); }
            int colon = attrName.indexOf(':');
            String prefix = colon > 0 ? attrName.substring(0, colon) : null;
            String uri = prefix == null ? null : parent.lookupNamespaceURI(prefix);
            if (uri == null && "android".equals(prefix)) uri = ANDROID_NS;
            String local = colon > 0 ? attrName.substring(colon + 1) : attrName;
            if (ANDROID_NS.equals(uri) && !fw.hasAttr(local)) { st.add("<aapt:attr> for android:X unknown to API " + maxApi + " dropped"); return; }
            if (uri != null && prefix != null) {
                if (parent.lookupPrefix(uri) == null && parent.getOwnerDocument().getDocumentElement().getAttributeNode("xmlns:" + prefix) == null)
                    parent.getOwnerDocument().getDocumentElement().setAttributeNS(XMLNS_NS, "xmlns:" + prefix, uri);
                parent.setAttributeNS(uri, attrName, "@" + f.type + "/" + name);
            } else {
                parent.setAttribute(attrName, "@" + f.type + "/" + name);
            }
            st.add("<aapt:attr> inline resource -> own file");
        }

        static void collectNamespaces(Element e, Map<String, String> ns) {
            if (e.getNamespaceURI() != null) ns.putIfAbsent(e.getPrefix() == null ? "" : e.getPrefix(), e.getNamespaceURI());
            NamedNodeMap at = e.getAttributes();
            for (int i = 0; i < at.getLength(); i++) {
                Node a = at.item(i);
                if (a.getNamespaceURI() != null && !XMLNS_NS.equals(a.getNamespaceURI()) && a.getPrefix() != null)
                    ns.putIfAbsent(a.getPrefix(), a.getNamespaceURI());
            }
            for (Element c : childElements(e)) collectNamespaces(c, ns);
        }
    }

    // ==========================================================================================
    // R.txt

    static final class Sym {
        final boolean array; final String type, name, value;
        Sym(boolean array, String type, String name, String value) { this.array = array; this.type = type; this.name = name; this.value = value; }
        int arrayLength() {
            String v = value.replace("{", "").replace("}", "").trim();
            return v.isEmpty() ? 0 : v.split(",").length;
        }
    }

    static List<Sym> parseRtxt(String text) {
        List<Sym> out = new ArrayList<>();
        if (text == null) return out;
        for (String line : text.split("\\R")) {
            line = line.trim();
            if (line.isEmpty()) continue;
            String[] p = line.split("\\s+", 4);
            if (p.length < 4) continue;
            out.add(new Sym(p[0].equals("int[]"), p[1], p[2], p[3].trim()));
        }
        return out;
    }

    static final Set<String> JAVA_KEYWORDS = Set.of("abstract", "assert", "boolean", "break", "byte", "case", "catch", "char",
        "class", "const", "continue", "default", "do", "double", "else", "enum", "extends", "final", "finally", "float", "for",
        "goto", "if", "implements", "import", "instanceof", "int", "interface", "long", "native", "new", "package", "private",
        "protected", "public", "return", "short", "static", "strictfp", "super", "switch", "synchronized", "this", "throw",
        "throws", "transient", "try", "void", "volatile", "while", "true", "false", "null", "_");

    // ==========================================================================================
    // prepare

    static final class Prepare {
        final Opts o;
        Prepare(Opts o) { this.o = o; }

        static final Set<String> OPTIONS = Set.of("unshade", "aars", "test-aars", "work", "classes", "manifest", "res", "assets",
            "gen", "apk", "test-config", "framework", "extra-packages", "sources", "exclude", "sources-out", "root", "aapt", "max-api");

        void run() throws Exception {
            o.check(OPTIONS);
            long t0 = System.nanoTime();
            Path work = o.req("work"), classesDir = o.req("classes"), manifest = o.req("manifest"), gen = o.req("gen"),
                apk = o.req("apk"), testConfig = o.req("test-config"), framework = o.req("framework");
            Path resDir = o.path("res"), assetsDir = o.path("assets");
            String aapt = o.get("aapt") != null ? o.get("aapt") : "aapt";
            int maxApi = o.get("max-api") != null ? Integer.parseInt(o.get("max-api")) : 29;
            List<String> extraPackages = new ArrayList<>();
            for (String v : o.all("extra-packages")) if (!v.startsWith("${"))
                for (String s : v.split("[:,;\\s]+")) if (!s.isBlank()) extraPackages.add(s.trim());
            if (!Files.isRegularFile(manifest)) throw new Fail("--manifest: not found: " + manifest);
            protect(manifest);
            protect(resDir);
            protect(assetsDir);
            if (o.get("sources") != null) for (String s : o.get("sources").split("[:,]")) if (!s.isBlank()) protect(abs(s.trim()));

            // framework public resources, read in the background
            Future<Framework> fwF = POOL.submit(() -> loadFramework(aapt, framework));

            // 1. unshade
            for (String u : o.all("unshade")) {
                String[] p = u.split(",");
                if (p.length != 2 || p[0].isBlank() || p[1].isBlank()) throw new Fail("--unshade wants IN.jar,OUT.jar, got: " + u);
                unshade(abs(p[0].trim()), abs(p[1].trim()));
            }

            // 2. sources
            filterSources(o);

            // 3. AARs
            long t = System.nanoTime();
            List<Aar> aars = new ArrayList<>(listAars(o.path("aars"), false));
            Set<String> mainNames = aars.stream().map(a -> a.name).collect(Collectors.toSet());
            for (Aar a : listAars(o.path("test-aars"), true)) if (!mainNames.contains(a.name)) aars.add(a);
            parallel(aars, AndroidTool::readAar);
            // unpack order: legacy first (androidx overwrites them), main before test, by name
            List<Aar> unpackOrder = new ArrayList<>(aars);
            unpackOrder.sort(Comparator.comparing((Aar a) -> !a.legacy).thenComparing(a -> a.test).thenComparing(a -> a.name));
            writeClasses(unpackOrder, classesDir);
            log("AARs: " + aars.stream().filter(a -> !a.test).count() + " main + " + aars.stream().filter(a -> a.test).count()
                + " test, unpacked in " + ms(t));

            Framework fw;
            try { fw = fwF.get(); } catch (ExecutionException e) { throw (e.getCause() instanceof RuntimeException) ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause()); }

            // 4. resources: app first, then the AARs (androidx & co, test ones, legacy last)
            t = System.nanoTime();
            ResRewriter rw = new ResRewriter(fw, maxApi);
            List<ResSet> sets = new ArrayList<>();
            Path resOut = work.resolve("res");
            cleanDir(resOut);
            if (resDir != null && Files.isDirectory(resDir)) sets.add(appResSet(resDir, rw));
            else log("app res dir " + resDir + " does not exist");
            List<Aar> overlayOrder = new ArrayList<>(aars);
            overlayOrder.sort(Comparator.comparing((Aar a) -> a.legacy).thenComparing(a -> a.test).thenComparing(a -> a.name));
            for (Aar a : overlayOrder) {
                if (a.res.isEmpty()) continue;
                ResSet s = new ResSet(a.name, a);
                for (Map.Entry<String, byte[]> e : a.res.entrySet()) {
                    String rel = e.getKey();
                    int slash = rel.indexOf('/');
                    String dir = rel.substring(0, slash), file = rel.substring(slash + 1);
                    if (file.contains("/") || file.startsWith(".")) continue;
                    if (apiOf(dir) > maxApi) { rw.st.add("files in -vN dirs with N > " + maxApi + " dropped"); continue; }
                    ResFile f = new ResFile(s, dir, file);
                    f.raw = e.getValue();
                    s.files.add(f);
                }
                if (!s.files.isEmpty()) sets.add(s);
                else log("AAR " + a.name + ": res/ has nothing for API <= " + maxApi);
            }
            renameLegacyLayouts(sets);
            List<ResFile> all = sets.stream().flatMap(s -> s.files.stream()).collect(Collectors.toList());
            parallel(all, f -> {
                if (!f.isXml()) return;
                byte[] b = f.raw != null ? f.raw : Files.readAllBytes(f.src);
                try {
                    f.doc = parseXml(b);
                    f.raw = b;
                } catch (Exception ex) {
                    warn(f.where() + ": not parseable XML, copied as is (" + ex.getMessage() + ")");
                }
            });
            rw.collectMacros(sets);
            rw.dedupeAttrs(sets);
            parallel(all, rw::rewriteFile);
            List<ResFile> outFiles = new ArrayList<>();
            for (ResFile f : all) { outFiles.add(f); outFiles.addAll(f.extra); }
            createDirs(outFiles.stream().map(f -> resOut.resolve(f.set.name).resolve(f.dir)).collect(Collectors.toSet()));
            parallel(outFiles, f -> {
                Path target = resOut.resolve(f.set.name).resolve(f.dir).resolve(f.file);
                if (f.doc != null && f.changed) Files.write(target, serialize(f.doc));
                else if (f.raw != null) Files.write(target, f.raw);
                else Files.copy(f.src, target, StandardCopyOption.REPLACE_EXISTING);
            });
            log("res: " + sets.size() + " res dirs, " + outFiles.size() + " files -> " + resOut + " (" + ms(t) + ")");
            log("adapted for aapt/API " + maxApi + ": " + rw.st);

            // manifest
            Path outManifest = work.resolve("AndroidManifest.xml");
            String appPackage = rewriteManifest(manifest, outManifest, rw);

            // library assets: merged with the app's (the app wins) only when some AAR has assets
            Path assetsArg = null;
            List<Aar> withAssets = overlayOrder.stream().filter(a -> !a.assets.isEmpty()).collect(Collectors.toList());
            if (!withAssets.isEmpty()) {
                Path merged = work.resolve("assets");
                cleanDir(merged);
                Map<Path, byte[]> files = new LinkedHashMap<>();
                for (Aar a : withAssets) for (Map.Entry<String, byte[]> e : a.assets.entrySet())
                    if (!e.getKey().contains("..") && merged.resolve(e.getKey()).normalize().startsWith(merged)) files.putIfAbsent(merged.resolve(e.getKey()), e.getValue());
                boolean appAssets = assetsDir != null && Files.isDirectory(assetsDir);
                if (appAssets) {
                    try (Stream<Path> st = Files.walk(assetsDir)) {
                        for (Path p : st.filter(Files::isRegularFile).collect(Collectors.toList())) files.put(merged.resolve(assetsDir.relativize(p).toString()), Files.readAllBytes(p));
                    }
                }
                createDirs(files.keySet().stream().map(Path::getParent).collect(Collectors.toSet()));
                parallel(files.entrySet(), e -> Files.write(e.getKey(), e.getValue()));
                log("assets: " + files.size() + " files of " + (appAssets ? "the app and " : "") + withAssets.size() + " AAR(s) ("
                    + withAssets.stream().map(a -> a.name).collect(Collectors.joining(", ")) + ") merged into " + merged + " (the app's win)");
                assetsArg = merged;
            } else if (assetsDir != null && Files.isDirectory(assetsDir)) {
                assetsArg = assetsDir;
            }

            // 5. aapt
            t = System.nanoTime();
            cleanDir(gen);
            Path symbols = work.resolve("symbols");
            cleanDir(symbols);
            Files.createDirectories(apk.toAbsolutePath().getParent());
            List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", outManifest.toString(), "-I", framework.toString()));
            for (ResSet s : sets) { cmd.add("-S"); cmd.add(resOut.resolve(s.name).toString()); }
            if (assetsArg != null) { cmd.add("-A"); cmd.add(assetsArg.toString()); }
            cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", symbols.toString()));
            if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
            log("aapt: " + String.join(" ", cmd));
            Process pr = startAapt(cmd);
            byte[] outB = pr.getInputStream().readAllBytes();
            int rc = pr.waitFor();
            String aaptOut = str(outB);
            Files.write(work.resolve("aapt.log"), outB);
            // "nothing matches overlay file X, for flavor Y" is information (--auto-add-overlay adds the file): counted, not shown
            List<String> lines = aaptOut.lines().filter(l -> !l.isBlank()).collect(Collectors.toList());
            List<String> shown = lines.stream().filter(l -> !l.startsWith("nothing matches overlay file")).collect(Collectors.toList());
            String hidden = lines.size() == shown.size() ? "" : " (+" + (lines.size() - shown.size()) + " 'nothing matches overlay file' notes)";
            if (rc != 0) {
                System.out.println(TAG + "aapt output" + hidden + ":");
                shown.forEach(l -> System.out.println("    " + l));
                throw new Fail("aapt failed (exit " + rc + "), output above; all of it in " + work.resolve("aapt.log"));
            }
            if (!shown.isEmpty()) {
                log("aapt said" + hidden + (shown.size() > 30 ? " (first 30 lines; all in " + work.resolve("aapt.log") + ")" : "") + ":");
                shown.stream().limit(30).forEach(l -> System.out.println("    " + l));
            } else if (!hidden.isEmpty()) {
                log("aapt:" + hidden + ", see " + work.resolve("aapt.log"));
            }
            Path symFile = symbols.resolve("R.txt");
            if (!Files.isRegularFile(symFile)) throw new Fail("aapt wrote no " + symFile);
            Set<String> navNames = new TreeSet<>();
            for (ResFile f : all) if (f.navigation) navNames.add(f.file.substring(0, f.file.lastIndexOf('.') < 0 ? f.file.length() : f.file.lastIndexOf('.')));
            if (!navNames.isEmpty()) {
                List<String> pkgs = new ArrayList<>(extraPackages);
                pkgs.add(0, appPackage);
                aliasNavigation(symFile, gen, pkgs, navNames);
            }
            log("aapt: resources " + apk + ", R.java of " + appPackage + (extraPackages.isEmpty() ? "" : " + " + extraPackages)
                + " in " + gen + " (" + ms(t) + ")");

            // 6. library R classes
            t = System.nanoTime();
            writeLibraryRs(overlayOrder, symFile, gen, work.resolve("missing-symbols.txt"), appPackage, extraPackages);
            log("library R classes written (" + ms(t) + ")");

            // 7. test_config.properties
            Path props = testConfig.resolve("com/android/tools/test_config.properties");
            Files.createDirectories(props.getParent());
            String text = "#generated by build/AndroidTool.java\n"
                + "android_resource_apk=" + propEscape(apk.toAbsolutePath().toString()) + "\n"
                + "android_custom_package=" + propEscape(appPackage) + "\n"
                + "android_merged_manifest=" + propEscape(outManifest.toAbsolutePath().toString()) + "\n";
            Files.writeString(props, text, StandardCharsets.UTF_8);
            log("wrote " + props);
        }

        /**
         * aapt v1 knows no navigation resources, so navigation/ dirs were compiled as xml/. R.navigation.X is added to the
         * R classes aapt wrote (with the id of R.xml.X), and `int navigation X` to the merged R.txt.
         */
        void aliasNavigation(Path symFile, Path gen, List<String> pkgs, Set<String> navNames) throws IOException {
            List<String> lines = Files.readAllLines(symFile, StandardCharsets.UTF_8);
            Map<String, String> ids = new TreeMap<>();
            for (Sym sy : parseRtxt(String.join("\n", lines)))
                if (!sy.array && sy.type.equals("xml") && navNames.contains(sy.name)) ids.put(sy.name, sy.value);
            if (ids.isEmpty()) return;
            List<String> add = new ArrayList<>();
            for (Map.Entry<String, String> e : ids.entrySet()) add.add("int navigation " + e.getKey() + " " + e.getValue());
            lines.addAll(add);
            Files.write(symFile, lines, StandardCharsets.UTF_8);
            StringBuilder cls = new StringBuilder("    /** navigation graphs: compiled as xml resources by aapt v1 (added by build/AndroidTool.java) */\n"
                + "    public static final class navigation {\n");
            for (Map.Entry<String, String> e : ids.entrySet())
                cls.append("        public static final int ").append(e.getKey()).append("=").append(e.getValue()).append(";\n");
            cls.append("    }\n");
            for (String pkg : pkgs) {
                Path r = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
                if (!Files.isRegularFile(r)) continue;
                String src = Files.readString(r, StandardCharsets.UTF_8);
                int end = src.lastIndexOf('}');
                if (end < 0 || src.contains("class navigation ")) continue;
                Files.writeString(r, src.substring(0, end) + cls + src.substring(end), StandardCharsets.UTF_8);
            }
            log("navigation: " + ids.size() + " graph(s) compiled as xml/, R.navigation added to " + pkgs);
        }

        ResSet appResSet(Path resDir, ResRewriter rw) throws IOException {
            ResSet s = new ResSet("_app", null);
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(resDir)) {
                List<Path> dirs = new ArrayList<>();
                for (Path d : ds) if (Files.isDirectory(d) && !d.getFileName().toString().startsWith(".")) dirs.add(d);
                Collections.sort(dirs);
                for (Path d : dirs) {
                    String dir = d.getFileName().toString();
                    List<Path> files;
                    try (Stream<Path> st = Files.list(d)) {
                        files = st.filter(Files::isRegularFile).filter(p -> !p.getFileName().toString().startsWith(".")).sorted().collect(Collectors.toList());
                    }
                    if (apiOf(dir) > rw.maxApi) {
                        if (!files.isEmpty()) {
                            rw.st.add("files in -vN dirs with N > " + rw.maxApi + " dropped", files.size());
                            log("app res: " + dir + "/ dropped (" + files.size() + " files): framework-res is API " + rw.maxApi);
                        }
                        continue;
                    }
                    for (Path p : files) {
                        ResFile f = new ResFile(s, dir, p.getFileName().toString());
                        f.src = p;
                        s.files.add(f);
                    }
                }
            }
            return s;
        }

        String rewriteManifest(Path in, Path out, ResRewriter rw) throws Exception {
            Document d;
            try { d = parseXml(Files.readAllBytes(in)); }
            catch (Exception e) { throw new Fail("cannot parse " + in + ": " + e.getMessage()); }
            Element root = d.getDocumentElement();
            String pkg = root.getAttribute("package").trim();
            if (pkg.isEmpty()) throw new Fail(in + " has no package=\"...\" attribute");
            Stats st = new Stats();
            rewriteManifestElement(root, rw, st, pkg);
            Files.createDirectories(out.getParent());
            Files.write(out, serialize(d));
            log("manifest " + in + " -> " + out + " (package " + pkg + ")" + (st.m.isEmpty() ? "" : ": " + st));
            return pkg;
        }

        void rewriteManifestElement(Element e, ResRewriter rw, Stats st, String pkg) {
            NamedNodeMap at = e.getAttributes();
            List<Attr> attrs = new ArrayList<>();
            for (int i = 0; i < at.getLength(); i++) attrs.add((Attr) at.item(i));
            for (Attr a : attrs) {
                if (XMLNS_NS.equals(a.getNamespaceURI())) continue;
                if (a.getValue().contains("${applicationId}")) { a.setValue(a.getValue().replace("${applicationId}", pkg)); st.add("${applicationId} replaced"); }
                if (a.getValue().startsWith("@navigation/")) { a.setValue("@xml/" + a.getValue().substring(12)); st.add("@navigation/ -> @xml/"); }
                if (ANDROID_NS.equals(a.getNamespaceURI()) && !rw.fw.hasAttr(a.getLocalName())) {
                    e.removeAttributeNode(a);
                    st.add("android:" + a.getLocalName() + " dropped (unknown to API " + rw.maxApi + ")");
                } else if (rw.unknownAndroidRef(a.getValue())) {
                    e.removeAttributeNode(a);
                    st.add(a.getName() + "=" + a.getValue() + " dropped (unknown to API " + rw.maxApi + ")");
                }
            }
            for (Element c : childElements(e)) {
                // <queries><provider android:authorities=.../> (API 30) has no android:name, which aapt v1 requires
                if (tagOf(e).equals("queries") && tagOf(c).equals("provider") && !c.hasAttributeNS(ANDROID_NS, "name")) {
                    e.removeChild(c);
                    st.add("<queries><provider> dropped");
                    continue;
                }
                rewriteManifestElement(c, rw, st, pkg);
            }
        }

        /** Layouts of the same name in a legacy support AAR and in androidx name different view classes
         *  (android.support.v7.widget.X against androidx.appcompat.widget.X), and androidx's copy wins the
         *  merged table. The legacy copies are kept as NAME_legacy, the legacy res files point at those,
         *  and the legacy packages' R classes take their ids (writeLibraryRs), so both libraries inflate
         *  their own views. */
        final Set<String> legacyLayouts = new HashSet<>();

        void renameLegacyLayouts(List<ResSet> sets) {
            Set<String> modern = new HashSet<>();
            for (ResSet s : sets) if (s.aar != null && !s.aar.legacy)
                for (ResFile f : s.files) if (f.type.equals("layout")) modern.add(baseName(f.file));
            for (ResSet s : sets) if (s.aar != null && s.aar.legacy)
                for (ResFile f : s.files) if (f.type.equals("layout") && modern.contains(baseName(f.file))) legacyLayouts.add(baseName(f.file));
            if (legacyLayouts.isEmpty()) return;
            Pattern ref = Pattern.compile("@layout/([A-Za-z0-9_]+)\\b");
            for (ResSet s : sets) {
                if (s.aar == null || !s.aar.legacy) continue;
                for (int i = 0; i < s.files.size(); i++) {
                    ResFile f = s.files.get(i);
                    String name = f.type.equals("layout") && legacyLayouts.contains(baseName(f.file))
                        ? baseName(f.file) + "_legacy" + f.file.substring(baseName(f.file).length()) : f.file;
                    if (!f.isXml() || f.raw == null) { if (!name.equals(f.file)) { ResFile g = new ResFile(s, f.dir, name); g.raw = f.raw; g.src = f.src; s.files.set(i, g); } continue; }
                    Matcher m = ref.matcher(str(f.raw));
                    StringBuffer sb = new StringBuffer();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement("@layout/" + m.group(1) + (legacyLayouts.contains(m.group(1)) ? "_legacy" : "")));
                    m.appendTail(sb);
                    ResFile g = new ResFile(s, f.dir, name);
                    g.raw = sb.toString().getBytes(StandardCharsets.UTF_8);
                    s.files.set(i, g);
                }
            }
            log("legacy layouts kept under NAME_legacy beside androidx's: " + legacyLayouts.size());
        }

        static String baseName(String file) { int dot = file.indexOf('.'); return dot < 0 ? file : file.substring(0, dot); }

        void writeClasses(List<Aar> order, Path classesDir) throws IOException {
            Map<String, Aar> winner = new HashMap<>();
            int overwritten = 0, legacyOverwritten = 0;
            for (Aar a : order) {
                for (String n : a.classes.keySet()) {
                    Aar prev = winner.put(n, a);
                    if (prev != null && prev != a) { overwritten++; if (prev.legacy && !a.legacy) legacyOverwritten++; }
                }
            }
            Files.createDirectories(classesDir);
            Set<Path> dirs = new HashSet<>();
            for (String n : winner.keySet()) { Path p = classesDir.resolve(n).getParent(); if (p != null) dirs.add(p); }
            Map<String, LinkedHashSet<String>> services = new TreeMap<>();
            for (Aar a : order) for (Map.Entry<String, List<String>> e : a.services.entrySet())
                services.computeIfAbsent(e.getKey(), x -> new LinkedHashSet<>()).addAll(e.getValue());
            for (String s : services.keySet()) dirs.add(classesDir.resolve(s).getParent());
            createDirs(dirs);
            List<Map.Entry<String, Aar>> jobs = new ArrayList<>(winner.entrySet());
            parallel(jobs, e -> Files.write(classesDir.resolve(e.getKey()), e.getValue().classes.get(e.getKey())));
            for (Map.Entry<String, LinkedHashSet<String>> e : services.entrySet())
                Files.writeString(classesDir.resolve(e.getKey()), String.join("\n", e.getValue()) + "\n", StandardCharsets.UTF_8);
            long nClasses = winner.keySet().stream().filter(n -> n.endsWith(".class")).count();
            log("classes: " + nClasses + " classes + " + (winner.size() - nClasses) + " other files from " + order.size() + " AARs -> " + classesDir
                + (overwritten > 0 ? " (" + overwritten + " paths in more than one AAR, " + legacyOverwritten + " legacy ones overwritten by androidx)" : "")
                + (services.isEmpty() ? "" : ", " + services.size() + " META-INF/services files merged"));
            for (Aar a : order) { a.classes.clear(); a.services.clear(); }
        }

        void writeLibraryRs(List<Aar> aars, Path symFile, Path gen, Path missingFile, String appPackage, List<String> extraPackages) throws IOException {
            Map<String, Sym> merged = new HashMap<>();
            for (Sym s : parseRtxt(Files.readString(symFile, StandardCharsets.UTF_8))) merged.put(s.type + "/" + s.name, s);
            // group the AARs by package
            Map<String, List<Aar>> byPkg = new TreeMap<>();
            List<String> skipped = new ArrayList<>();
            for (Aar a : aars) {
                if (a.rtxt == null || a.rtxt.isBlank()) continue;
                if (a.pkg == null) { warn("AAR " + a.name + " has an R.txt but no package in its AndroidManifest.xml: no R class"); continue; }
                if (a.pkg.equals(appPackage) || extraPackages.contains(a.pkg)) { skipped.add(a.name + " (" + a.pkg + ")"); continue; }
                byPkg.computeIfAbsent(a.pkg, x -> new ArrayList<>()).add(a);
            }
            List<String> missing = Collections.synchronizedList(new ArrayList<>());
            AtomicLong bytes = new AtomicLong(), fields = new AtomicLong();
            parallel(byPkg.entrySet(), e -> {
                String pkg = e.getKey();
                Map<String, Map<String, Sym>> byType = new TreeMap<>();
                for (Aar a : e.getValue())
                    for (Sym s : parseRtxt(a.rtxt)) byType.computeIfAbsent(s.type, x -> new LinkedHashMap<>()).putIfAbsent(s.name, s);
                StringBuilder sb = new StringBuilder(1 << 16);
                sb.append("/* Generated by build/AndroidTool.java from the R.txt of ")
                  .append(e.getValue().stream().map(a -> a.name).collect(Collectors.joining(", ")))
                  .append(", with the ids of the merged resource table. Do not edit. */\n");
                sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
                long n = 0;
                for (Map.Entry<String, Map<String, Sym>> te : byType.entrySet()) {
                    String type = te.getKey();
                    sb.append("\n    public static final class ").append(type).append(" {\n        private ").append(type).append("() {}\n");
                    for (Sym s : te.getValue().values()) {
                        if (JAVA_KEYWORDS.contains(s.name) || !s.name.matches("[A-Za-z_$][A-Za-z0-9_$]*")) { warn(pkg + ".R." + type + "." + s.name + ": not a Java name, skipped"); continue; }
                        Sym m = merged.get(type + "/" + s.name);
                        if (type.equals("layout") && legacyLayouts.contains(s.name) && e.getValue().stream().allMatch(a -> a.legacy))
                            m = merged.get(type + "/" + s.name + "_legacy");
                        if (m != null && m.array != s.array) m = null;
                        if (m == null) missing.add(pkg + " " + (s.array ? "int[]" : "int") + " " + type + " " + s.name);
                        if (s.array) {
                            String v = m != null ? m.value : "{ " + String.join(", ", Collections.nCopies(s.arrayLength(), "0")) + " }";
                            sb.append("        public static final int[] ").append(s.name).append(" = ").append(v).append(";\n");
                        } else {
                            sb.append("        public static final int ").append(s.name).append(" = ").append(m != null ? m.value : "0").append(";\n");
                        }
                        n++;
                    }
                    sb.append("    }\n");
                }
                sb.append("}\n");
                Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
                Files.createDirectories(f.getParent());
                byte[] b = sb.toString().getBytes(StandardCharsets.UTF_8);
                Files.write(f, b);
                bytes.addAndGet(b.length);
                fields.addAndGet(n);
            });
            List<String> miss = new ArrayList<>(missing);
            Collections.sort(miss);
            Files.write(missingFile, miss, StandardCharsets.UTF_8);
            log("library R classes: " + byPkg.size() + " packages, " + fields.get() + " fields, " + (bytes.get() / 1024) + " KB of source; "
                + miss.size() + " symbols not in the merged table got 0 (listed in " + missingFile + ")"
                + (skipped.isEmpty() ? "" : "; skipped (aapt writes them): " + skipped));
        }

        static String propEscape(String s) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '\\') sb.append("\\\\");
                else if (i == 0 && (c == ' ' || c == '\t')) sb.append('\\').append(c);
                else sb.append(c);
            }
            return sb.toString();
        }
    }
}
