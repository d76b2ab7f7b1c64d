/*
 * Stand-in for Realm's Java API (io.realm:realm-android-library), whose native database core can't
 * run on the JVM. It keeps, for each running application, one list of objects per model class in
 * memory; reads and writes go through detached copies.
 */
package io.realm;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Realm implements Closeable {
    private static final Map<Application, Map<Class<?>, List<Object>>> STORES = new WeakHashMap<>();
    private static final Gson GSON = new Gson();
    private final Map<Class<?>, List<Object>> store;

    private Realm(Map<Class<?>, List<Object>> store) {
        this.store = store;
    }

    /** The application's store is made when it is first opened. */
    public static void init(Context context) {
    }

    /** The store of the running application. */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        return new Realm(STORES.computeIfAbsent(ActivityThread.currentApplication(), app -> new HashMap<>()));
    }

    /** Every read sees the store as it is, so there is nothing to bring up to date. */
    public void refresh() {
    }

    /** A query over the stored objects of the class. */
    @SuppressWarnings("unchecked")
    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>((List<E>) store.computeIfAbsent(clazz, c -> new ArrayList<>()));
    }

    /** A detached copy of a stored object. */
    @SuppressWarnings("unchecked")
    public <E> E copyFromRealm(E object) {
        return (E) GSON.fromJson(GSON.toJson(object), object.getClass());
    }

    /** Detached copies of stored objects. */
    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    public void executeTransaction(Transaction transaction) {
        // Realm cancels the transaction when this throws; here writes made before the exception
        // stay.
        transaction.execute(this);
    }

    /** Stores copies of the objects; one with the primary key of a stored object replaces it. */
    public <E> void copyToRealmOrUpdate(Iterable<E> objects) {
        for (E object : objects) {
            List<Object> stored = store.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
            // Realm throws for a class without a primary key; here such objects are simply added.
            Object key = primaryKey(object);
            stored.removeIf(old -> key != null && key.equals(primaryKey(old)));
            stored.add(copyFromRealm(object));
        }
    }

    private static Object primaryKey(Object object) {
        for (Field field : object.getClass().getFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                try {
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    @Override
    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
