/*
 * Stand-in for Realm's configuration (see Realm): the store has one configuration, which allows
 * writes on any thread.
 */
package io.realm;

public class RealmConfiguration {
    public static class Builder {
        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
