// Stand-in for Minecraft's TagKey: a named tag, here carrying the keys it holds.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record TagKey<T>(Identifier location, Set<ResourceKey<T>> values) {
}
