package GarreZa.SdkMain.core.common.thread;

public abstract class AdListener implements Runnable {

    public AdCallback adData;
    public int state = 0;

    @Override
    public void run() {
        if (adData != null) {
            adData.onStart(this);
        }
        doWork();
        if (adData != null) {
            adData.onFinish(this);
        }
    }

    abstract public void doWork();

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
