// Stand-in for Minecraft 1.20.1's CompoundTag: named NBT values (numbers, strings, compounds, lists).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128405_(String key, int v) { values.put(key, v); }
    public void m_128344_(String key, byte v) { values.put(key, v); }
    public void m_128379_(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }
    public void m_128359_(String key, String v) { values.put(key, v); }
    public void m_128365_(String key, Tag v) { values.put(key, v); }
    public void m_128388_(String key, long[] v) { values.put(key, v); }
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public byte m_128445_(String key) { return values.get(key) instanceof Number n ? n.byteValue() : 0; }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    public long[] m_128467_(String key) { return values.get(key) instanceof long[] a ? a : new long[0]; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    /**
     * Gives null for a stored number, string or long array, where Minecraft returns that value's
     * tag.
     */
    public Tag m_128423_(String key) { return values.get(key) instanceof Tag t ? t : null; }
    public void m_128473_(String key) { values.remove(key); }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag l && (l.isEmpty() || typeOf(l.get(0)) == type) ? l : new ListTag();
    }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean m_128425_(String key, int type) {
        int t = typeOf(values.get(key));
        return t == type || type == 99 && t >= 1 && t <= 6;
    }

    /** NBT type ids: 1 byte, 3 int, 8 string, 9 list, 10 compound, 12 long array. */
    static int typeOf(Object v) {
        return v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof String ? 8
                : v instanceof ListTag ? 9 : v instanceof CompoundTag ? 10 : v instanceof long[] ? 12 : 0;
    }

    @Override public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v instanceof long[] a ? a.clone() : v));
        return copy;
    }
    /**
     * Long arrays compare by identity here, so copies holding the same longs differ, where
     * Minecraft compares their contents.
     */
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
