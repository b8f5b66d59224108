/*
 * Transport that wraps each event into a SendRequest with this sender's fixed context, transport
 * name, transformer and encoding, then hands it to the BatchCallback. The transformer is only
 * stored in the request, not applied here.
 */
package transport.config;

import transport.Encoding;
import transport.Event;
import transport.ScheduleCallback;
import transport.Transformer;
import transport.Transport;

public final class EventSender<T> implements Transport<T> {

  public final TransportContext transportContext;
  public final String transportName;
  public final Encoding encoder;
  public final Transformer<T, byte[]> transformer;
  public final BatchCallback batchCallback;

  public EventSender(
      TransportContext transportContext,
      String transportName,
      Encoding payloadEncoding,
      Transformer<T, byte[]> payloadTransformer,
      BatchCallback batchCallback) {
    this.transportContext = transportContext;
    this.transportName = transportName;
    this.encoder = payloadEncoding;
    this.transformer = payloadTransformer;
    this.batchCallback = batchCallback;
  }

  @Override
  public void send(Event<T> event) {
    // The one-argument form passes a callback that ignores its argument, so the caller gets no
    // notice of the outcome.
    send(event, todo -> {});
  }

  @Override
  public void send(Event<T> event, ScheduleCallback callback) {
    // A new SendRequest is built on every call, even though the four values other than the event
    // never change.
    batchCallback.send(
          SendRequest.builder()
              .setTransportContext(transportContext)
              .setEvent(event)
              .setTransportName(transportName)
              .setTransformer(transformer)
              .setEncoding(encoder)
              .build(),
          callback);
  }
}
