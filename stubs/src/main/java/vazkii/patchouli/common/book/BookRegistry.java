// Stand-in for Patchouli's BookRegistry: the installed books by id, filled by the host.
package vazkii.patchouli.common.book;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class BookRegistry {
    public static final BookRegistry INSTANCE = new BookRegistry();

    public final Map<ResourceLocation, Book> books = new LinkedHashMap<>();
}
