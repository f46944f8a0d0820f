// Stand-in for Mojang's Tesselator: nothing is tesselated here, so it holds nothing.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();

    public static Tesselator getInstance() {
        return INSTANCE;
    }
}
