// Stand-in for Minecraft 1.20.1's BlockBehaviour: holds a block's properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public float strength;
        public boolean requiresCorrectTool;

        public static Properties m_284310_() { return new Properties(); }
        /**
         * Keeps a single value, where the real strength sets destroy time and explosion resistance
         * alike.
         */
        public Properties m_60978_(float strength) { this.strength = strength; return this; }
        public Properties m_60999_() { requiresCorrectTool = true; return this; }
    }
}
