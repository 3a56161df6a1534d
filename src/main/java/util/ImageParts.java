package util;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

/**
 * Makes the upload part of a picked image.
 */
public final class ImageParts {
    private ImageParts() {
    }

    public static MultipartBody.Part create(Context context, Uri uri, String name) {
        // try-with-resources closes the stream even when reading fails; IOException is rethrown
        // unchecked, so callers need no throws clause.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), Okio.buffer(Okio.source(in)).readByteArray());
            return MultipartBody.Part.createFormData(name, uri.getLastPathSegment(), body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
