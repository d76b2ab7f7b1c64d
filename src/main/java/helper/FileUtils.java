/*
 * Copies the content behind a content uri into the app's cache directory, so code that needs a
 * real File can read it.
 */
package helper;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileUtils {
    private FileUtils() {
    }

    /** A copy of the content behind the uri, in the app's cache folder. */
    public static File getFileFromUri(Context context, Uri uri) throws IOException {
        // The file is named after the uri's last path segment, so two uris that end alike write to
        // the same cache file.
        File file = new File(context.getCacheDir(), uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // REPLACE_EXISTING lets a repeat copy overwrite the earlier file instead of failing
            // with FileAlreadyExistsException.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }
}
