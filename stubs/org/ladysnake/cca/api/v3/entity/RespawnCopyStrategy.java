// Stand-in for Cardinal Components API's RespawnCopyStrategy: how a component passes to a respawned player (players keep their UUID here, and the store is keyed by it).
package org.ladysnake.cca.api.v3.entity;

public interface RespawnCopyStrategy<C> {
    RespawnCopyStrategy<Object> ALWAYS_COPY = new RespawnCopyStrategy<>() {};
}
