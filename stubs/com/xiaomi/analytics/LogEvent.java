// Stand-in for the Xiaomi Analytics log event: its id kinds.
package com.xiaomi.analytics;

public class LogEvent {
    public enum IdType { TYPE_DEFAULT, TYPE_GUID }
}
