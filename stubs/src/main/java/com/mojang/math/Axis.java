// Stand-in for Mojang's Axis: the rotation axes a renderer turns its pose around (no matrix maths here).
package com.mojang.math;

public enum Axis {
    XP, YP, ZP;

    public Rotation rotationDegrees(float degrees) {
        return new Rotation(this, degrees);
    }

    // What PoseStack.mulPose receives in place of a quaternion.
    public record Rotation(Axis axis, float degrees) {
    }
}
