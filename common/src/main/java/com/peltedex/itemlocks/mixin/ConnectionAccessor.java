/*
 * Mixin accessor exposing the Netty channel a Connection keeps in its private channel field.
 */
package com.peltedex.itemlocks.mixin;

import io.netty.channel.Channel;

import net.minecraft.network.Connection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Connection.class)
public interface ConnectionAccessor {

    @Accessor("channel")
    Channel getChannel();
}
