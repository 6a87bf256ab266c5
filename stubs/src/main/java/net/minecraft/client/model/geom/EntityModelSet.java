// Stand-in for Minecraft's EntityModelSet: passed to item renderers, holds no models.
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
