// Stand-in for the MiMo SDK's HTTP call error kinds.
package com.miui.zeus.mimo.sdk.server.http;

public enum Error {
    NULL_RESPONSE, INVALID_RESPONSE, SERVER, NO_CONTENT, EXCEPTION
}
