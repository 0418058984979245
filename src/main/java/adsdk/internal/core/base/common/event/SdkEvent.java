package adsdk.internal.core.base.common.event;

/** Where a banner was touched, as the event tracker reads it. */
public class SdkEvent extends adsdk.core.core.core.core.tracking.SdkEvent {
}
