// Stand-in for an object pool's entry.
package pool;

public class PooledEntry {
    public Object key;
    public Object value;
}
