// Replacement for the syrinor library: lang files of texts by key.
package syrinor.spigotlib;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

public class GlobalLangFile {
    public static class PluginLang {
        private final Map<String, Object> texts;

        PluginLang(Map<String, Object> texts) {
            this.texts = texts;
        }

        /** A key missing from the file gives the key itself. */
        public String get(Player plr, String key) {
            return String.valueOf(texts.getOrDefault(key, key));
        }

        public void msg(CommandSender sender, String key, Object... keysAndValues) {
            sender.sendMessage(SU.fillVariables(get(null, key), keysAndValues));
        }
    }

    public static PluginLang loadLF(String name, String path) {
        try (Reader in = new FileReader(path)) {
            return new PluginLang(new Yaml().load(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void unloadLF(PluginLang lang) {
        lang.texts.clear();
    }
}
