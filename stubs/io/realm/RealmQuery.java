/* Stand-in for Realm's query (see Realm), over the stored objects of one class. */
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

    /** Keeps the objects whose field holds the value. */
    public RealmQuery<E> equalTo(String field, int value) {
        List<E> matching = new ArrayList<>();
        for (E object : objects) {
            if (Objects.equals(value(object, field), value)) {
                matching.add(object);
            }
        }
        objects = matching;
        return this;
    }

    /** Sorts by the fields in turn, each in its order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String[] fields, Sort[] orders) {
        Comparator<E> order = (a, b) -> 0;
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            Comparator<E> byField = Comparator.comparing(o -> (Comparable) value(o, field));
            order = order.thenComparing(orders[i] == Sort.DESCENDING ? byField.reversed() : byField);
        }
        objects = new ArrayList<>(objects);
        objects.sort(order);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }

    /** The first object found, or null. */
    public E findFirst() {
        // Returns the stored object itself: changing it changes the store, where Realm throws
        // outside a transaction.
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
