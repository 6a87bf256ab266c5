package com.draroza.arsenal.client;

import com.draroza.arsenal.entity.OblivionGateway;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class OblivionGatewayRenderer extends EntityRenderer<OblivionGateway> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("draroza", "textures/entity/oblivion_gateway.png");
    private static final int FRAMES = 20;
    // Ticks the gateway takes to swirl open after it spawns.
    private static final float OPEN_TICKS = 10.0f;
    /**
     * Packed full-bright light, so the gateway ignores world lighting.
     */
    private static final int FULL_BRIGHT = 15728880;

    // Mesh resolution: SEGMENTS around the ring and RINGS radial subdivisions.
    private static final int SEGMENTS = 40;
    private static final int RINGS = 8;
    // Swirl turns while collapsing and while prewarming (fractions of a full turn).
    private static final float COLLAPSE_TURNS = 1.75f;
    private static final float OPEN_TURNS = 0.6f;

    public OblivionGatewayRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(OblivionGateway entity) {
        return TEXTURE;
    }

    @Override
    public void render(OblivionGateway entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        float age = entity.tickCount + partialTick;
        // Any collapse progress overrides the opening animation.
        float close = entity.getCloseProgress(partialTick); // collapse progress

        // Swell factors (sx/sy) and the swirl angle (twist).
        float sy;
        float sx;
        float twist;
        if (close > 0.0f) {
            // Collapsing: shrink down, narrowing faster in x, and wind up.
            float inv = 1.0f - close;
            // At close 0.5, sy ≈ 0.435 and sx ≈ 0.287, so the shape narrows before it flattens.
            sy = (float) Math.pow(inv, 1.2);
            sx = (float) Math.pow(inv, 1.8);
            twist = close * close * COLLAPSE_TURNS * (float) (Math.PI * 2.0);
        } else {
            // Prewarm: open up from nothing while the swirl unwinds.
            float open = Mth.clamp(age / OPEN_TICKS, 0.0f, 1.0f);
            // Smoothstep eases both ends, e.g. open 0.25 gives 0.156 and open 0.5 gives 0.5.
            float s = open * open * (3.0f - 2.0f * open); // smoothstep
            sx = s;
            sy = s;
            twist = (1.0f - s) * OPEN_TURNS * (float) (Math.PI * 2.0);
        }
        // Skips drawing once either axis is nearly zero, including tick 0 of opening.
        if (sx <= 0.002f || sy <= 0.002f) {
            return;
        }

        poseStack.pushPose();
        // Rotate by the entity's yaw, then orient for the gateway's plane.
        poseStack.mulPose(Axis.YP.rotationDegrees(-entityYaw));
        int orient = entity.getOrientation();
        // Orientations 1 and 2 lay the disc flat by tipping it ±90° about X. Any other value
        // stands it upright, raised 2.3 blocks.
        if (orient == OblivionGateway.FLOOR) {
            poseStack.translate(0.0f, OblivionGateway.FLAT_CENTER_FLOOR, 0.0f);
            poseStack.mulPose(Axis.XP.rotationDegrees(-90.0f));
        } else if (orient == OblivionGateway.CEILING) {
            poseStack.translate(0.0f, OblivionGateway.FLAT_CENTER_CEILING, 0.0f);
            poseStack.mulPose(Axis.XP.rotationDegrees(90.0f));
        } else {
            poseStack.translate(0.0f, OblivionGateway.CENTER_Y, 0.0f);
        }

        PoseStack.Pose pose = poseStack.last();

        // Animation frames advance faster while collapsing.
        int frame = (int) (age * (1.0f + 3.0f * close) / 2.0f) % FRAMES;
        float v0 = frame / (float) FRAMES;
        float v1 = (frame + 1) / (float) FRAMES;
        // UV mapping: each ring vertex samples the current frame as a disc centred on (0.5, vMid).
        float vMid = (v0 + v1) * 0.5f;
        float vHalf = (v1 - v0) * 0.5f;
        // At full size the disc is 4 blocks wide and 4.4 tall.
        float rx = OblivionGateway.RADIUS_X * sx;
        float ry = OblivionGateway.RADIUS_Y * sy;

        VertexConsumer vc = buffer.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));
        // 8 rings × 40 segments gives 320 quads per frame.
        for (int k = 0; k < RINGS; k++) {
            float r0 = k / (float) RINGS;
            float r1 = (k + 1) / (float) RINGS;
            for (int i = 0; i < SEGMENTS; i++) {
                float a0 = i * (float) (Math.PI * 2.0) / SEGMENTS;
                float a1 = (i + 1) * (float) (Math.PI * 2.0) / SEGMENTS;
                vertex(vc, pose, r0, a0, rx, ry, twist, vMid, vHalf);
                vertex(vc, pose, r1, a0, rx, ry, twist, vMid, vHalf);
                vertex(vc, pose, r1, a1, rx, ry, twist, vMid, vHalf);
                vertex(vc, pose, r0, a1, rx, ry, twist, vMid, vHalf);
            }
        }

        poseStack.popPose();
    }

    private static void vertex(VertexConsumer vc, PoseStack.Pose pose, float rho, float a,
                               float rx, float ry, float twist, float vMid, float vHalf) {
        // The swirl angle shrinks toward the rim.
        float pa = a + twist * (1.0f - 0.75f * rho);
        float x = Mth.cos(pa) * rho * rx;
        float y = Mth.sin(pa) * rho * ry;
        // UVs use the untwisted angle, so the texture swirls along with the twisted mesh. v stays
        // inside the current frame's strip.
        float u = 0.5f + 0.5f * rho * Mth.cos(a);
        float v = vMid - vHalf * rho * Mth.sin(a);
        vc.addVertex(pose, x, y, 0.0f)
                .setColor(255, 255, 255, 255)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(FULL_BRIGHT)
                .setNormal(pose, 0.0f, 0.0f, 1.0f);
    }
}
