package ads.agent.core.base;

/** An ad request as a controller's agents see it. */
public interface AdRequest {

    String getSourceName();

    String getLogPrefix();

    String getRequestId();

    void fail(String code, String message);
}
