/*
 * Unpacks each AAR found in target/aar-files, merges their classes into target/classes, and runs
 * one aapt package call over the app's manifest and resources with every non-empty library res
 * directory added. It then reads the R.txt that aapt writes and, for each library package, emits
 * an R.java holding only that library's symbols with the final ids. Finally it writes the
 * properties file naming the manifest and resource APK. The aapt call must finish first, because
 * the library R classes depend on its R.txt.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin) in generate-sources: unpacks the AAR dependencies,
 * copies their classes into target/classes, compiles the app's resources with Debian's aapt
 * (the AARs' res as overlays), writes an R class for every library package and the
 * test_config.properties that tells Robolectric where the manifest and resources are.
 * Usage: java tools/AndroidPrep.java PROJECT_DIR FRAMEWORK_RES_APK
 */
public class AndroidPrep {
    public static void main(String[] args) throws Exception {
        // Expects exactly two arguments. Making the path absolute means the paths passed to aapt
        // and written into the properties file do not depend on the working directory.
        Path base = Paths.get(args[0]).toAbsolutePath();
        String framework = args[1];
        Path target = base.resolve("target");
        Path aarDir = target.resolve("aar-files");
        Path unpacked = target.resolve("aar-unpacked");
        Path classes = target.resolve("classes");
        Path gen = target.resolve("generated-sources/aapt");
        Path android = target.resolve("android");
        Files.createDirectories(classes);
        Files.createDirectories(gen);
        Files.createDirectories(android);

        List<Path> aars = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarDir, "*.aar")) {
            for (Path p : ds) aars.add(p);
        }
        // Sorting fixes the processing order. That order is both the order of -S overlays and the
        // order in which same-named classes overwrite earlier ones.
        Collections.sort(aars);
        Map<String, Path> libraryRTxt = new LinkedHashMap<>();
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework,
                "-S", base.resolve("src/main/res").toString()));
        for (Path aar : aars) {
            // For example, "core-1.0.aar" becomes the unpack directory "core-1.0".
            String name = aar.getFileName().toString().replace(".aar", "");
            Path dir = unpacked.resolve(name);
            unzip(aar, dir, null);
            Path classesJar = dir.resolve("classes.jar");
            // Only .class entries are copied from a jar, so its resources and META-INF entries
            // never reach target/classes.
            if (Files.exists(classesJar)) unzip(classesJar, classes, ".class");
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                    for (Path jar : ds) unzip(jar, classes, ".class");
                }
            }
            Path res = dir.resolve("res");
            // An existing but empty res directory is not passed to aapt.
            if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
                cmd.add("-S");
                cmd.add(res.toString());
            }
            Path rTxt = dir.resolve("R.txt");
            Path manifest = dir.resolve("AndroidManifest.xml");
            // A library needs a non-empty R.txt and a manifest. Its package comes from the first
            // package="..." match. If two AARs share a package, the later R.txt wins.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0 && Files.exists(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) libraryRTxt.put(m.group(1), rTxt);
            }
        }
        // --output-text-symbols writes android/R.txt, which is read below. -J writes the app's own
        // R.java.
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", android.toString(),
                "-F", android.resolve("resources.apk").toString()));
        Process process = new ProcessBuilder(cmd).inheritIO().start();
        if (process.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // The app's R.txt holds the final ids; each library gets the subset its own R.txt names.
        Map<String, String> finalLines = new HashMap<>();
        for (String line : Files.readAllLines(android.resolve("R.txt"))) {
            // For example, "int id title 0x7f0a0001" splits into type, class, name and value,
            // giving the key "id/title". The limit of four keeps styleable array values that
            // contain spaces whole.
            String[] p = line.split(" ", 4);
            if (p.length == 4) finalLines.put(p[1] + "/" + p[2], line);
        }
        for (Map.Entry<String, Path> e : libraryRTxt.entrySet()) {
            String pkg = e.getKey();
            // The app's own package is skipped because aapt already generated its R through -J.
            if (pkg.equals("com.repaas.fitness.beliefit")) continue;
            // TreeMap orders the nested classes by name, so the output is stable.
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(e.getValue())) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                String fin = finalLines.get(p[1] + "/" + p[2]);
                // Symbols missing from the final table are left out of the library's R.
                if (fin == null) continue;
                String[] f = fin.split(" ", 4);
                // For an array, "{ 0x1, 0x2 }" has its braces stripped, is trimmed, and is
                // rewrapped as "{ 0x1, 0x2 }". Other values are used verbatim.
                String value = f[0].equals("int[]") ? "{ " + f[3].replaceAll("[{}]", "").trim() + " }" : f[3];
                types.computeIfAbsent(p[1], k -> new StringBuilder())
                        .append("    public static ").append(f[0]).append(' ').append(p[2]).append(" = ").append(value).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            }
            src.append("}\n");
            // For example, package a.b.c is written to generated-sources/aapt/a/b/c/R.java.
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src.toString());
        }

        Path config = target.resolve("test-config/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config,
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_resource_apk=" + android.resolve("resources.apk") + "\n"
                        + "android_custom_package=com.repaas.fitness.beliefit\n");
    }

    /**
     * A null onlySuffix extracts every file entry. Existing files are replaced.
     */
    private static void unzip(Path zip, Path dest, String onlySuffix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (entry.isDirectory() || (onlySuffix != null && !entry.getName().endsWith(onlySuffix))) continue;
                Path out = dest.resolve(entry.getName()).normalize();
                // Entries that normalize outside dest, such as "../x", are skipped.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
