/* Stand-in for LitePal's DataSupport over SQLite: one table per model class, named after the class,
   with an "id" primary key and a column for each non-static field of a simple type (a field named
   id maps to the key). Values always travel as bound parameters. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {
    private long baseObjId;

    /** Inserts the object, or updates its row when it was saved or read before. */
    public synchronized boolean save() {
        try {
            SQLiteDatabase db = table(getClass());
            ContentValues values = new ContentValues();
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else if (v instanceof Double || v instanceof Float) values.put(f.getName(), ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(f.getName(), ((Number) v).longValue());
                else values.put(f.getName(), v.toString());
            }
            String name = getClass().getSimpleName();
            if (baseObjId > 0) {
                return db.update(name, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            baseObjId = db.insert(name, null, values);
            setIdField(this, baseObjId);
            return baseObjId > 0;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Every saved object of the class, in saving order. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        List<Field> fields = columns(modelClass);
        try (Cursor c = table(modelClass).query(modelClass.getSimpleName(), null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                T item = modelClass.newInstance();
                long id = c.getLong(c.getColumnIndex("id"));
                ((DataSupport) item).baseObjId = id;
                setIdField(item, id);
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(item, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(item, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(item, c.getLong(i));
                    else if (t == short.class || t == Short.class) f.set(item, c.getShort(i));
                    else if (t == double.class || t == Double.class) f.set(item, c.getDouble(i));
                    else if (t == float.class || t == Float.class) f.set(item, c.getFloat(i));
                    else f.set(item, c.getInt(i) != 0);
                }
                list.add(item);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    private static void setIdField(Object item, long id) throws IllegalAccessException {
        for (Class<?> k = item.getClass(); k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && f.getName().equalsIgnoreCase("id")) {
                    f.setAccessible(true);
                    if (f.getType() == long.class || f.getType() == Long.class) f.set(item, id);
                    else if (f.getType() == int.class || f.getType() == Integer.class) f.set(item, (int) id);
                }
            }
        }
    }

    /** The model's persisted fields: non-static, of a simple type, id excluded. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = modelClass; k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getName().equalsIgnoreCase("id") || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /**
     * Only strings, numbers and booleans map to columns (char and byte excluded). Fields of other
     * types, such as java.util.Date, which LitePal stores, are neither saved nor read here.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        if (t.isPrimitive() && t != char.class && t != byte.class || t == Integer.class || t == Long.class
                || t == Short.class || t == Boolean.class) return "INTEGER";
        return null;
    }

    /** Opens the database with the model's table created. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(modelClass)) {
            sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL(sql.append(')').toString());
        return db;
    }
}
