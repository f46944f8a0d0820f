// Stand-in for Netherman's AzazelGuideBookEntity: the guide book standing in the world.
package com.benji.netherman.common.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class AzazelGuideBookEntity extends Entity {
    public AzazelGuideBookEntity(EntityType<?> type, Level level) {
        // The type argument is dropped here, unlike Minecraft's Entity, which is built with its
        // type.
        super(level);
    }
}
