/*
 * Holds a numeric event code with its variable arguments; the array is kept as passed, so anyone
 * sharing it sees later changes.
 */
package app.sdk.bridge;

public class EventMessage {
    private final int code;
    private final Object[] args;

    public EventMessage(int code, Object... args) {
        this.code = code;
        this.args = args;
    }

    public int getCode() {
        return code;
    }

    public Object[] getArgs() {
        return args;
    }
}
