// Stand-in for Minecraft's ResourceLocation: a namespaced id with the game's character rules.
package net.minecraft.resources;

public final class ResourceLocation {
    private final String namespace;
    private final String path;

    private ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        ResourceLocation id = tryBuild(namespace, path);
        // The real class throws ResourceLocationException here, which is not an
        // IllegalArgumentException, so catch clauses differ.
        if (id == null) throw new IllegalArgumentException("Non [a-z0-9/._-] character in resource location: " + namespace + ":" + path);
        return id;
    }

    public static ResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        return fromNamespaceAndPath(colon >= 1 ? id.substring(0, colon) : "minecraft", id.substring(colon + 1));
    }

    public static ResourceLocation tryParse(String id) {
        int colon = id.indexOf(':');
        return tryBuild(colon >= 1 ? id.substring(0, colon) : "minecraft", id.substring(colon + 1));
    }

    private static ResourceLocation tryBuild(String namespace, String path) {
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9/._-]*") ? new ResourceLocation(namespace, path) : null;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation id && namespace.equals(id.namespace) && path.equals(id.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
