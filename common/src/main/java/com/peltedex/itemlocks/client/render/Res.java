package com.peltedex.itemlocks.client.render;

import com.peltedex.itemlocks.ItemLocks;

import net.minecraft.resources.Identifier;

/**
 * Resource locations under the mod's own namespace.
 */
public class Res {

    /**
     * Sheet that all lock icons are cut from, 256 by 256.
     */
    public static final Identifier TEXTURE_ICONS = Identifier.fromNamespaceAndPath(ItemLocks.MOD_ID, "textures/gui/icons.png");
}
