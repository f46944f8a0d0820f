// Stand-in for GuideME's Guides: the installed guides, registered by the host, and each guide's item stack.
package guideme;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class Guides {
    private static final Map<ResourceLocation, Guide> GUIDES = new LinkedHashMap<>();

    private Guides() {
    }

    public static void register(Guide guide) {
        GUIDES.put(guide.getId(), guide);
    }

    public static Collection<Guide> getAll() {
        return GUIDES.values();
    }

    public static Guide getById(ResourceLocation id) {
        return GUIDES.get(id);
    }

    public static ItemStack createGuideItem(ResourceLocation id) {
        return new ItemStack(BuiltInRegistries.ITEM.getHolder(ResourceLocation.fromNamespaceAndPath("guideme", "guide")).orElseThrow())
                .set("guideme:guide_id", id)
                .set("minecraft:custom_name", Component.literal(getById(id).getName()));
    }
}
