/*
 * Backs the app database with two tables, USER_TABLE and SEARCH_HISTORY_TABLE. createOpenHelper
 * wraps a RoomOpenHelper delegate whose callbacks create, drop, open and validate that schema, and
 * passes the result to the helper factory held by the configuration. createInvalidationTracker
 * registers both tables so that writes to them are tracked. clearAllTables empties both tables in
 * one transaction. The two DAO getters each build one instance lazily against this database and
 * use the database object as their shared lock.
 */
package com.rentetec.xkapp.config.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.rentetec.xkapp.config.room.dao.CarClubMeetDao;
import com.rentetec.xkapp.config.room.dao.HistoryDao;
import com.rentetec.xkapp.config.room.dao.SearchHistoryDaoImpl;
import com.rentetec.xkapp.config.room.dao.UserDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class APPRoomDatabase_Impl extends APPRoomDatabase {

    /**
     * Created lazily by userDao(); volatile so that the unlocked first read in that getter sees a
     * fully built instance published by another thread.
     */
    private volatile CarClubMeetDao _userDao;

    /**
     * Filled by historyDao() with the same lazy, volatile pattern as _userDao.
     */
    private volatile HistoryDao _searchHistoryDao;

    /**
     * Removes every row from both tables but keeps the schema; assertNotMainThread throws if this
     * is called on the main thread.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase =super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so a failure partway through leaves neither
            // table emptied.
            super.beginTransaction();
            writableDatabase.p("DELETE FROM `USER_TABLE`");
            writableDatabase.p("DELETE FROM `SEARCH_HISTORY_TABLE`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is closed even when a DELETE
            // throws; it commits only if setTransactionSuccessful was reached.
            super.endTransaction();
            writableDatabase.Z("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is sent only when H() returns false, and only after endTransaction, because
            // SQLite refuses VACUUM inside an open transaction.
            if (!writableDatabase.H()) {
                writableDatabase.p("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps stay empty and only the two real
        // tables are watched.
        Map<String, String> shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"USER_TABLE", "SEARCH_HISTORY_TABLE"});
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built with version 1. The first hash string after it is the same one
        // that creation writes into room_master_table, so the stored schema can be compared with
        // this code's schema.
        RoomOpenHelper openCallback =new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void a(SupportSQLiteDatabase _db) {
                // Every USER_TABLE column is NOT NULL and id is the primary key, so inserting a
                // row with any null TEXT field fails.
                _db.p("CREATE TABLE IF NOT EXISTS `USER_TABLE` (`id` INTEGER NOT NULL, `mobile` TEXT NOT NULL, `adviser` INTEGER NOT NULL, `age` TEXT NOT NULL, `attention` INTEGER NOT NULL, `bonus` INTEGER NOT NULL, `cd` INTEGER NOT NULL, `certified` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `ct` INTEGER NOT NULL, `fav` INTEGER NOT NULL, `firstLogin` INTEGER NOT NULL, `follower` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `note` TEXT NOT NULL, `partner` INTEGER NOT NULL, `portrait` TEXT NOT NULL, `medal` INTEGER NOT NULL, `car` TEXT NOT NULL, `status` INTEGER NOT NULL, `city` TEXT NOT NULL, `province` TEXT NOT NULL, `attentioned` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // content is the primary key, so the same search text can be stored only once.
                _db.p("CREATE TABLE IF NOT EXISTS `SEARCH_HISTORY_TABLE` (`content` TEXT NOT NULL, PRIMARY KEY(`content`))");
                _db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single identity row however often
                // creation runs.
                _db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '509be4ebe4a85cac53929d7fd4ebd8b3')");
            }

            @Override
            public void b(SupportSQLiteDatabase _db) {
                // Drops both tables and then calls b on every registered callback in list order;
                // the null check covers the case where no callbacks are registered.
                _db.p("DROP TABLE IF EXISTS `USER_TABLE`");
                _db.p("DROP TABLE IF EXISTS `SEARCH_HISTORY_TABLE`");
                if (APPRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = APPRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) APPRoomDatabase_Impl.this.mCallbacks.get(_i)).b(_db);
                    }
                }
            }

            @Override
            protected void c(SupportSQLiteDatabase _db) {
                // Only forwards to a on each registered callback and touches no tables.
                if (APPRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = APPRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) APPRoomDatabase_Impl.this.mCallbacks.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(SupportSQLiteDatabase _db) {
                // The opened database is stored and the invalidation tracker is started on it
                // before any callback's c runs, so callbacks get a database whose change tracking
                // is already live.
                APPRoomDatabase_Impl.this.mDatabase =_db;
                APPRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (APPRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = APPRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) APPRoomDatabase_Impl.this.mCallbacks.get(_i)).c(_db);
                    }
                }
            }

            @Override
            public void e(SupportSQLiteDatabase _db) {
            }

            @Override
            public void f(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers through DBUtil; neither table here is
                // created as an FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase _db) {
                // Compares the expected layout of each table with what TableInfo.read finds and
                // returns at the first mismatch, so a bad USER_TABLE hides any problem in
                // SEARCH_HISTORY_TABLE. The capacity of 24 matches the 24 columns in the CREATE
                // statement, and each Column gives name, type, not-null flag and primary-key
                // position, where only id has position 1.
                Map<String, TableInfo.Column> _columnsUSER_TABLE = new HashMap<>(24);
                _columnsUSER_TABLE.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUSER_TABLE.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0, null, 1));
                _columnsUSER_TABLE.put("adviser", new TableInfo.Column("adviser", "INTEGER", true, 0, null, 1));
                _columnsUSER_TABLE.put("age", new TableInfo.Column("age", "TEXT", true, 0, null, 1));
                _columnsUSER_TABLE.put("attention", new TableInfo.Column("attention", "INTEGER", true, 0, null, 1));
                _columnsUSER_TABLE.put("bonus", new TableInfo.Column("bonus", "INTEGER", true, 0, null, 1));
                _columnsUSER_TABLE.put("cd", new TableInfo.Column("cd", "INTEGER", true, 0, null, 1));
                _columnsUSER_TABLE.put("certified", new TableInfo.Column("certified", "INTEGER", true, 0, null, 1));
                _columnsUSER_TABLE.put("coin", new TableInfo.Column("coin", "INTEGER", true, 0, null, 1));
                _columnsUSER_TABLE.put("ct", new TableInfo.Column("ct", "INTEGER", true, 0, null, 1));
                _columnsUSER_TABLE.put("fav", new TableInfo.Column("fav", "INTEGER", true, 0, null, 1));
                _columnsUSER_TABLE.put("firstLogin", new TableInfo.Column("firstLogin", "INTEGER", true, 0, null, 1));
                _columnsUSER_TABLE.put("follower", new TableInfo.Column("follower", "INTEGER", true, 0, null, 1));
                _columnsUSER_TABLE.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
                _columnsUSER_TABLE.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, 1));
                _columnsUSER_TABLE.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
                _columnsUSER_TABLE.put("partner", new TableInfo.Column("partner", "INTEGER", true, 0, null, 1));
                _columnsUSER_TABLE.put("portrait", new TableInfo.Column("portrait", "TEXT", true, 0, null, 1));
                _columnsUSER_TABLE.put("medal", new TableInfo.Column("medal", "INTEGER", true, 0, null, 1));
                _columnsUSER_TABLE.put("car", new TableInfo.Column("car", "TEXT", true, 0, null, 1));
                _columnsUSER_TABLE.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsUSER_TABLE.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
                _columnsUSER_TABLE.put("province", new TableInfo.Column("province", "TEXT", true, 0, null, 1));
                _columnsUSER_TABLE.put("attentioned", new TableInfo.Column("attentioned", "INTEGER", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysUSER_TABLE = new HashSet<>(0);
                Set<TableInfo.Index> _indicesUSER_TABLE = new HashSet<>(0);
                TableInfo _infoUSER_TABLE = new TableInfo("USER_TABLE", _columnsUSER_TABLE, _foreignKeysUSER_TABLE, _indicesUSER_TABLE);
                TableInfo _existingUSER_TABLE = TableInfo.read(_db, "USER_TABLE");
                if (!_infoUSER_TABLE.equals(_existingUSER_TABLE)) {
                    // The failure text names the table and its entity class and prints both the
                    // expected and the found layout; for example, a missing city column shows up
                    // as a difference between the two dumps.
                    return new RoomOpenHelper.ValidationResult(false, "USER_TABLE(com.rentetec.xkapp.config.room.entity.Customer).\n Expected:\n" + _infoUSER_TABLE + "\n" + " Found:\n" + _existingUSER_TABLE);
                }
                Map<String, TableInfo.Column> _columnsSEARCH_HISTORY_TABLE = new HashMap<>(1);
                // The single column is NOT NULL and has primary-key position 1, matching the
                // CREATE statement.
                _columnsSEARCH_HISTORY_TABLE.put("content", new TableInfo.Column("content", "TEXT", true, 1, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysSEARCH_HISTORY_TABLE = new HashSet<>(0);
                Set<TableInfo.Index> _indicesSEARCH_HISTORY_TABLE = new HashSet<>(0);
                TableInfo _infoSEARCH_HISTORY_TABLE = new TableInfo("SEARCH_HISTORY_TABLE", _columnsSEARCH_HISTORY_TABLE, _foreignKeysSEARCH_HISTORY_TABLE, _indicesSEARCH_HISTORY_TABLE);
                TableInfo _existingSEARCH_HISTORY_TABLE = TableInfo.read(_db, "SEARCH_HISTORY_TABLE");
                if (!_infoSEARCH_HISTORY_TABLE.equals(_existingSEARCH_HISTORY_TABLE)) {
                    return new RoomOpenHelper.ValidationResult(false, "SEARCH_HISTORY_TABLE(com.rentetec.xkapp.config.room.entity.History).\n Expected:\n" + _infoSEARCH_HISTORY_TABLE + "\n" + " Found:\n" + _existingSEARCH_HISTORY_TABLE);
                }
                // Both tables matched, so the result is valid and carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "509be4ebe4a85cac53929d7fd4ebd8b3", "aa6a738701516332d81bd4a9172e4bed");
        // The helper configuration is started from configuration.b, named with configuration.c and
        // given openCallback, so the delegate above runs when the database opens;
        // configuration.a.a turns this configuration into the returned helper.
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.b);
        _sqliteConfigBuilder.name(configuration.c);
        _sqliteConfigBuilder.callback(openCallback);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public CarClubMeetDao userDao() {
        // Once the DAO exists, it is returned without taking the lock.
        if (_userDao != null) {
            return _userDao;
        }
        // Locking on this and checking again ensures that two threads racing past the first check
        // still create only one UserDaoImpl.
        synchronized (this) {
            if (this._userDao == null) {
                this._userDao = new UserDaoImpl(this);
            }
            return this._userDao;
        }
    }

    @Override
    public HistoryDao historyDao() {
        if (_searchHistoryDao != null) {
            return _searchHistoryDao;
        }
        // Uses the same double-checked creation as userDao, giving one SearchHistoryDaoImpl per
        // database instance.
        synchronized (this) {
            if (this._searchHistoryDao == null) {
                this._searchHistoryDao = new SearchHistoryDaoImpl(this);
            }
            return this._searchHistoryDao;
        }
    }
}
