// Stand-in for the GDT SDK's queued HTTP task: only its priority levels are used.
package com.qq.e.comm.plugin.net;

public class RequestTask {
    public enum Priority {
        High,
        Low
    }
}
