/*
 * Maps LoginModel to the LOGIN_MODEL table for greenDAO. It creates and drops the table, binds an
 * entity's fields into insert and update statements, reads rows back into new or existing
 * entities, and writes the generated row id into the entity after insert. Column order is the
 * contract across all of these: _id, ID, AGE, SIGNATURE, HEADIMG, NICK, MOBILE, TOKEN, SECRET,
 * IS_AUTHEN_MAN. It matches the Property ordinals, the bind indexes (ordinal + 1) and the cursor
 * positions (offset + ordinal).
 */
package com.obvotor.nectar.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvotor.nectar.db.model.LoginModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOGIN_MODEL".
 */
public class LoginModelDao extends AbstractDao<LoginModel, Long> {

    public static final String TABLENAME = "LOGIN_MODEL";

    /**
     * Ordinals 0 to 9 give each column's position in the row, and the fourth argument marks _id as
     * the primary key.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Age = new Property(2, String.class, "age", false, "AGE");
        public final static Property Signature = new Property(3, String.class, "signature", false, "SIGNATURE");
        public final static Property Headimg = new Property(4, String.class, "headimg", false, "HEADIMG");
        public final static Property Nick = new Property(5, String.class, "nick", false, "NICK");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property Token = new Property(7, String.class, "token", false, "TOKEN");
        public final static Property Secret = new Property(8, String.class, "secret", false, "SECRET");
        public final static Property IsAuthenMan = new Property(9, boolean.class, "isAuthenMan", false, "IS_AUTHEN_MAN");
    }

    public LoginModelDao(DaoConfig config) {
        super(config);
    }

    public LoginModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone; with false, creating a table
        // that already exists raises an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_AUTHEN_MAN is NOT NULL, which both bindValues overloads satisfy by always binding 1
        // or 0. Every other column accepts null.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ID\" TEXT," +
                "\"AGE\" TEXT," +
                "\"SIGNATURE\" TEXT," +
                "\"HEADIMG\" TEXT," +
                "\"NICK\" TEXT," +
                "\"MOBILE\" TEXT," +
                "\"TOKEN\" TEXT," +
                "\"SECRET\" TEXT," +
                "\"IS_AUTHEN_MAN\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_MODEL\"");
    }

    /**
     * Skips null values so the parameter stays unbound, and after clearBindings an unbound
     * parameter is stored as SQL NULL.
     */
    private static void bindString(int index, String value, DatabaseStatement stmt) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginModel entity) {
        // Statements are reused, so bindings are cleared first. Without this, a null field would
        // keep the previous entity's value.
        stmt.clearBindings();
        Long _id = entity.get_id();
        // A null _id leaves parameter 1 unbound, so SQLite assigns the next AUTOINCREMENT id on
        // insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        bindString(2, entity.getId(), stmt);
        bindString(3, entity.getAge(), stmt);
        bindString(4, entity.getSignature(), stmt);
        bindString(5, entity.getHeadimg(), stmt);
        bindString(6, entity.getNick(), stmt);
        bindString(7, entity.getMobile(), stmt);
        bindString(8, entity.getToken(), stmt);
        bindString(9, entity.getSecret(), stmt);
        // The boolean is stored as an integer: true as 1, false as 0.
        stmt.bindLong(10, entity.getIsAuthenMan() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginModel entity) {
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Same binding as the DatabaseStatement overload, written as a loop. values[i] goes to
        // parameter i + 2, so values[0] (id) lands at 2 and values[7] (secret) at 9. The array
        // order must therefore follow the column order.
        String[] values = {entity.getId(), entity.getAge(), entity.getSignature(), entity.getHeadimg(),
                entity.getNick(), entity.getMobile(), entity.getToken(), entity.getSecret()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
        stmt.bindLong(10, entity.getIsAuthenMan() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the given offset, and a NULL column gives a null key rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * Returns null for a NULL column so a missing value stays null in the entity.
     */
    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public LoginModel readEntity(Cursor cursor, int offset) {
        // Positions follow column order. With offset 0, id is read from 1 and the flag from 9. Any
        // non-zero short reads as true, matching the 1 or 0 written by bindValues.
        return new LoginModel(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                text(cursor, offset + 1), text(cursor, offset + 2), text(cursor, offset + 3),
                text(cursor, offset + 4), text(cursor, offset + 5), text(cursor, offset + 6),
                text(cursor, offset + 7), text(cursor, offset + 8),
                cursor.getShort(offset + 9) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, LoginModel entity, int offset) {
        // Overwrites every field of an existing entity from the same positions as the
        // constructor-based read, setting fields to null for NULL columns.
        entity.set_id(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setId(text(cursor, offset + 1));
        entity.setAge(text(cursor, offset + 2));
        entity.setSignature(text(cursor, offset + 3));
        entity.setHeadimg(text(cursor, offset + 4));
        entity.setNick(text(cursor, offset + 5));
        entity.setMobile(text(cursor, offset + 6));
        entity.setToken(text(cursor, offset + 7));
        entity.setSecret(text(cursor, offset + 8));
        entity.setIsAuthenMan(cursor.getShort(offset + 9) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(LoginModel entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes address the same row.
        // For example, the first insert into an empty table gets rowId 1.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LoginModel entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(LoginModel entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base DAO to modify the entity, which is what lets
        // updateKeyAfterInsert write the row id back.
        return true;
    }
}
