package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's servers: reads the made-up seed files of the data folder. A table file
 * has a header line of "|"-separated column names and one row per line; the settings file has
 * key=value lines. Lines starting with "#" are comments. Each file is read once.
 */
final class Data {

    final Path dir;
    final Map<String, String> settings = new LinkedHashMap<>();
    private final Map<String, List<String>> files = new ConcurrentHashMap<>();

    Data(Path dir) {
        this.dir = dir;
        for (String line : lines("settings.txt")) {
            int eq = line.indexOf('=');
            settings.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
    }

    String setting(String key) {
        String value = settings.get(key);
        if (value == null) {
            throw new IllegalStateException("No setting " + key + " in " + dir.resolve("settings.txt"));
        }
        return value;
    }

    List<Map<String, String>> table(String file) {
        List<String> lines = lines(file);
        String[] names = lines.get(0).split("\\|", -1);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split("\\|", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < names.length; i++) {
                row.put(names[i], i < cells.length ? cells[i].trim() : "");
            }
            rows.add(row);
        }
        return rows;
    }

    private List<String> lines(String file) {
        return files.computeIfAbsent(file, this::read);
    }

    private List<String> read(String file) {
        try {
            List<String> lines = new ArrayList<>();
            for (String line : Files.readAllLines(dir.resolve(file), StandardCharsets.UTF_8)) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    lines.add(line);
                }
            }
            return lines;
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + dir.resolve(file), e);
        }
    }
}
