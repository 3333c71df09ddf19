/*
 * Drives the app's dictionary sync under Robolectric against the test server, which is started
 * before the class's tests, and checks what DbQueries reads back from the database. The tests
 * share the application's database instance. Each test first waits for app initialization. Where a
 * test needs a known starting point, it empties the three dictionary tables. The helpers join
 * query results into comma-separated name strings, so a whole dictionary compares in one
 * assertEquals. assertVersion2 holds the expected version 2 content, and both sync tests reuse it.
 */
package ru.ralvodex.mz;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteOpenHelper;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.Query;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.ralvodex.mz.db.DbModule;
import ru.ralvodex.mz.db.DbQueries;
import ru.ralvodex.mz.db.StorIODictionaryStorage;
import ru.ralvodex.mz.network.entities.TourCategory2Item;
import ru.ralvodex.mz.sync.DictionarySync;
import ru.ralvodex.mz.sync.entities.Dictionary;
import ru.ralvodex.mz.sync.entities.DictionaryEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Dictionary sync through the app's DictionarySync, StorIODictionaryStorage and DbQueries against
 * the replacement server: bundled version 1, the server's delta to version 2, and the full download.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionarySyncTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The start ends at version 2; stepwise, the asset gives version 1 and the delta adds, renames and deletes. */
    @Test
    public void bundledVersionThenServerDeltaThenNoOp() throws Exception {
        // The app's own start has already synced by the time this returns, so the database is
        // expected to be at version 2 before the test touches it.
        awaitAppStart();
        StorIOSQLite db = AppDriver.app().database();
        DictionarySync sync = AppDriver.app().dictionarySync();
        assertEquals(2, sync.getVersionInfo().toBlocking().first().appVersion());
        assertVersion2(db);

        // With all three tables emptied no version is stored, so initialize() is expected to load
        // the bundled data and return 1 instead of keeping the synced version 2.
        wipeDictionaries(db);
        assertEquals(Integer.valueOf(1), sync.initialize().toBlocking().single());
        assertEquals("Moscow,Saint Petersburg,Yekaterinburg", names(DbQueries.getDepartureCities(db, "460")
                .toBlocking().first()));
        // Compared with assertVersion2, this list shows what the delta changes: "Crete" becomes
        // "Crete island", "Corfu" is dropped and "Thessaloniki city break" is added at the end.
        assertEquals("Beach holidays:Halkidiki,Beach holidays:Crete,Beach holidays:Rhodes,Beach holidays:Corfu,"
                + "Sightseeing tours:Classic Greece,Sightseeing tours:Meteora monasteries", secondLevel(db));
        // Here "Corfu Town" is the entry that version 2 replaces with "Thessaloniki", while the
        // other seven entries keep their order.
        assertEquals("Kassandra,Sithonia,Hersonissos,Rethymno,Faliraki,Athens,Kalambaka,Corfu Town", entries(db, "5"));
        // Version 2 renames "Half board" to "Half board (breakfast and dinner)" and appends "Ultra
        // all inclusive".
        assertEquals("Bed and breakfast,Half board,Full board,All inclusive", entries(db, "9"));
        // "Serbia and Montenegro" is the seventh entry, and the version 2 delta deletes it.
        assertEquals("Russia,Ukraine,Belarus,Kazakhstan,Greece,Cyprus,Serbia and Montenegro", entries(db, "1"));

        // Starting from stored version 1, the update reaches version 2 and flags it as new.
        DictionarySync.UpdateInfo update = sync.update().toBlocking().single();
        assertEquals(2, update.version());
        assertTrue(update.isNewVersion());
        assertVersion2(db);

        // A second update at the same version reports isNewVersion false, and the unchanged
        // assertVersion2 shows the delta is not applied a second time.
        DictionarySync.UpdateInfo again = sync.update().toBlocking().single();
        assertEquals(2, again.version());
        assertFalse(again.isNewVersion());
        assertVersion2(db);
    }

    /** With an empty database and no readable asset, initialize() reports no version and update() downloads the latest. */
    @Test
    public void unreadableAssetFallsBackToLatestDictionary() throws Exception {
        awaitAppStart();
        MzApplication application = (MzApplication) RuntimeEnvironment.getApplication();
        StorIOSQLite db = AppDriver.app().database();
        wipeDictionaries(db);
        // Builds a separate component whose dictionary storage gets a context that cannot open
        // assets, while its database module returns the already-wiped shared db, so the results
        // are visible through the same instance.
        ApplicationComponent component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(application) {
                    @Override
                    public StorIODictionaryStorage provideDictionaryStorage(StorIOSQLite database, MzApplication app) {
                        return new StorIODictionaryStorage(database, new ContextWrapper(app) {
                            @Override
                            public AssetManager getAssets() {
                                // getAssets() cannot throw a checked exception, so the
                                // FileNotFoundException travels wrapped in an
                                // IllegalStateException.
                                throw new IllegalStateException(new FileNotFoundException("data/dictionaries.json"));
                            }
                        });
                    }
                })
                .dbModule(new DbModule() {
                    @Override
                    public StorIOSQLite provideStorIOSQLite(SQLiteOpenHelper helper) {
                        return db;
                    }
                })
                .build();
        DictionarySync sync = component.dictionarySync();

        // With no stored data and no readable asset, initialize() yields VERSION_NONE instead of
        // failing.
        assertEquals(Integer.valueOf(DictionarySync.VERSION_NONE), sync.initialize().toBlocking().single());
        // With nothing stored, the update downloads the latest dictionary in full and still lands
        // on the same version 2 content.
        DictionarySync.UpdateInfo update = sync.update().toBlocking().single();
        assertEquals(2, update.version());
        assertTrue(update.isNewVersion());
        assertVersion2(db);
    }

    /** A stored sub-dictionary reads back under its own id; an entry put again keeps only its new properties. */
    @Test
    public void storedDictionaryAndEntryReadBackAsLastPut() throws Exception {
        awaitAppStart();
        StorIOSQLite db = AppDriver.app().database();
        // The third argument "3" and the id "101" are stored together as "3_101", which is the id
        // the query below looks up.
        Dictionary halkidiki = Dictionary.create("101", "Halkidiki", "3", Collections.<DictionaryEntry>emptyList());
        db.put().object(halkidiki).prepare().executeAsBlocking();
        Dictionary read = db.get().object(Dictionary.class).withQuery(Query.builder().table("dictionaries")
                .where("id = ?").whereArgs("3_101").build()).prepare().executeAsBlocking();
        assertEquals("3_101", read.id());

        db.put().object(DictionaryEntry.create("1", "Moscow", null, 1, "test", null, Arrays.asList(
                DictionaryEntry.Property.create("a", "1"), DictionaryEntry.Property.create("b", "2"))))
                .prepare().executeAsBlocking();
        // Puts the same entry again with a single property "a"="3". The assertion below expects
        // only that property, so "b" from the first put does not survive.
        db.put().object(DictionaryEntry.create("1", "Moscow", null, 1, "test", null,
                Collections.singletonList(DictionaryEntry.Property.create("a", "3")))).prepare().executeAsBlocking();
        List<DictionaryEntry> entries = DbQueries.getDictionaryEntries(db, "test", null).toBlocking().first();
        assertEquals(Collections.singletonList(DictionaryEntry.Property.create("a", "3")), entries.get(0).options());
    }

    private static void assertVersion2(StorIOSQLite db) {
        assertEquals("Moscow,Saint Petersburg,Yekaterinburg,Kazan", names(DbQueries.getDepartureCities(db, "460")
                .toBlocking().first()));
        assertEquals("Beach holidays:Halkidiki,Beach holidays:Crete island,Beach holidays:Rhodes,"
                + "Sightseeing tours:Classic Greece,Sightseeing tours:Meteora monasteries,"
                + "Sightseeing tours:Thessaloniki city break", secondLevel(db));
        assertEquals("Kassandra,Sithonia,Hersonissos,Rethymno,Faliraki,Athens,Kalambaka,Thessaloniki", entries(db, "5"));
        assertEquals("Bed and breakfast,Half board (breakfast and dinner),Full board,All inclusive,Ultra all inclusive",
                entries(db, "9"));
        assertEquals("Russia,Ukraine,Belarus,Kazakhstan,Greece,Cyprus", entries(db, "1"));
    }

    /**
     * Subscribes to the application's init event and then lets TestServer.settleUntil pump until
     * the flag is set. The assertion fails if AppDriver.TIMEOUT passes first.
     */
    static void awaitAppStart() throws InterruptedException {
        AtomicBoolean started = new AtomicBoolean();
        ((MzApplication) RuntimeEnvironment.getApplication()).appInitEvent().subscribe(o -> started.set(true));
        assertTrue("app initialized", TestServer.settleUntil(started::get, AppDriver.TIMEOUT));
    }

    private static void wipeDictionaries(StorIOSQLite db) {
        for (String table : new String[]{"dictionary_info", "dictionaries", "dictionary_entries"}) {
            // The table names come only from the fixed array above, so the concatenated SQL is
            // always one of three DELETE statements.
            db.executeSQL().withQuery(RawQuery.builder().query("DELETE FROM " + table).build())
                    .prepare().executeAsBlocking();
        }
    }

    private static String entries(StorIOSQLite db, String dictionaryId) {
        return names(DbQueries.getDictionaryEntries(db, dictionaryId, null).toBlocking().first());
    }

    /**
     * Joins entry names with commas and no trailing separator, so an empty list gives "" and three
     * cities give "Moscow,Saint Petersburg,Yekaterinburg".
     */
    static String names(List<DictionaryEntry> entries) {
        StringBuilder result = new StringBuilder();
        for (DictionaryEntry e : entries) {
            result.append(result.length() > 0 ? "," : "").append(e.name());
        }
        return result.toString();
    }

    /** Second-level tour types as "first level:second level", in the order the app lists them. */
    private static String secondLevel(StorIOSQLite db) {
        StringBuilder result = new StringBuilder();
        for (TourCategory2Item c : DbQueries.getTourCategoriesSecondLevel(db, null).toBlocking().first()) {
            // Each item becomes first title, colon, second title, for example "Beach
            // holidays:Halkidiki", using the same comma rule as names().
            result.append(result.length() > 0 ? "," : "").append(c.titleFirstLevel()).append(':')
                    .append(c.titleSecondLevel());
        }
        return result.toString();
    }
}
