/*
 * Iterates over a NodeMap's value collection, yielding each node's value field rather than the
 * node itself.
 */
package app.json.internal;

class ValueIterator extends NodeMap.NodeIterator {

    final NodeMap.ValueCollection this$1;

    ValueIterator(NodeMap.ValueCollection arraymap_valuecollection) {
        // The qualified super() call binds the inherited NodeIterator to the NodeMap that owns
        // this value collection.
        arraymap_valuecollection.this$0.super();
        this$1 = arraymap_valuecollection;
    }

    @Override
    public Object next() {
        return nextNode().value;
    }
}
