/*
 * Stand-in for Realm's list field type (see Realm): a plain list, stored and copied with the
 * object that holds it.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
