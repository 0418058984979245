package ads.agent.core.base;

/** What a registered ad view or listener shows an ad in. */
public interface AdDisplayHost {
}
