// Stand-in for kotlin-reflect's DFS.Neighbors.
package graph;

public interface Neighbors {
    Iterable getNeighbors(Object node);
}
