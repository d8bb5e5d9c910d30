/*
 * Static helpers: a check for a fixed 14-byte header, a byte range copy, and reading a zip comment
 * as channel JSON. Every failure, whether an I/O error or an empty comment, comes back as null
 * rather than an exception.
 */
package helpers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.ZipFile;

public final class BinaryUtils {
    // Time header: "_$" + ten digits of expiry seconds + "$_" (bytes 0..14), then the payload.
    public static boolean hasTimeHeader(byte[] data) {
        // The length check comes first, so the reads up to index 13 cannot go out of bounds.
        if (data == null || data.length < 14 || data[0] != '_' || data[1] != '$' || data[12] != '$' || data[13] != '_') {
            return false;
        }
        // Positions 2 to 11 must all be ASCII digits; the number is checked but not parsed here.
        for (int i = 2; i < 12; i++) {
            if (data[i] < '0' || data[i] > '9') {
                return false;
            }
        }
        return true;
    }

    public static byte[] copyRange(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }

    // The channel JSON kept in the package file's zip comment.
    public static String readChannelJson(File apk) {
        // try-with-resources closes the zip on both the return and the error path.
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            return comment == null || comment.isEmpty() ? null : comment;
        } catch (IOException e) {
            return null;
        }
    }
}
