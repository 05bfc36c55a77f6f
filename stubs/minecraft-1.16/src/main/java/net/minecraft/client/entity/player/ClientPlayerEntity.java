// Stand-in for Minecraft 1.16's ClientPlayerEntity.
package net.minecraft.client.entity.player;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;

public class ClientPlayerEntity extends PlayerEntity {

    /**
     * The real constructor also takes the client, world and connection handler.
     */
    public ClientPlayerEntity(PlayerInventory inventory) {
        super(inventory);
    }

}
