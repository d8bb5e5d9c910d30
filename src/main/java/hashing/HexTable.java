package hashing;

public final class HexTable {
    public static final char[] DIGITS = "0123456789abcdef".toCharArray();
}
