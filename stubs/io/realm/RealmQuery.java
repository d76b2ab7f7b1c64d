/*
 * Stand-in for Realm's query (see Realm), over the stored objects of one class. Its members keep
 * the names this build calls them by: g() equalTo, m() sort, i() findAll, j() findFirst.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    /** equalTo: keeps the objects whose field holds the value. */
    public RealmQuery<E> g(String field, int value) {
        List<E> matching = new ArrayList<>();
        for (E object : objects) {
            if (Objects.equals(value(object, field), value)) {
                matching.add(object);
            }
        }
        objects = matching;
        return this;
    }

    /** sort: by the fields in turn, each in its order (1 ascending, 2 descending, as Sort's ordinal + 1). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> m(String[] fields, int[] orders) {
        Comparator<E> order = (a, b) -> 0;
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            Comparator<E> byField = Comparator.comparing(o -> (Comparable) value(o, field));
            order = order.thenComparing(orders[i] == 2 ? byField.reversed() : byField);
        }
        objects = new ArrayList<>(objects);
        objects.sort(order);
        return this;
    }

    /** findAll. */
    public RealmResults<E> i() {
        return new RealmResults<>(objects);
    }

    /** findFirst: the first object found, or null. */
    public E j() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    private static Object value(Object object, String name) {
        try {
            Field field = object.getClass().getField(name);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(name, e);
        }
    }
}
