package core.sdk.module.common.service.controller;

/** Service of the update module. */
public interface AbstractAdController {
    void setVerbose(boolean verbose);

    void init();
}
