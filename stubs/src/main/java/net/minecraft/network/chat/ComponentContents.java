// Stand-in for Minecraft's ComponentContents: what a component shows (literal text or a translation).
package net.minecraft.network.chat;

public interface ComponentContents {
}
