// Stand-in for the OneTrack SDK's session: one random id per process.
package com.xiaomi.onetrack.util;

import java.util.UUID;

public class SessionInfo {
    private static final SessionInfo INSTANCE = new SessionInfo();

    private final String sessionId = UUID.randomUUID().toString();

    public static SessionInfo getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }
}
