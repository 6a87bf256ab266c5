// Stand-in for Minecraft's Component: chat text (literal or translation key with args), its style and siblings.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    ComponentContents getContents();

    Style getStyle();

    List<Component> getSiblings();

    // Without language files a translatable shows its key, as the game does for a missing translation.
    default String getString() {
        StringBuilder sb = new StringBuilder();
        if (getContents() instanceof PlainTextContents p) sb.append(p.text());
        if (getContents() instanceof TranslatableContents t) sb.append(t.getKey());
        for (Component c : getSiblings()) sb.append(c.getString());
        return sb.toString();
    }

    default MutableComponent copy() {
        MutableComponent copy = new MutableComponent(getContents());
        copy.style = getStyle();
        getSiblings().forEach(copy::append);
        return copy;
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(new PlainTextContents(text));
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args));
    }
}
