package ads.agent.core.base;

/** An ad as the event registry (SdkEvent) finds its view and listener. */
public interface AdInfo {

    String getAdType();

    Integer getAdId();
}
