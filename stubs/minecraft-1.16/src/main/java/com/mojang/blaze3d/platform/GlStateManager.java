// Stand-in for Minecraft 1.16's GlStateManager: the stand-in draws no pixels, so GL state changes do nothing.
package com.mojang.blaze3d.platform;

public class GlStateManager {

    public static void func_227709_e_() {
    }

    public static void func_227658_a_(int mask, boolean checkError) {
    }

    public static void func_227637_a_(float red, float green, float blue, float alpha) {
    }

    public static void func_227731_j_() {
    }

    public static void func_227734_k_() {
    }

}
