// Stand-in for Mekanism's ILangEntry: a translation key that builds components.
package mekanism.api.text;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public interface ILangEntry {
    String getTranslationKey();

    default MutableComponent translate(Object... args) {
        // An EnumColor argument colours the argument after it, as in Mekanism's text utils.
        Object[] out = new Object[args.length];
        int n = 0;
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof EnumColor color && i + 1 < args.length) {
                Object next = args[++i];
                MutableComponent part = next instanceof Component c ? c.copy() : Component.literal(String.valueOf(next));
                out[n++] = part.withStyle(color.textFormatting);
            } else {
                out[n++] = args[i];
            }
        }
        return Component.translatable(getTranslationKey(), java.util.Arrays.copyOf(out, n));
    }

    default MutableComponent translateColored(EnumColor color, Object... args) {
        return translate(args).withStyle(color.textFormatting);
    }
}
