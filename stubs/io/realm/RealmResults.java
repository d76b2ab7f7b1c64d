/*
 * Stand-in for Realm's query results (see Realm): the stored objects that a query found.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {
    /**
     * Copied once; Realm's results update themselves after writes.
     */
    RealmResults(Collection<E> objects) {
        super(objects);
    }
}
