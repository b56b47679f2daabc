// Replacement of LitePal 1.x's DataSupport (library not served here): a model class that extends
// it is stored in SQLite, one table per class (named after the class), one column per field of a
// plain type (boolean, number, String, Date), an "id" key; a List of other models is a
// one-to-many association kept in the other table's <table>_id column. Values go in as
// parameters. Written from our callers and the library's public API.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    /** Tables made or brought up to date since the database was opened. */
    private static final Set<String> checkedTables = new HashSet<>();
    private static SQLiteDatabase checkedDatabase;

    private long baseObjId;

    /** Inserts this model, or updates its row when it is already saved; false when the database refuses. */
    public synchronized boolean save() {
        try {
            SQLiteDatabase db = database(getClass());
            String table = tableName(getClass());
            ContentValues values = new ContentValues();
            for (Field field : columnFields(getClass())) {
                putValue(values, field.getName(), field.get(this));
            }
            if (isSaved()) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                setId(this, db.insertOrThrow(table, null, values));
            }
            // A saved model in a List field of this one gets this row's id as its owner.
            for (Field field : associationFields(getClass())) {
                List<?> list = (List<?>) field.get(this);
                if (list == null) {
                    continue;
                }
                for (Object item : list) {
                    DataSupport child = (DataSupport) item;
                    if (child.isSaved()) {
                        ContentValues owner = new ContentValues();
                        owner.put(table + "_id", baseObjId);
                        db.update(tableName(child.getClass()), owner, "id = ?", new String[]{String.valueOf(child.baseObjId)});
                    }
                }
            }
            return true;
        } catch (SQLException | IllegalAccessException e) {
            return false;
        }
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Every row of the model's table, or the rows with the given ids. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) {
            return query(modelClass, null, null);
        }
        StringBuilder selection = new StringBuilder("id in (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            selection.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(ids[i]);
        }
        return query(modelClass, selection.append(")").toString(), args);
    }

    /** A query on the rows that meet conditions[0], a where clause whose ? take conditions[1..]. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String selection, String[] args) {
        List<T> models = new ArrayList<>();
        Cursor cursor = database(modelClass).query(tableName(modelClass), null, selection, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field field : columnFields(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, readValue(cursor, index, field.getType()));
                    }
                }
                setId((DataSupport) model, cursor.getLong(cursor.getColumnIndex("id")));
                models.add(model);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return models;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The database, with the model's table (and those of its associations) made and given any missing column. */
    private static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != checkedDatabase) {
            checkedTables.clear();
            checkedDatabase = db;
        }
        String table = tableName(modelClass);
        if (checkedTables.add(table)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            for (Field field : columnFields(modelClass)) {
                addColumn(db, table, field.getName(), columnType(field.getType()));
            }
            for (Field field : associationFields(modelClass)) {
                Class<?> childClass = elementClass(field);
                database(childClass);
                addColumn(db, tableName(childClass), table + "_id", "INTEGER");
            }
        }
        return db;
    }

    private static void addColumn(SQLiteDatabase db, String table, String column, String type) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                if (column.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("name")))) {
                    return;
                }
            }
        } finally {
            cursor.close();
        }
        db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + type);
    }

    /** The fields stored as columns: instance fields of a plain type, other than id. */
    private static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : instanceFields(modelClass)) {
            if (columnType(field.getType()) != null && !field.getName().equalsIgnoreCase("id")) {
                fields.add(field);
            }
        }
        return fields;
    }

    /** The List fields whose elements are models. */
    private static List<Field> associationFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : instanceFields(modelClass)) {
            if (List.class.isAssignableFrom(field.getType()) && elementClass(field) != null) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static List<Field> instanceFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Class<?> elementClass(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (element instanceof Class && DataSupport.class.isAssignableFrom((Class<?>) element)) {
                return (Class<?>) element;
            }
        }
        return null;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == boolean.class || type == Boolean.class || type == int.class || type == Integer.class
                || type == long.class || type == Long.class || type == short.class || type == Short.class
                || type == Date.class) {
            return "INTEGER";
        }
        return null;
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, value.toString());
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        return new Date(cursor.getLong(index));
    }

    /** Records the row id, also in the model's own id field when it has one. */
    private static void setId(DataSupport model, long id) throws IllegalAccessException {
        model.baseObjId = id;
        for (Field field : instanceFields(model.getClass())) {
            if (field.getName().equalsIgnoreCase("id") && (field.getType() == long.class || field.getType() == int.class)) {
                if (field.getType() == long.class) {
                    field.setLong(model, id);
                } else {
                    field.setInt(model, (int) id);
                }
            }
        }
    }

    /**
     * A model to fill from a row: made with its no-argument constructor, or else with the first
     * constructor, fewest parameters first, that accepts default values (null, 0, false).
     */
    private static <T> T newInstance(Class<T> modelClass) {
        Constructor<?>[] constructors = modelClass.getDeclaredConstructors();
        java.util.Arrays.sort(constructors, new java.util.Comparator<Constructor<?>>() {
            @Override
            public int compare(Constructor<?> a, Constructor<?> b) {
                return a.getParameterTypes().length - b.getParameterTypes().length;
            }
        });
        for (Constructor<?> constructor : constructors) {
            Class<?>[] types = constructor.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = defaultValue(types[i]);
            }
            try {
                constructor.setAccessible(true);
                return modelClass.cast(constructor.newInstance(args));
            } catch (ReflectiveOperationException | RuntimeException e) {
                // This constructor does not accept default values; the next one is tried.
            }
        }
        throw new IllegalStateException("No constructor of " + modelClass.getName() + " accepts default values");
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == char.class) {
            return '\0';
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        }
        return null;
    }
}
