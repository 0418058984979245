/*
 * Common base that the four abstract ad listeners in this package extend.
 */
package ads.agent.base.Listener;

public class BaseAdListener {
    public void calculateInSampleSize(int i) {
        throw null;
    }
}
