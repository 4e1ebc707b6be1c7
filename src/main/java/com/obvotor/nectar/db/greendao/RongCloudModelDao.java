/*
 * Maps RongCloudModel to the two-column RONG_CLOUD_MODEL table for greenDAO, in the same pattern
 * as LoginModelDao. It creates and drops the table, binds _id and TOKEN into statements, reads
 * rows back from offset and offset + 1, and stores the insert row id in the entity.
 */
package com.obvotor.nectar.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvotor.nectar.db.model.RongCloudModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RONG_CLOUD_MODEL".
 */
public class RongCloudModelDao extends AbstractDao<RongCloudModel, Long> {

    public static final String TABLENAME = "RONG_CLOUD_MODEL";

    /**
     * Ordinal 0 is the primary key _id and ordinal 1 the TOKEN column, and bind indexes are
     * ordinal + 1.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
    }

    public RongCloudModelDao(DaoConfig config) {
        super(config);
    }

    public RongCloudModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked, so a plain create fails if the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RONG_CLOUD_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TOKEN\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RONG_CLOUD_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RongCloudModel entity) {
        // Bindings are cleared first so a null id or token does not reuse the previous entity's
        // value. A null _id lets SQLite assign the id on insert.
        stmt.clearBindings();
        if (entity.get_id() != null) {
            stmt.bindLong(1, entity.get_id());
        }
        if (entity.getToken() != null) {
            stmt.bindString(2, entity.getToken());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RongCloudModel entity) {
        // Identical to the DatabaseStatement overload, so both must change together if a column is
        // added.
        stmt.clearBindings();
        if (entity.get_id() != null) {
            stmt.bindLong(1, entity.get_id());
        }
        if (entity.getToken() != null) {
            stmt.bindString(2, entity.getToken());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public RongCloudModel readEntity(Cursor cursor, int offset) {
        // A NULL TOKEN column stays null rather than becoming an empty string.
        return new RongCloudModel(cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, RongCloudModel entity, int offset) {
        entity.set_id(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(RongCloudModel entity, long rowId) {
        // Writes the row id back so the entity can be updated or deleted by key afterwards.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RongCloudModel entity) {
        // A null entity gives a null key, while hasKey below would throw on one.
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(RongCloudModel entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base DAO to set the key on the entity after insert.
        return true;
    }
}
