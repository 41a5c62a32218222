// Stand-in for Minecraft 1.20.1's SoundManager: logs each sound it is asked to play.
package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public void m_120367_(SimpleSoundInstance sound) { Minecraft.log("sound " + sound.sound() + " pitch " + sound.pitch()); }
}
