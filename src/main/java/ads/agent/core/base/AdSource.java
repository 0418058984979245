package ads.agent.core.base;

/** An ad source of the controller it names. */
public class AdSource extends BaseAdSource {
    private final String controllerName;

    public AdSource(String controllerName) {
        this.controllerName = controllerName;
    }

    public String getControllerName() {
        return controllerName;
    }
}
