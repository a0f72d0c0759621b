// Replacement for the syrinor library: <NAME:ARGS> variables filled by the handler registered under NAME.
package syrinor.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;

public class VariableAPI {
    public interface VariableHandler {
        Object getValue(Player plr, ArrayList<Object> args, Object[] eArgs);
    }

    public static HashMap<String, VariableHandler> handlers = new HashMap<>();
    private static final Pattern VARIABLE = Pattern.compile("<(\\w+):([^<>]*)>");

    /** Variables whose name has no handler are left as they are. */
    public static String fillVariables(String text, Player plr) {
        if (text == null)
            return null;
        Matcher m = VARIABLE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            VariableHandler handler = handlers.get(m.group(1));
            Object value = handler == null ? m.group() : handler.getValue(plr, new ArrayList<>(Collections.singletonList(m.group(2))), new Object[0]);
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(value)));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
