/*
 * Wraps a platform countdown so a callback runs once when the duration elapses. The tick interval
 * is passed through, but ticks do nothing.
 */
package app.display;

import android.os.CountDownTimer;

public class TimeoutTimer {
    private CountDownTimer timer;

    TimeoutTimer() {}

    public interface Callback {
        void onTimeout();
    }

    /**
     * Each call makes a new countdown and replaces the stored one, so cancel stops only the latest
     * one.
     */
    public void start(final Callback callback, long duration, long interval) {
        timer = new CountDownTimer(duration, interval) {
            public void onFinish() {
                callback.onTimeout();
            }

            public void onTick(long millisUntilFinished) {
            }
        };
        timer.start();
    }

    /**
     * Before start or after an earlier cancel this does nothing.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
