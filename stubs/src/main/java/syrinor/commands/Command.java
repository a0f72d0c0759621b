// Replacement for the syrinor library: a configured command written TYPE:text.
package syrinor.commands;

import syrinor.api.VariableAPI;

import java.util.HashMap;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command {
    public interface Handler {
        boolean run(CommandSender sender, String text, Object[] args);
    }

    public static HashMap<String, Handler> customCommands = new HashMap<>();
    private final String type;
    private final String text;

    public Command(String command) {
        String[] parts = command.split(":", 2);
        type = parts[0];
        text = parts.length > 1 ? parts[1] : "";
    }

    public static void executeAll(CommandSender sender, List<Command> commands, Object... args) {
        if (commands == null)
            return;
        for (Command c : commands) {
            Handler handler = customCommands.get(c.type);
            if (handler != null)
                handler.run(sender, c.text, args);
            else if (c.type.equals("MSG"))
                sender.sendMessage(sender instanceof Player ? VariableAPI.fillVariables(c.text, (Player) sender) : c.text);
        }
    }

    @Override
    public String toString() {
        return type + ":" + text;
    }
}
