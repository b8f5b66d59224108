/*
 * Final class with no members, so it offers nothing to use.
 */
package cloudbackup;

public final class CloudConstants {
}
