package data;

import io.realm.Realm;

public final class SyncHelper {
    private SyncHelper() {
    }

    /** Runs the write on the Realm and closes it; then runs onDone, when there is one. */
    public static void executeTransaction(Realm realm, Realm.Transaction transaction, Runnable onDone) {
        // The Realm closes even when the transaction throws; onDone then does not run.
        try (Realm open = realm) {
            open.executeTransaction(transaction);
        }
        if (onDone != null) {
            onDone.run();
        }
    }
}
