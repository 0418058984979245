// Stand-in for the GDT SDK's VM/native dispatch runtime (not rebuilt): no method body is dispatched,
// so every call answers nothing (null, 0, false).
package yaq;

public class gdtadv {
    public static Object getobjresult(int id, int kind, Object... args) {
        return null;
    }

    public static int getIresult(int id, int kind, Object... args) {
        return 0;
    }

    public static boolean getZresult(int id, int kind, Object... args) {
        return false;
    }

    public static void getVresult(int id, int kind, Object... args) {
    }
}
