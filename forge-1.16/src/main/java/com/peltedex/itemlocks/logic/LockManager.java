/*
 * Client-side event handler that stops clicks on locked player inventory slots and drops from
 * them, and lets a toggle key lock or unlock those slots. Render events draw the lock state
 * through RenderContainer on the hotbar overlay and on container screens. Mouse and keyboard
 * events on container screens are cancelled when they target a locked slot. A Netty handler added
 * at login holds back outgoing drop packets while the selected hotbar slot is locked. Slot indexes
 * become raw ids through InventoryHelper, and the lock state lives in the repository from
 * LockService, which is saved after every change.
 */
package com.peltedex.itemlocks.logic;

import com.peltedex.itemlocks.config.LockOptions;
import com.peltedex.itemlocks.logic.data.LockRepository;
import com.peltedex.itemlocks.logic.data.LockService;
import com.peltedex.itemlocks.logic.input.KeyBindings;
import com.peltedex.itemlocks.logic.render.RenderContainer;
import com.peltedex.itemlocks.proxy.ClientProxy;
import com.peltedex.itemlocks.util.Core;
import com.peltedex.itemlocks.util.enums.ContainerType;
import com.peltedex.itemlocks.util.locks.InventoryHelper;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ChannelPromise;

import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.util.InputMappings;
import net.minecraft.inventory.container.Slot;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.client.CPlayerDiggingPacket;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.GuiContainerEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class LockManager extends AbstractGui {

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Only the post-render of the EXPERIENCE or JUMPBAR element passes, and only when the
        // event is not cancelable, so drawHotbar runs alongside those bar elements rather than for
        // every overlay element.
        if (event.isCancelable() || event.getType() != RenderGameOverlayEvent.ElementType.EXPERIENCE && event.getType() != RenderGameOverlayEvent.ElementType.JUMPBAR) {
            return;
        }

        if (Core.isPlayer() && Core.isWorld()) {
            RenderContainer.drawHotbar(this);
        }
    }

    @SubscribeEvent
    public void onContainerForeground(GuiContainerEvent.DrawForeground event) {
        ContainerScreen container = event.getGuiContainer();
        if (container == null) return;
        RenderContainer.drawScreen(container);
    }

    @SubscribeEvent
    public void onScreenMouseEvent(GuiScreenEvent.MouseInputEvent event) {
        // Other kinds of MouseInputEvent are ignored. A true result from mouseEvent cancels the
        // event, so the screen never handles that click or release.
        if (!((event instanceof GuiScreenEvent.MouseClickedEvent) || (event instanceof GuiScreenEvent.MouseReleasedEvent))) return;
        if (mouseEvent(event)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onScreenKeyboard(GuiScreenEvent.KeyboardKeyPressedEvent event) {
        // Cancelling keeps the screen from acting on the drop key over a locked slot.
        if (keyboardEvent(event)) {
            event.setCanceled(true);
        }
    }

    /**
     * Returns true, which cancels the event, in two cases: a click on a locked slot without the
     * toggle key, or any toggle action made while the toggle key is held.
     */
    private boolean mouseEvent(GuiScreenEvent.MouseInputEvent event) {
        if (!Core.isPlayer() || !Core.isWorld() || !Core.isScreen(ContainerScreen.class) || !(event instanceof GuiScreenEvent.MouseClickedEvent) && !(event instanceof GuiScreenEvent.MouseReleasedEvent)) return false;

        // Toggling normally happens on click; the cursor stack check below can move it to the
        // release instead.
        boolean isToggleEvent = event instanceof GuiScreenEvent.MouseClickedEvent;
        int button = event instanceof GuiScreenEvent.MouseClickedEvent ? ((GuiScreenEvent.MouseClickedEvent) event).getButton() : ((GuiScreenEvent.MouseReleasedEvent) event).getButton();
        // A button value of -1 is let through untouched.
        if (button == -1) return false;

        ContainerScreen gui = (ContainerScreen) Core.screen();
        ContainerType type = ContainerType.match(gui);
        Slot slot = gui.getSlotUnderMouse();
        // Only slots whose field_75224_c is the very object in the player's field_71071_by are
        // handled, compared by reference; slots of the other container pass through.
        if (slot == null || slot.field_75224_c != Core.player().field_71071_by) return false;
        if (!Core.player().field_71071_by.func_70445_o().func_190926_b()) {
            // Example: with a stack on the cursor, the click gives isToggleEvent false and the
            // release gives true, so the lock flips when the button is let go.
            isToggleEvent = !isToggleEvent;
        }

        boolean empty = !slot.func_75216_d();
        boolean toggleKey = KeyBindings.isToggle();
        int slotIndex = slot.getSlotIndex();

        // Because && binds tighter than ||, bypassHeld only applies to release events, while the
        // bypass key or an empty slot bypass both click and release.
        boolean shouldBypass = KeyBindings.isBypass() || empty || (LockOptions.CLIENT.bypassHeld.get()) && (event instanceof GuiScreenEvent.MouseReleasedEvent);

        if (!toggleKey) {
            boolean locked = !shouldBypass && isLockedSlot(type, slotIndex);
            // Button 2 is never blocked, so that click reaches the screen even over a locked slot.
            return locked && button != 2;
        }

        if (!isToggleEvent) return false;

        int slotRaw = InventoryHelper.getSlotFromIncrement(type, slotIndex);

        boolean isLocked = isLockedSlotRaw(slotRaw);

        // An empty unlocked slot is not locked, yet the method still returns true and the click is
        // consumed. A locked slot unlocks whether or not it holds an item.
        if (isLocked || !empty)
            setLockedSlotRaw(!isLocked, slotRaw);

        return true;
    }

    /**
     * Returns true only when the key matches the drop binding and the slot under the mouse belongs
     * to the player's field_71071_by and is locked.
     */
    public boolean keyboardEvent(GuiScreenEvent.KeyboardKeyPressedEvent event) {
        if (!Core.isPlayer() || !Core.isWorld() || !Core.isScreen(ContainerScreen.class)) return false;
        if (!isVanillaDropActive(event)) return false;

        ContainerScreen gui = (ContainerScreen) Core.screen();
        Slot slot = gui.getSlotUnderMouse();
        if (slot == null || slot.field_75224_c != Core.player().field_71071_by) return false;

        return isLockedSlot(ContainerType.match(gui), slot.getSlotIndex());
    }

    /**
     * Each slot goes through setLockedSlot and so starts its own saveAsync. A call made while an
     * earlier save thread still runs writes nothing, so later slots in one batch reach disk only
     * with a later save.
     */
    public void setLockedSlots(ContainerType type, boolean state, int... slots) {
        for (int slot : slots) {
            setLockedSlot(type, state, slot);
        }
    }

    public void setLockedSlot(ContainerType type, boolean state, int slot) {
        int slotRaw = InventoryHelper.getSlotFromIncrement(type, slot);
        setLockedSlotRaw(state, slotRaw);
    }

    public void setLockedSlotsRaw(boolean state, int... slots) {
        for (int slot : slots)
            setLockedSlotRaw(state, slot);
    }

    /**
     * Changes the in-memory set first, then starts a background save of a snapshot; on the NULL
     * repository both steps do nothing.
     */
    public void setLockedSlotRaw(boolean state, int slot) {
        LockRepository repo = LockService.getLockRepository();
        if (state) {
            repo.lock(slot);
        } else {
            repo.unlock(slot);
        }
        repo.saveAsync();
    }

    /**
     * Maps the slot index, which is relative to type, to the raw id used as the repository key.
     */
    public boolean isLockedSlot(ContainerType type, int slot) {
        int slotRaw = InventoryHelper.getSlotFromIncrement(type, slot);
        return isLockedSlotRaw(slotRaw);
    }

    public boolean isLockedSlotRaw(int slotRaw) {
        LockRepository repo = LockService.getLockRepository();
        return repo.isLocked(slotRaw);
    }

    @SubscribeEvent
    public void onNetworkEstablished(ClientPlayerNetworkEvent.LoggedInEvent event) {
        NetworkManager networkManager = event.getNetworkManager();
        ChannelPipeline pipeline = networkManager.channel().pipeline();
        // A new handler is appended at each login. Sitting at the pipeline tail, it is the first
        // outbound handler that writes on the channel pass through.
        pipeline.addLast(new DropFetcher());
    }

    // Swallows outgoing drop packets while the selected hotbar slot is locked
    private static class DropFetcher extends ChannelOutboundHandlerAdapter {

        public DropFetcher() {
        }

        @Override
        public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
            // Any early return or exception leaves blocked false, and the finally block forwards
            // the packet. Only a drop while the hotbar slot is locked is held back, its write
            // completed so that listeners on it still run.
            boolean blocked = false;
            try {
                if (!(msg instanceof CPlayerDiggingPacket))
                    return;

                CPlayerDiggingPacket digging = (CPlayerDiggingPacket) msg;
                CPlayerDiggingPacket.Action action = digging.func_180762_c();
                if (!(action == CPlayerDiggingPacket.Action.DROP_ITEM || action == CPlayerDiggingPacket.Action.DROP_ALL_ITEMS)) {
                    return;
                }

                LockManager manager = ClientProxy.getComponent(LockManager.class);

                // Uses the index in field_70461_c as a HOTBAR slot, so the check concerns the
                // selected hotbar slot rather than any slot under the mouse.
                if (!manager.isLockedSlot(ContainerType.HOTBAR, Core.mc().field_71439_g.field_71071_by.field_70461_c))
                    return;

                blocked = true;
            } finally {
                if (!blocked)
                    super.write(ctx, msg, promise);
                else
                    promise.setSuccess();
            }
        }
    }

    private boolean isVanillaDropActive(GuiScreenEvent.KeyboardKeyPressedEvent event) {
        // Builds an input from the event's key code and scan code and checks it against the
        // field_74316_C binding.
        return Core.mc().field_71474_y.field_74316_C.isActiveAndMatches(InputMappings.func_197954_a(event.getKeyCode(), event.getScanCode()));
    }

}
