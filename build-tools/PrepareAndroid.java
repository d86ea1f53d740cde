import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin (java PrepareAndroid.java ...), no Android SDK needed:
 *  1. unzips every *.aar of target/aar/main and target/aar/test into its own folder,
 *  2. puts each AAR's classes.jar and libs/*.jar (classes only) into target/classes or target/test-classes,
 *  3. runs Debian's aapt over the app's res/ plus every AAR's res/ and writes R.java
 *     (app package + every library package that has resources) and the resource apk.
 * Args: mainAarDir testAarDir classesDir testClassesDir manifest appResDir frameworkApk rJavaDir apkOut
 */
public class PrepareAndroid {
    public static void main(String[] a) throws Exception {
        Path mainAars = Paths.get(a[0]), testAars = Paths.get(a[1]);
        Path classes = Paths.get(a[2]), testClasses = Paths.get(a[3]);
        Path manifest = Paths.get(a[4]), appRes = Paths.get(a[5]), framework = Paths.get(a[6]);
        Path rDir = Paths.get(a[7]), apk = Paths.get(a[8]);

        List<Path> libs = explode(mainAars, classes);
        explode(testAars, testClasses);

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", framework.toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        Path assets = appRes.resolveSibling("assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Set<String> pkgs = new TreeSet<>();
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            boolean hasRes = Files.isDirectory(res) && hasFiles(res);
            if (hasRes) { cmd.add("-S"); cmd.add(res.toString()); }
            // an R class is needed for each library package whose classes use it (<pkg>/R$...)
            String m = Files.readString(lib.resolve("AndroidManifest.xml"));
            Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
            if (mm.find() && usesR(lib, mm.group(1))) pkgs.add(mm.group(1));
        }
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        Files.createDirectories(rDir);
        Files.createDirectories(apk.getParent());
        cmd.addAll(List.of("-J", rDir.toString(), "-F", apk.toString()));
        System.out.println("[PrepareAndroid] " + String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
    }

    static boolean usesR(Path lib, String pkg) throws IOException {
        byte[] needle = (pkg.replace('.', '/') + "/R$").getBytes("UTF-8");
        List<Path> jars = new ArrayList<>();
        if (Files.exists(lib.resolve("classes.jar"))) jars.add(lib.resolve("classes.jar"));
        for (Path jar : jars)
            try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
                for (ZipEntry e; (e = z.getNextEntry()) != null; )
                    if (e.getName().endsWith(".class") && contains(z.readAllBytes(), needle)) return true;
            }
        return false;
    }

    static boolean contains(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return true;
        }
        return false;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    /** Unzips each AAR of dir into dir/<name>/, and its jars' classes into classesOut. */
    static List<Path> explode(Path dir, Path classesOut) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(dir)) return out;
        List<Path> aars;
        try (Stream<Path> s = Files.list(dir)) {
            aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path to = dir.resolve(name);
            unzip(Files.newInputStream(aar), to, n -> true);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(to.resolve("classes.jar"))) jars.add(to.resolve("classes.jar"));
            if (Files.isDirectory(to.resolve("libs")))
                try (Stream<Path> s = Files.list(to.resolve("libs"))) {
                    s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
                }
            for (Path jar : jars) unzip(Files.newInputStream(jar), classesOut, n -> !n.startsWith("META-INF/"));
            out.add(to);
        }
        return out;
    }

    interface Filter { boolean ok(String name); }

    static void unzip(InputStream in, Path to, Filter f) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (!f.ok(e.getName())) continue;
                Path t = to.resolve(e.getName()).normalize();
                if (!t.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                Files.createDirectories(t.getParent());
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
