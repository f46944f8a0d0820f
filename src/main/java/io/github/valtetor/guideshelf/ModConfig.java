/*
 * Defines the mod's two config specs: a common one under the config section holding the button
 * icon toggle, pane offsets, book id lists and login and drop toggles, and a client one under
 * user_pref holding the pinned book ids. Each value is built once in a static block and read
 * through get() by the rest of the mod.
 */
package io.github.valtetor.guideshelf;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {

    public static final ModConfigSpec.Builder COMMON_BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec COMMON_SPEC;

    public static final ModConfigSpec.BooleanValue patchouliFumoAsButtonIcon;
    public static final ModConfigSpec.IntValue booksPaneOffsetX;
    public static final ModConfigSpec.IntValue booksPaneOffsetY;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> pinnedBooks;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> customBookIds;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ignoredBookIds;
    public static final ModConfigSpec.BooleanValue removeGuideItemsOnLogIn;
    public static final ModConfigSpec.BooleanValue disableAzazelGuideDrop;

    static {
        // push and pop wrap these entries in a config section, so in the file they sit under that
        // table rather than at the top level.
        COMMON_BUILDER.push("config");

        // The stored key is patchouliAsButtonIcon, not the field name; renaming the key changes
        // which file entry is read.
        patchouliFumoAsButtonIcon = COMMON_BUILDER
                .comment("Show Patchouli as book list button icon")
                .define("patchouliAsButtonIcon", false);

        // The validator accepts every element, so bad ids are not rejected here; BookFallbacks
        // parses them and logs the malformed ones.
        customBookIds = COMMON_BUILDER
                .comment("Extra book item ids to treat as books in the open logic.")
                .defineListAllowEmpty("customBookIds",
                        List.of(),
                        o -> true);

        // Entries must be in namespace:path form, because findBooks compares them with the text
        // form of each book id.
        ignoredBookIds = COMMON_BUILDER
                .comment("These won't appear in the book list.")
                .defineListAllowEmpty("ignoredBookIds",
                        List.of(),
                        o -> true);

        // The keys are pinnedBooksXOffset and pinnedBooksYOffset, and the allowed range is the
        // whole int range, so any integer is accepted.
        booksPaneOffsetX = COMMON_BUILDER
                .comment("Horizontal offset for the books pane, relative to left of inventory panel.")
                .defineInRange("pinnedBooksXOffset", -22, Integer.MIN_VALUE, Integer.MAX_VALUE);

        booksPaneOffsetY = COMMON_BUILDER
                .comment("Vertical offset for the books pane, relative to top of inventory panel.")
                .defineInRange("pinnedBooksYOffset", -1, Integer.MIN_VALUE, Integer.MAX_VALUE);

        removeGuideItemsOnLogIn = COMMON_BUILDER
                .comment("If true, removes registered guide items on log-in. Prevents players from spawning with a bunch of books.")
                .define("removeGuideItemsOnLogIn", true);

        disableAzazelGuideDrop = COMMON_BUILDER
                .comment("If true, disables Azazel Guide item drop.")
                .define("disableAzazelGuideDrop", true);

        COMMON_BUILDER.pop();
        COMMON_SPEC = COMMON_BUILDER.build();
    }

    /**
     * This builder must stay declared above the second static block that reads it, since static
     * initializers run in text order.
     */
    public static final ModConfigSpec.Builder USER_PREF_BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec USER_PREF_SPEC;

    static {
        USER_PREF_BUILDER.push("user_pref");
        pinnedBooks = USER_PREF_BUILDER
                .comment("Pinned book ids.")
                .defineList("pinnedBooks",
                        List.of(),
                        s -> true);
        USER_PREF_BUILDER.pop();
        USER_PREF_SPEC = USER_PREF_BUILDER.build();
    }
}
