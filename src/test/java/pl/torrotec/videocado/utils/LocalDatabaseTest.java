/*
 * Robolectric tests of how the synced sample library is read back: category order, random picks
 * held to the current category or spread over all of them, NULL flag columns loading as false, and
 * column lookup by name through the model adapters. Each test starts from
 * Launcher.launchAndSync(SAMPLE_TREE). The NULL test then edits rows with raw SQL through
 * FlowManager's database, so the model code never writes those values.
 */
package pl.torrotec.videocado.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.torrotec.videocado.Launcher;
import pl.torrotec.videocado.model.WatchCategory;
import pl.torrotec.videocado.model.WatchCategory_Table;
import pl.torrotec.videocado.model.WatchItem;
import pl.torrotec.videocado.model.WatchItem_Table;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    /**
     * Finds a category by name in the manager's list; an absent name fails the test with that name
     * as the message.
     */
    static WatchCategory category(VideoLibraryManager manager, String name) {
        for (WatchCategory category : manager.getCategories()) {
            if (category.getName().equals(name)) {
                return category;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void categoriesComeByOrderAndPicksDrawFromTheCurrentCategoryOrFromAll() throws Exception {
        VideoLibraryManager manager = AndroidVideoLibraryManager.getInstance(Launcher.launchAndSync(Launcher.SAMPLE_TREE));

        List<String> names = new ArrayList<>();
        for (WatchCategory category : manager.getCategories()) {
            names.add(category.getName());
        }
        // The sample tree's categories sorted by their order field, with "all" first.
        assertEquals("[all, animals, music, sport, cooking]", names.toString());

        manager.setCurrentCategory(category(manager, "sport"));
        Set<String> picked = new HashSet<>();
        // Forty picks: each must come from sport and become the manager's current item, and
        // together they must reach all three sport videos.
        for (int i = 0; i < 40; i++) {
            WatchItem item = manager.pickRandomItem();
            assertEquals("sport", item.getCategory());
            assertSame(item, manager.getCurrentItem());
            picked.add(item.getId());
        }
        assertEquals(3, picked.size());

        // Category 666 draws from the videos of every category.
        manager.setCurrentCategory(category(manager, "all"));
        Set<String> categories = new HashSet<>();
        for (int i = 0; i < 60; i++) {
            // Sixty picks under "all" must reach four distinct category names, so picks are not
            // held to one category.
            categories.add(manager.pickRandomItem().getCategory());
        }
        assertEquals(4, categories.size());
    }

    @Test
    public void aNullFlagReadsAsFalse() throws Exception {
        Launcher.launchAndSync(Launcher.SAMPLE_TREE);
        // Raw SQL puts NULL in the flag columns directly, bypassing the models.
        FlowManager.getDatabase(AppConstants.class).getWritableDatabase().execSQL(
                "UPDATE `WatchItem` SET `watched` = NULL, `favourite` = NULL WHERE `id` = ?", new Object[]{"sampleMus01"});
        FlowManager.getDatabase(AppConstants.class).getWritableDatabase().execSQL(
                "UPDATE `WatchCategory` SET `premium` = NULL WHERE `name` = ?", new Object[]{"cooking"});

        WatchItem item = SQLite.select().from(WatchItem.class).where(WatchItem_Table.id.is("sampleMus01")).querySingle();
        // NULL must load as false, while the row's other columns, such as the title, still load as
        // stored.
        assertFalse(item.isWatched());
        assertFalse(item.isFavourite());
        assertEquals("Sample song one", item.getTitle());
        assertFalse(SQLite.select().from(WatchCategory.class).where(WatchCategory_Table.name.is("cooking")).querySingle().isPremium());
    }

    @Test
    public void getPropertyKnowsEachColumnAndRejectsOthers() {
        // assertSame requires the adapter to hand back the very property objects of the generated
        // table classes.
        assertSame(WatchItem_Table.watched, FlowManager.getModelAdapter(WatchItem.class).getProperty("watched"));
        // order is an SQL keyword, and its column is named in backticks; the bare name below must
        // be rejected.
        assertSame(WatchCategory_Table.order, FlowManager.getModelAdapter(WatchCategory.class).getProperty("`order`"));
        try {
            // An unknown name must throw IllegalArgumentException; reaching fail() means it did
            // not.
            FlowManager.getModelAdapter(WatchItem.class).getProperty("order");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
