// Stand-in for Minecraft: a stack of 3D transforms; nothing the mod does draws through it.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
