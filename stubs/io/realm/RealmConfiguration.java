/*
 * Stand-in for Realm's configuration (see Realm): the store has one configuration, so it only
 * carries the builder's flag.
 */
package io.realm;

public class RealmConfiguration {
    public static class Builder {
        /** allowWritesOnUiThread. */
        public boolean k;

        /** build. */
        public RealmConfiguration a() {
            return new RealmConfiguration();
        }
    }
}
