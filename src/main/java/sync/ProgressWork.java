package sync;

import com.torlania.java.models.ModelProgress;

import io.realm.Realm;

import java.util.Collections;

/**
 * A write that stores a language's progress, replacing what was stored for it. The mode names the
 * caller (7: the profile marking a language finished).
 */
public final class ProgressWork implements Realm.Transaction {
    public final int mode;
    public final ModelProgress progress;

    public ProgressWork(int mode, ModelProgress progress) {
        this.mode = mode;
        this.progress = progress;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(Collections.singletonList(progress));
    }
}
