/*
 * Declares the mod's client settings as two specs. One is built from BUILDER under a "config"
 * section and holds the button icon toggle, extra book ids and the button offsets. The other is
 * built from USER_PREF_BUILDER and holds the pinned book ids. Both specs are finished in the
 * static block, so the value handles exist as soon as the class loads.
 */
package io.github.valtetor.guideshelf;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ClientConfig {

    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue patchouliFumoAsButtonIcon;
    public static final ModConfigSpec.IntValue booksPaneOffsetX;
    public static final ModConfigSpec.IntValue booksPaneOffsetY;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> pinnedBooks;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> customBookIds;

    public static final ModConfigSpec.Builder USER_PREF_BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec USER_PREF_SPEC;

    static {
        BUILDER.push("config");

        patchouliFumoAsButtonIcon = BUILDER
                .comment("Show Patchouli fumo as books list button icon")
                .define("patchouliFumoAsButtonIcon", false);

        // The validator accepts every element, so entries are kept exactly as given.
        customBookIds = BUILDER
                .comment("Extra book item ids to treat as books in the open logic.")
                .defineListAllowEmpty(
                        "customBookIds",
                        List.of(),
                        o -> true
                );

        // Both offsets are stored under the keys pinnedBooksXOffset and pinnedBooksYOffset rather
        // than the field names, with no range limit. The defaults place the 22px button just left
        // of the inventory panel and 1px higher.
        booksPaneOffsetX = BUILDER.comment("Horizontal offset for the books pane, relative to left of inventory panel.")
                .defineInRange("pinnedBooksXOffset", -22, Integer.MIN_VALUE, Integer.MAX_VALUE);
        booksPaneOffsetY = BUILDER.comment("Vertical offset for the books pane, relative to top of inventory panel.")
                .defineInRange("pinnedBooksYOffset", -1, Integer.MIN_VALUE, Integer.MAX_VALUE);

        BUILDER.pop();
        SPEC = BUILDER.build();


        BUILDER.push("user_pref");

        // Ids are stored as bookId strings, and InventoryScreenHandler matches them against the
        // discovered books.
        pinnedBooks = USER_PREF_BUILDER
                .comment("Pinned book ids.")
                .defineList("pinnedBooks", List.of(), s -> true);

        BUILDER.pop();
        USER_PREF_SPEC = USER_PREF_BUILDER.build();
    }

}
