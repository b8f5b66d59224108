package transport.config;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An event to be logged.
 */
@AutoValue
public abstract class EventInternal {

  /** The name of the transport that should handle this event. */
  public abstract String getTransportName();

  /** A map of additional data about the event. */
  public abstract Map<String, String> getMetadata();

  /** A read-only view of the event metadata. */
  public final Map<String, String> getUnmodifiableMetadata() {
    // The view is backed by the live metadata map, so later changes to that map show through it;
    // callers only lose the ability to write.
    return Collections.unmodifiableMap(getMetadata());
  }

  /** An optional code for the event. */
  @Nullable
  public abstract Integer getCode();

  /** The payload of the event. */
  public abstract EncodedPayload getEncodedPayload();

  /** The timestamp to use as the event time, in millis. */
  public abstract long getEventMillis();

  /** Returns the device's uptime in millis. */
  public abstract long getUptimeMillis();

  /**
   * Returns an empty builder for this class.
   */
  public static Builder builder() {
    // Metadata starts as a mutable empty map so putMetadata can add entries without the caller
    // setting a map first.
    return new AutoValue_EventInternal.Builder().setMetadata(new HashMap<>());
  }

  /**
   * Returns a mutable builder for this class that is pre-populated with the values of this event.
   */
  public Builder toBuilder() {
    // The metadata is copied into a new HashMap, so edits made through the returned builder do not
    // change this event's map.
    return new AutoValue_EventInternal.Builder()
        .setTransportName(getTransportName())
        .setCode(getCode())
        .setEncodedPayload(getEncodedPayload())
        .setEventMillis(getEventMillis())
        .setUptimeMillis(getUptimeMillis())
        .setMetadata(new HashMap<>(getMetadata()));
  }

  /** Get the value of a metadata field. Return defaultVal if it's missing. */
  public final String getString(String key, String defaultVal) {
    // A key mapped to null is treated the same as a missing key and yields defaultVal.
    String val = getMetadata().get(key);
    if (val != null) {
      return val;
    }
    return defaultVal;
  }

  /** Get the value of a metadata field. Return empty string if it's missing. */
  public final String getString(String key) {
    return getString(key, "");
  }

  /** Get the value of a metadata field. Return 0 if it's missing. */
  public final long getLong(String key) {
    // A present value that is not a decimal long throws NumberFormatException; only a missing key
    // gives 0.
    String val = getMetadata().get(key);
    return val == null ? 0 : Long.valueOf(val);
  }

  /** Get the value of a metadata field. Return 0 if it's missing. */
  public final int getInt(String key) {
    String val = getMetadata().get(key);
    // A present value outside the int range or not numeric throws NumberFormatException, for
    // example "3000000000".
    return val == null ? 0 : Integer.valueOf(val);
  }

  /**
   * Gets the raw bytes of the payload.
   *
   * @return The raw bytes of the payload.
   */
  @Deprecated
  public byte[] getPayloadBytes() {
    return getEncodedPayload().getBytes();
  }

  /** The builder class for {@link EventInternal}. */
  @AutoValue.Builder
  public abstract static class Builder {

    /** Returns the current metadata map. */
    public abstract Map<String, String> getMetadata();

    /** Sets the event code. */
    public abstract Builder setCode(Integer code);

    /** Sets the name of the transport that should handle this event. */
    public abstract Builder setTransportName(String value);

    /** Sets a map of additional data about the event. */
    public abstract Builder setMetadata(Map<String, String> value);

    /** Sets the payload. */
    public abstract Builder setEncodedPayload(EncodedPayload value);

    /** Sets the timestamp to use as the event time, in millis. */
    public abstract Builder setEventMillis(long value);

    /** Sets the timestamp in millis of the device's uptime. */
    public abstract Builder setUptimeMillis(long value);

    /** Adds a value to the event metadata field. */
    public final Builder putMetadata(String key, String value) {
      // Writes straight into the map the builder holds, so the map set last through setMetadata
      // receives the entry and must be mutable.
      getMetadata().put(key, value);
      return this;
    }

    /** Adds a value to the event metadata field. */
    public final Builder putMetadata(String key, long value) {
      // Numbers are stored as decimal strings, for example 42L becomes "42", which getLong reads
      // back.
      getMetadata().put(key, String.valueOf(value));
      return this;
    }

    /** Adds a value to the event metadata field. */
    public final Builder putMetadata(String key, int value) {
      getMetadata().put(key, String.valueOf(value));
      return this;
    }

    /** Builds an event. */
    public abstract EventInternal build();
  }
}
