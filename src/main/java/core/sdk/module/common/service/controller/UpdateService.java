package core.sdk.module.common.service.controller;

/** Service of the update module. */
public interface UpdateService {
    void setVerbose(boolean verbose);

    void init();
}
