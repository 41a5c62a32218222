// Stand-in for Minecraft 1.20.1's Player: the client's or the server's side of the one player.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory;
    public AbstractContainerMenu containerMenu;
    public boolean shiftKeyDown;

    public Player(Level level, ItemStack[] items) { super(level); inventory = new Inventory(this, items); }

    public Inventory getInventory() { return inventory; }
    @Override public ItemStack m_21205_() { return inventory.m_8020_(inventory.selected); }
    @Override public ItemStack m_21206_() { return inventory.m_8020_(Inventory.OFFHAND); }
    public boolean m_6144_() { return shiftKeyDown; }
    /**
     * The game shows the message in the action bar or chat by this flag, but this stub ignores
     * actionBar.
     */
    public void m_5661_(Component message, boolean actionBar) {
        if (!level.f_46443_) Minecraft.log("message " + message.getString());
    }
}
