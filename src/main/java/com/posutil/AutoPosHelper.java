package com.posutil;

/** Builds the parameter string of an ad position that the game names. */
public final class AutoPosHelper {

    public static String buildPositionParams(String position, int reportId, int level, int languageId, int screenSize, int flags) {
        return "position=" + position + "&report=" + reportId + "&level=" + level + "&lang=" + languageId
                + "&screen=" + screenSize + "&flags=" + flags;
    }
}
