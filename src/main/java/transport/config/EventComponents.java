/*
 * A Destination that also reports the set of Encoding values it supports.
 */
package transport.config;

import java.util.Set;

import transport.Encoding;

public interface EventComponents extends Destination {

  Set<Encoding> getSupportedEncodings();
}
