/*
 * Orders nodes so that each one comes after the nodes its edges point to. graph maps every node to
 * its edge list, and visit walks those edges depth first, appending to the caller's list. The
 * sorted and visiting fields match the list and set that visit expects. A cycle aborts the walk
 * with an exception.
 */
package app.layout;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.collection.ArrayMap;
import androidx.core.util.Pools;

public final class DependencyGraph<T> {

    public final Pools.SimplePool<ArrayList<T>> listPool = new Pools.SimplePool<>(10);

    /**
     * A node with no edges maps to null, which visit treats the same as an unknown node.
     */
    public final ArrayMap<T, ArrayList<T>> graph = new ArrayMap();

    public final ArrayList<T> sorted = new ArrayList();

    public final HashSet<T> visiting = new HashSet();

    public void addNode(T node) {
        // Checking before put means adding a node again never replaces its edge list with null.
        boolean present = this.graph.indexOfKey(node) >= 0;
        if (!present) {
            this.graph.put(node, null);
        }
    }

    // Depth-first walk: a node is appended after all of its edges; revisiting a node on the current path means a cycle.
    public final void visit(T node, ArrayList<T> sorted, HashSet<T> visited) {
        // Nodes already in sorted are skipped, so a shared dependency appears once; the check is a
        // linear scan. Example: with A→B and B→C, visit(A) appends C, then B, then A.
        if (!sorted.contains(node)) {
            if (visited.contains(node)) {
                throw new RuntimeException("This graph contains cyclic dependencies");
            } else {
                visited.add(node);
                ArrayList<T> edges = this.graph.get(node);
                if (edges != null) {
                    int i = 0;

                    for (int size = edges.size(); i < size; ++i) {
                        this.visit(edges.get(i), sorted, visited);
                    }
                }

                // Removal after the edges are done keeps the set to the current path, so a node
                // reached by two separate paths is not taken for a cycle.
                visited.remove(node);
                sorted.add(node);
            }
        }
    }
}
