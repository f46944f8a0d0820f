// Stand-in for GuideME's Guide: a guide's id, name and start page.
package guideme;

import net.minecraft.resources.ResourceLocation;

public class Guide {
    private final ResourceLocation id;
    private final String name;
    private final ResourceLocation startPage;

    public Guide(ResourceLocation id, String name, ResourceLocation startPage) {
        this.id = id;
        this.name = name;
        this.startPage = startPage;
    }

    public ResourceLocation getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ResourceLocation getStartPage() {
        return startPage;
    }
}
