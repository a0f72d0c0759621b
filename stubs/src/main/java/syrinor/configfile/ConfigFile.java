// Replacement for the syrinor library: a YAML file held as nested maps, read and written with SnakeYAML.
package syrinor.configfile;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class ConfigFile {
    public final ConfigData data;
    private final File file;

    public ConfigFile(File file) {
        this.file = file;
        Map<String, Object> map = null;
        if (file.exists())
            try (Reader in = new FileReader(file)) {
                map = new Yaml().load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        data = new ConfigData(map == null ? new LinkedHashMap<>() : map);
    }

    public int getInt(String path) {
        return getInt(path, 0);
    }

    public int getInt(String path, int def) {
        Object value = get(path);
        return value == null ? def : ((Number) value).intValue();
    }

    public long getLong(String path, long def) {
        Object value = get(path);
        return value == null ? def : ((Number) value).longValue();
    }

    public void setObject(String path, Object value) {
        parent(path, true).put(last(path), value);
    }

    public void removeData(String path) {
        Map<String, Object> parent = parent(path, false);
        if (parent != null)
            parent.remove(last(path));
    }

    public void save() {
        saveNoAsync();
    }

    public void saveNoAsync() {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new FileWriter(file)) {
            new Yaml(options).dump(data.serialize(), out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Object get(String path) {
        Map<String, Object> parent = parent(path, false);
        return parent == null ? null : parent.get(last(path));
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> parent(String path, boolean create) {
        Map<String, Object> map = data.map;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1 && map != null; i++) {
            Object next = map.get(keys[i]);
            if (!(next instanceof Map) && create)
                map.put(keys[i], next = new LinkedHashMap<>());
            map = next instanceof Map ? (Map<String, Object>) next : null;
        }
        return map;
    }
}
