// Stand-in for the Play services IOUtils helper.
package com.google.android.gms.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IOUtils {
    private IOUtils() {
    }

    /** Copies in to out, closes both afterwards when asked; returns the byte count. */
    public static long copyStream(InputStream in, OutputStream out, boolean close) throws IOException {
        long count = 0;
        byte[] buffer = new byte[1024];
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                count += read;
            }
        } finally {
            if (close) {
                try {
                    in.close();
                } finally {
                    out.close();
                }
            }
        }
        return count;
    }
}
