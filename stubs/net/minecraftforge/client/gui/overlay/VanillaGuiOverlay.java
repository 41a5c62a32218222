// Stand-in for Forge 47's VanillaGuiOverlay: here each overlay is its own type.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    HOTBAR;

    public VanillaGuiOverlay type() { return this; }
}
