// Stand-in for afinal (net.tsz.afinal.FinalDb), which no registry serves. Stores entities in
// SQLite: one table per class (@Table name, else the class name with "." as "_"), one column per
// declared field of a plain type (String, numbers, boolean), keyed by the @Id field (else a field
// named "id" or "_id"). Tables are created on first use.
package net.tsz.afinal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {

    private static final String DB_NAME = "afinal.db";

    private final SQLiteDatabase db;
    private final Set<String> checkedTables = new HashSet<String>();

    private FinalDb(Context context) {
        db = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
    }

    /**
     * A new FinalDb is opened over afinal.db on every call here, whereas afinal keeps one instance
     * per database name and returns it again.
     */
    public static FinalDb create(Context context) {
        return new FinalDb(context);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        TableInfo table = tableFor(clazz);
        return query(clazz, table, "SELECT * FROM " + table.name, null);
    }

    /**
     * @param strWhere the SQL condition, written by the caller
     */
    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        TableInfo table = tableFor(clazz);
        return query(clazz, table, "SELECT * FROM " + table.name + " WHERE " + strWhere, null);
    }

    public void deleteById(Class<?> clazz, Object id) {
        TableInfo table = tableFor(clazz);
        db.execSQL("DELETE FROM " + table.name + " WHERE " + table.idColumn + "=?", new Object[]{toSql(id)});
    }

    public void delete(Object entity) {
        TableInfo table = tableFor(entity.getClass());
        try {
            deleteById(entity.getClass(), table.idField.get(entity));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private <T> List<T> query(Class<T> clazz, TableInfo table, String sql, String[] args) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                T entity = clazz.newInstance();
                for (int i = 0; i < table.fields.size(); i++) {
                    Field f = table.fields.get(i);
                    int index = cursor.getColumnIndex(table.columns.get(i));
                    if (index >= 0 && !cursor.isNull(index)) {
                        f.set(entity, fromCursor(cursor, index, f.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private TableInfo tableFor(Class<?> clazz) {
        TableInfo table = new TableInfo(clazz);
        if (checkedTables.add(table.name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.name).append(" (");
            for (int i = 0; i < table.columns.size(); i++) {
                if (i > 0) {
                    sql.append(", ");
                }
                String column = table.columns.get(i);
                sql.append(column);
                if (column.equals(table.idColumn)) {
                    sql.append(" PRIMARY KEY");
                }
            }
            db.execSQL(sql.append(")").toString());
        }
        return table;
    }

    private static Object toSql(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        return value;
    }

    private static Object fromCursor(Cursor c, int index, Class<?> type) {
        if (type == String.class) {
            return c.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return c.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return c.getLong(index);
        } else if (type == float.class || type == Float.class) {
            return c.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return c.getDouble(index);
        } else if (type == short.class || type == Short.class) {
            return c.getShort(index);
        } else {
            return c.getInt(index) != 0;
        }
    }

    /**
     * char, byte and date fields are skipped and never stored here, unlike afinal, which also maps
     * Character, Byte and java.util.Date or java.sql.Date fields to columns.
     */
    private static boolean isPlain(Class<?> type) {
        return type.isPrimitive() && type != char.class && type != byte.class
                || type == String.class || type == Integer.class || type == Long.class
                || type == Float.class || type == Double.class || type == Short.class
                || type == Boolean.class;
    }

    private static final class TableInfo {
        final String name;
        final List<Field> fields = new ArrayList<Field>();
        final List<String> columns = new ArrayList<String>();
        Field idField;
        String idColumn;

        TableInfo(Class<?> clazz) {
            Table t = clazz.getAnnotation(Table.class);
            name = t != null ? t.name() : clazz.getName().replace('.', '_');
            for (Field f : clazz.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || !isPlain(f.getType())) {
                    continue;
                }
                f.setAccessible(true);
                String column = f.getName();
                Id id = f.getAnnotation(Id.class);
                if (id != null && id.column().length() > 0) {
                    column = id.column();
                }
                fields.add(f);
                columns.add(column);
                if (id != null || idField == null && (column.equals("id") || column.equals("_id"))) {
                    idField = f;
                    idColumn = column;
                }
            }
        }
    }
}
