package sync;

import com.torlania.java.models.ModelProgress;

import io.realm.Realm;

import java.util.Collections;

/** A write that stores a language's progress, replacing what was stored for it. */
public final class ProgressWork implements Realm.Transaction {
    public final ModelProgress progress;

    public ProgressWork(ModelProgress progress) {
        this.progress = progress;
    }

    @Override
    public void execute(Realm realm) {
        // Updates the row with the same primary key, or inserts it. ModelProgress must have a
        // primary key, or Realm throws.
        realm.copyToRealmOrUpdate(Collections.singletonList(progress));
    }
}
