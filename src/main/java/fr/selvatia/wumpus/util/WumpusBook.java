/*
 * Builds the guide as a new written book: eight translatable pages, plus a title and author that
 * getString flattens to plain strings when create runs, while the pages stay translatable.
 */
package fr.selvatia.wumpus.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;

/**
 * The guide given by {@code /wumpus guide}: a written book on befriending, feeding, Nitro boosts, houses, statuses,
 * keys, the plush and the commands.
 */
public final class WumpusBook {
    /**
     * Pages use keys book.wumpus.guide.page.1 through .8; a key with no translation shows as the
     * raw key.
     */
    private static final int PAGES = 8;

    private WumpusBook() {
    }

    public static ItemStack create() {
        List<Filterable<Component>> pages = new ArrayList<>();
        for (int page = 1; page <= PAGES; page++) {
            pages.add(Filterable.passThrough(Component.translatable("book.wumpus.guide.page." + page)));
        }
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        // Generation 0 marks an original rather than a copy, and resolved true keeps the pages
        // from being resolved again when the book is opened.
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
                Filterable.passThrough(Component.translatable("book.wumpus.guide.title").getString()),
                Component.translatable("book.wumpus.guide.author").getString(), 0, pages, true));
        return book;
    }
}
