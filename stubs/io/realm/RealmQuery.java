/*
 * Stand-in for Realm's query (see Realm), over the stored objects of one class.
 */
package io.realm;

import java.util.List;

public class RealmQuery<E> {
    private final List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    /** findAll. */
    public RealmResults<E> i() {
        return new RealmResults<>(objects);
    }
}
