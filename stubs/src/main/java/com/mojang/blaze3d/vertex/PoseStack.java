// Stand-in for Blaze3D's PoseStack: pushes and pops poses; transforms are not computed since nothing is drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import com.mojang.math.Axis;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.add(new Pose());
    }

    public void pushPose() {
        poses.addLast(new Pose());
    }

    public void popPose() {
        poses.removeLast();
    }

    public Pose last() {
        return poses.getLast();
    }

    public void translate(float x, float y, float z) {
    }

    public void mulPose(Axis.Rotation rotation) {
    }

    public static final class Pose {
    }
}
