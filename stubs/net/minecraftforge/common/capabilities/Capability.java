// Stand-in for Forge 47's Capability: a named kind of access a block entity can offer.
package net.minecraftforge.common.capabilities;

public record Capability<T>(String name) { }
