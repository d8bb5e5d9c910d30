// Stand-in for ExoPlayer's ParsingLoadable.Parser.
package parsing;

import android.net.Uri;

import java.io.IOException;

import source.DataSourceStream;

public interface StreamParser {
    Object parse(Uri uri, DataSourceStream stream) throws IOException;
}
