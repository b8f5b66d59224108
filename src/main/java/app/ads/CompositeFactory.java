/*
 * Combines several MessageFactory delegates into one, with the earlier delegate in constructor
 * order taking precedence.
 */
package app.ads;

public final class CompositeFactory implements MessageFactory {
    public final MessageFactory[] factories;

    public CompositeFactory(MessageFactory... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean supports(Class messageType) {
        MessageFactory[] delegates = factories;
        int index = 0;
        // Only the first two delegates are consulted.
        while (index < 2) {
            if (delegates[index].supports(messageType)) {
                return true;
            }
            index++;
        }
        return false;
    }

    @Override
    public final MessageSerializer createSerializer(Class messageType) {
        // Returns the serializer from the first of the first two delegates that supports the type.
        // Both loops read indexes 0 and 1, so the constructor needs at least two delegates. When
        // neither delegate matches, the method throws with the type's name.
        MessageFactory[] delegates = factories;
        int index = 0;
        while (index < 2) {
            MessageFactory delegate = delegates[index];
            if (delegate.supports(messageType)) {
                return delegate.createSerializer(messageType);
            }
            index++;
        }
        throw new UnsupportedOperationException(
                "No factory is available for message type: " + String.valueOf(messageType.getName()));
    }
}
