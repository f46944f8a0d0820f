// Stand-in for the game starting this mod: installs the other mods with a few books, loads this one as the client, and plays a short session.
package example;

import guideme.Guide;
import guideme.Guides;

import io.github.valtetor.guideshelf.ModCommon;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import vazkii.patchouli.common.book.Book;
import vazkii.patchouli.common.book.BookRegistry;

public final class GameExample {
    private GameExample() {
    }

    public static void installMods(Set<String> leftOut) {
        item("minecraft:stone", new Item("Stone"));
        item("minecraft:writable_book", screenItem("Book and Quill"));
        if (install("patchouli", leftOut)) {
            item("patchouli:guide_book", new Item("Guide Book"));
            BookRegistry.INSTANCE.books.put(ResourceLocation.parse("examplemod:field_notes"), new Book("Field Notes"));
            BookRegistry.INSTANCE.books.put(ResourceLocation.parse("othermod:bestiary"), new Book("bestiary of the deep"));
        }
        if (install("guideme", leftOut)) {
            item("guideme:guide", new Item("Guide"));
            Guides.register(new Guide(ResourceLocation.parse("machinemod:guide"), "Machine Guide", ResourceLocation.parse("machinemod:index.md")));
        }
        if (install("alexsmobs", leftOut)) item("alexsmobs:animal_dictionary", new Item("Animal Dictionary"));
        if (install("alexscaves", leftOut)) item("alexscaves:cave_book", new Item("Cave Book"));
        if (install("immersiveengineering", leftOut)) item("immersiveengineering:manual", new Item("Engineer's Manual"));
        if (install("starcatcher", leftOut)) item("starcatcher:starcatcher_guide", screenItem("Starcatcher Guide"));
        if (install("netherman", leftOut)) item("netherman:azazel_guide_book", new Item("Azazel's Guide Book"));
        if (install("tide", leftOut)) item("tide:fishing_journal", new Item("Fishing Journal"));
    }

    private static boolean install(String modId, Set<String> leftOut) {
        if (leftOut.contains(modId)) return false;
        ModLoader.install(modId);
        return true;
    }

    private static void item(String id, Item item) {
        BuiltInRegistries.ITEM.register(ResourceLocation.parse(id), item);
    }

    private static Item screenItem(String name) {
        return new Item(name) {
            @Override
            public void use(Level level, Player player, InteractionHand hand) {
                Minecraft.getInstance().setScreen(new Screen(getName()) { });
            }
        };
    }

    /** Starts a server with a stone floor at y 63 and one player at 0.5, 64, 0.5, who joins carrying the stacks given. */
    public static ServerPlayer startWorld(ItemStack... carried) {
        MinecraftServer server = new MinecraftServer();
        for (int x = -10; x <= 10; x++)
            for (int z = -10; z <= 10; z++) server.overworld().setBlock(new BlockPos(x, 63, z), BlockState.STONE);
        ServerPlayer player = new ServerPlayer(server.overworld(), UUID.randomUUID());
        player.moveTo(0.5, 64, 0.5, 90, 0);
        for (ItemStack stack : carried) player.getInventory().add(stack);
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft != null) {
            minecraft.singleplayerServer = server;
            minecraft.level = new Level(true);
            minecraft.player = new Player(minecraft.level, player.getUUID());
        }
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    public static ItemStack stack(String id, int count) {
        return new ItemStack(BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(id)).orElseThrow(), count);
    }

    /** The count and name of each stack the player holds. */
    public static List<String> held(Player player) {
        return IntStream.range(0, player.getInventory().getContainerSize()).mapToObj(player.getInventory()::getItem)
                .filter(stack -> !stack.isEmpty()).map(stack -> stack.getCount() + " " + stack.getHoverName().getString()).toList();
    }

    /** Opens the inventory and presses the books button, the first thing it draws. */
    public static void openBooksList() {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(new InventoryScreen(minecraft.player));
        GuiGraphics.Drawn booksButton = minecraft.render(0, 0).get(0);
        minecraft.click(booksButton.x() + 1, booksButton.y() + 1);
    }

    /** Where the screen draws the text given, or null when it does not. */
    public static GuiGraphics.Drawn find(String text) {
        return Minecraft.getInstance().render(0, 0).stream().filter(d -> d.what().equals(text)).findFirst().orElse(null);
    }

    /** Clicks the button drawn with the text given in the row of the name given. */
    public static void clickInRow(String name, String button) {
        int y = find(name).y();
        GuiGraphics.Drawn drawn = Minecraft.getInstance().render(0, 0).stream()
                .filter(d -> d.what().equals(button) && d.y() >= y - 4 && d.y() <= y + 4).findFirst().orElseThrow();
        Minecraft.getInstance().click(drawn.x() + 1, drawn.y() + 1);
    }

    public static void print(String heading) {
        Minecraft minecraft = Minecraft.getInstance();
        System.out.println("== " + heading + ": " + (minecraft.screen == null ? "no screen" : minecraft.screen.getTitle().getString()));
        if (minecraft.screen != null) minecraft.render(0, 0).stream().distinct().forEach(d -> System.out.println("   " + d));
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("run");
        installMods(Set.of());
        ModLoader.load(Dist.CLIENT, gameDir);
        try (Stream<Path> files = Files.list(gameDir.resolve("config"))) {
            System.out.println("Config files: " + files.map(Path::getFileName).sorted().toList());
        }
        System.out.println("Integrations seen: patchouli=" + ModCommon.patchouliLoaded + " guideme=" + ModCommon.guidemeLoaded
                + " alexsmobs=" + ModCommon.alexMobsLoaded + " alexscaves=" + ModCommon.alexCavesLoaded
                + " immersiveengineering=" + ModCommon.immersiveEngineeringLoaded + " starcatcher=" + ModCommon.starcatcherLoaded
                + " netherman=" + ModCommon.nethermanLoaded + " tide=" + ModCommon.tideLoaded);

        ServerPlayer player = startWorld(stack("alexsmobs:animal_dictionary", 1), stack("minecraft:stone", 64));
        System.out.println("After login the player holds: " + held(player));

        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(new InventoryScreen(minecraft.player));
        print("Inventory opened");
        openBooksList();
        print("Books button pressed");
        if (find("Unpin") == null) clickInRow("Cave Book", "Pin");
        print("Cave Book pinned (pins are read back when the example runs again)");
        minecraft.pressKey(69);
        print("List closed with E");
        openBooksList();
        clickInRow("Field Notes", "Open");
        print("Field Notes opened from the list");
    }
}
