/*
 * Holds resource locations for the ktnilcks icon textures; RenderContainer binds TEXTURE_ICONS
 * before drawing lock icons.
 */
package com.peltedex.itemlocks.logic.render;

import net.minecraft.util.ResourceLocation;

public class Res {

    public static final ResourceLocation TEXTURE_ICONS = new ResourceLocation("ktnilcks:textures/gui/icons.png");
    public static final ResourceLocation TEXTURE_ICONS_20 = new ResourceLocation("ktnilcks:textures/gui/icons20.png");
    public static final ResourceLocation TEXTURE_ICONS_24 = new ResourceLocation("ktnilcks:textures/gui/icons24.png");

}
