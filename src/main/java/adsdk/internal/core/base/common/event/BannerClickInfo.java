package adsdk.internal.core.base.common.event;

import adsdk.core.core.core.core.tracking.ClickInfo;

/** Where a banner was touched, as the event tracker reads it. */
public class BannerClickInfo extends ClickInfo {
}
