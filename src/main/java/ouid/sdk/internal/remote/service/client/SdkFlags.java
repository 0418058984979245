/*
 * Static flags shared across the SDK: OuidSdk.init writes both, and the other OuidSdk methods read
 * them.
 */
package ouid.sdk.internal.remote.service.client;

public class SdkFlags {
    public static boolean initialized;
    public static boolean installed;
}
