// Stand-in for Netherman's ModEntities: the Azazel guide book's entity type.
package com.benji.netherman.init;

import com.benji.netherman.common.entity.AzazelGuideBookEntity;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;

public final class ModEntities {
    private static final EntityType<AzazelGuideBookEntity> AZAZEL_GUIDE_BOOK_TYPE = new EntityType<>(AzazelGuideBookEntity::new);
    public static final Supplier<EntityType<AzazelGuideBookEntity>> AZAZEL_GUIDE_BOOK = () -> AZAZEL_GUIDE_BOOK_TYPE;

    private ModEntities() {
    }
}
