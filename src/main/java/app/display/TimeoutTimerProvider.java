/*
 * Injection provider whose own instance is a lazily built singleton in a nested holder class. get
 * and create each return a new TimeoutTimer.
 */
package app.display;

public final class TimeoutTimerProvider implements javax.inject.Provider<TimeoutTimer> {
    @Override
    public TimeoutTimer get() {
        return TimeoutTimerProvider.create();
    }

    private static final class InstanceHolder {
        private static final TimeoutTimerProvider INSTANCE = new TimeoutTimerProvider();
    }

    public static TimeoutTimerProvider getInstance() {
        return TimeoutTimerProvider.InstanceHolder.INSTANCE;
    }

    public static TimeoutTimer create() {
        return new TimeoutTimer();
    }
}
