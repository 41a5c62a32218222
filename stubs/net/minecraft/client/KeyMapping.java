// Stand-in for Minecraft 1.20.1's KeyMapping: a key's presses, counted until the game takes them.
package net.minecraft.client;

public class KeyMapping {
    public final int key;
    private int clickCount;

    public KeyMapping(int key) { this.key = key; }

    public void click() { clickCount++; }
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
