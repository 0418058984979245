package ads.agent.core.nativead;

/** Self-rendered ad data a controller may hand out; the base controller has none. */
public class NativeAd {
}
