// Stand-in for a Minecraft server: enables the plug-ins whose plugin.yml is on the classpath (those with depend
// last) and plays the host's part from console lines, read from standard input or passed to run.
package org.bukkit;

import com.gmail.nossr50.SkillType;
import com.gmail.nossr50.events.experience.McMMOPlayerLevelUpEvent;
import com.gmail.nossr50.mcMMO;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;
import java.util.AbstractMap.SimpleEntry;

import org.bukkit.block.Block;
import org.bukkit.boss.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final CommandSender console = message -> Bukkit.print("[console] " + message);
    private final World world = new World("world");
    private final List<SimpleEntry<Listener, Method>> handlers = new ArrayList<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long ticks;

    @SuppressWarnings("unchecked")
    public Server() throws Exception {
        Bukkit.server = this;
        plugins.put("mcMMO", new mcMMO());
        List<Map<String, Object>> descriptions = new ArrayList<>();
        for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml")))
            try (InputStream in = url.openStream()) {
                descriptions.add(new Yaml().load(in));
            }
        descriptions.sort(Comparator.comparing(d -> d.containsKey("depend")));
        for (Map<String, Object> d : descriptions) {
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) d.get("main")).getDeclaredConstructor().newInstance();
            plugin.dataFolder = new File("plugins", (String) d.get("name"));
            plugins.put((String) d.get("name"), plugin);
            ((Map<String, Object>) d.getOrDefault("commands", new HashMap<>())).keySet().forEach(c -> commands.put(c, new PluginCommand(plugin)));
            plugin.onEnable();
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); )
            if (!line.trim().isEmpty())
                server.run(line);
        server.run("stop");
    }

    public List<String> run(String line) {
        Bukkit.printed.clear();
        String[] a = line.trim().split(" ");
        Player p = a.length > 1 ? players.get(a[1]) : null;
        try {
            switch (a[0]) {
                case "join":
                    players.put(a[1], p = new Player(a[1], world));
                    callEvent(new PlayerJoinEvent(p));
                    break;
                case "quit":
                    callEvent(new PlayerQuitEvent(p));
                    players.remove(a[1]).online = false;
                    break;
                case "break":
                case "place":
                    Block b = new Block(Material.valueOf(a[2]), world, Integer.parseInt(a[3]), Integer.parseInt(a[4]), Integer.parseInt(a[5]));
                    callEvent(a[0].equals("break") ? new BlockBreakEvent(p, b) : new BlockPlaceEvent(p, b));
                    break;
                case "kill":
                    Entity e = new Entity(EntityType.valueOf(a[2]), p.getLocation().add(1, 0, 0));
                    e.killer = p;
                    if (e.type != EntityType.PLAYER)
                        p.stats.merge(Statistic.MOB_KILLS, 1, Integer::sum);
                    callEvent(new EntityDeathEvent(e));
                    break;
                case "hold":
                    p.getInventory().hand = new ItemStack(a[2]);
                    break;
                case "use":
                    callEvent(new PlayerInteractEvent(p, p.getInventory().hand, Action.valueOf(a.length > 2 ? a[2] : "RIGHT_CLICK_AIR")));
                    break;
                case "chest":
                    Inventory inv = new Inventory(null, Integer.parseInt(a[2]), "Chest");
                    for (int i = 3; i < a.length; i++)
                        inv.setItem(Integer.parseInt(a[i].split("=")[0]), new ItemStack(a[i].split("=", 2)[1]));
                    p.openInventory(inv);
                    break;
                case "click":
                    List<String> flags = Arrays.asList(a);
                    callEvent(new InventoryClickEvent(p, p.getOpenInventory().top, Integer.parseInt(a[2]), flags.contains("right"), flags.contains("shift")));
                    break;
                case "close":
                    callEvent(new InventoryCloseEvent(p, p.getOpenInventory().top));
                    p.getOpenInventory().top = null;
                    break;
                case "mcmmo":
                    callEvent(new McMMOPlayerLevelUpEvent(p, SkillType.valueOf(a[2])));
                    break;
                case "cmd":
                    String message = line.trim().split(" ", 3)[2];
                    PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(p, message);
                    callEvent(event);
                    if (!event.isCancelled())
                        dispatch(p, message.substring(1));
                    break;
                case "tick":
                    for (int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; n > 0; n--)
                        tick();
                    break;
                case "stop":
                    List<JavaPlugin> enabled = new ArrayList<>(plugins.values());
                    Collections.reverse(enabled);
                    for (JavaPlugin plugin : enabled)
                        plugin.onDisable();
                    break;
                default:
                    dispatch(console, line.trim());
            }
        } catch (Exception ex) {
            Throwable cause = ex;
            while (cause.getCause() != null)
                cause = cause.getCause();
            Bukkit.print("[error] " + cause);
        }
        return new ArrayList<>(Bukkit.printed);
    }

    private void dispatch(CommandSender sender, String line) {
        String[] a = line.split(" ");
        PluginCommand command = commands.get(a[0].toLowerCase());
        if (command == null || command.executor == null)
            sender.sendMessage("Unknown command");
        else
            command.executor.accept(sender, Arrays.copyOfRange(a, 1, a.length));
    }

    private void tick() {
        ticks++;
        List<Runnable> due = new ArrayList<>();
        tasks.forEach((task, at) -> {
            if (at <= ticks)
                due.add(task);
        });
        for (Runnable task : due) {
            tasks.remove(task);
            task.run();
        }
    }

    /**
     * Matches only the exact event class and lets a handler's exception escape, so later handlers
     * are skipped and run prints the root cause; Bukkit logs such an exception and goes on to the
     * other handlers.
     */
    public void callEvent(Event event) throws Exception {
        for (SimpleEntry<Listener, Method> h : new ArrayList<>(handlers))
            if (h.getValue().getParameterTypes()[0] == event.getClass())
                h.getValue().invoke(h.getKey(), event);
    }

    /**
     * Sees public methods only; Bukkit also registers the listener class's own non-public
     * handlers.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods())
            if (m.isAnnotationPresent(EventHandler.class))
                handlers.add(new SimpleEntry<>(listener, m));
        handlers.sort(Comparator.comparing(h -> h.getValue().getAnnotation(EventHandler.class).priority()));
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * Bukkit returns a task id and runs the same Runnable once per scheduling; here nothing is
     * returned and scheduling it again replaces its earlier due tick.
     */
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.put(task, ticks + Math.max(delay, 1));
    }

    /**
     * Color and style are ignored; Bukkit's bar keeps and shows them.
     */
    public BossBar createBossBar(String title, BarColor color, BarStyle style) {
        return new BossBar("bar", title);
    }
}
