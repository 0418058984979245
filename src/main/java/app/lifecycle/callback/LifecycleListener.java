/*
 * Declares a one-method callback whose implementations receive a Config and an Address.
 */
package app.lifecycle.callback;

import app.model.location.Config;
import app.model.location.Address;

public interface LifecycleListener {
    void dispatch(Config config, Address address);
}
