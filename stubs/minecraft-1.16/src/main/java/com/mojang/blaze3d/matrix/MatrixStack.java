// Stand-in for Minecraft 1.16's MatrixStack.
package com.mojang.blaze3d.matrix;

public class MatrixStack {
}
