// Stand-in for android.net.http.AndroidHttpClient (gone from the Android jar): the gzip helper that the app calls, over Apache httpcore.
package android.net.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

public final class AndroidHttpClient {

    private AndroidHttpClient() {
    }

    /** The entity's content, unzipped when its Content-Encoding names gzip. */
    public static InputStream getUngzippedContent(HttpEntity entity) throws IOException {
        InputStream content = entity.getContent();
        Header encoding = entity.getContentEncoding();
        if (content != null && encoding != null && encoding.getValue() != null
                && encoding.getValue().toLowerCase(Locale.ROOT).contains("gzip")) {
            return new GZIPInputStream(content);
        }
        return content;
    }
}
