// Stand-in for Minecraft 1.16's PlayerEntity.
package net.minecraft.entity.player;

public class PlayerEntity {

    public final PlayerInventory field_71071_by;

    public PlayerEntity(PlayerInventory inventory) {
        this.field_71071_by = inventory;
    }

}
