package storage;

public final class FileIoConfig {
    public static final int BUFFER_SIZE = 8192;
}
