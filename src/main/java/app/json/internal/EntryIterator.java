/*
 * Iterates over a NodeMap's entry set, returning each node from the inherited traversal as a
 * Map.Entry.
 */
package app.json.internal;

import java.util.Map;

class EntryIterator extends NodeMap.NodeIterator {

    final NodeMap.EntrySet this$1;

    EntryIterator(NodeMap.EntrySet arraymap_entryset) {
        // The qualified super() call binds the inherited NodeIterator to the NodeMap that owns
        // this entry set.
        arraymap_entryset.this$0.super();
        this$1 = arraymap_entryset;
    }

    @Override
    public Object next() {
        return nextEntry();
    }

    public Map.Entry nextEntry() {
        return nextNode();
    }
}
