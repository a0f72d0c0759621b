// Replacement for the syrinor library: serves a plug-in's commands by calling the executor's cmdSUB methods.
package syrinor.commands.plugin;

import syrinor.spigotlib.SU;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommands {
    private final Object executor;

    public PluginCommands(JavaPlugin plugin, Object executor) {
        this.executor = executor;
        SU.srv.commands.forEach((name, command) -> {
            if (command.plugin == plugin)
                command.executor = (sender, args) -> run(name, sender, args);
        });
    }

    /** Calls the first form that takes the arguments, a player's forms first; else sends the usage lines. */
    private void run(String name, CommandSender sender, String[] args) {
        List<Method> forms = new ArrayList<>();
        for (Method m : executor.getClass().getMethods())
            if (args.length > 0 && m.getName().equalsIgnoreCase("cmd" + args[0]))
                forms.add(m);
        forms.sort(Comparator.comparing((Method m) -> m.getParameterTypes()[0] != Player.class).thenComparing(Method::getParameterCount));
        for (Method m : forms) {
            Class<?>[] types = m.getParameterTypes();
            if (types.length != args.length || types[0] == Player.class && !(sender instanceof Player))
                continue;
            Object[] values = new Object[types.length];
            values[0] = sender;
            try {
                for (int i = 1; i < types.length; i++)
                    values[i] = types[i] == int.class ? Integer.valueOf(args[i]) : args[i];
                m.invoke(executor, values);
                return;
            } catch (NumberFormatException e) {
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        for (Method m : forms) {
            StringBuilder usage = new StringBuilder("/" + name + " " + m.getName().substring(3).toLowerCase());
            for (Parameter p : m.getParameters())
                if (p.isAnnotationPresent(Arg.class))
                    usage.append(" <").append(p.getAnnotation(Arg.class).value()).append('>');
            sender.sendMessage(usage.toString());
        }
    }
}
