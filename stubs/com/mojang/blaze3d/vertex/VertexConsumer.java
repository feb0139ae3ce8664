// Stand-in for the game's VertexConsumer: takes positioned, coloured vertices.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    VertexConsumer addVertex(Matrix4f pose, float x, float y, float z);
    VertexConsumer setColor(int r, int g, int b, int a);
}
