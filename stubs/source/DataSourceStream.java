// Stand-in for ExoPlayer's DataSourceInputStream.
package source;

import java.io.IOException;
import java.io.InputStream;

public class DataSourceStream extends InputStream {
    private final InputStream in;

    public DataSourceStream(InputStream in) {
        this.in = in;
    }

    @Override
    public int read() throws IOException {
        return in.read();
    }
}
