package ads.agent.core.base;

/** An ad as the event registry (AdEventRegistry) finds its view and listener. */
public interface AdInfo {

    String getAdType();

    Integer getAdId();
}
