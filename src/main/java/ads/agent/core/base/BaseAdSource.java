package ads.agent.core.base;

/** An ad source that a controller's init agent loads. */
public class BaseAdSource {
}
