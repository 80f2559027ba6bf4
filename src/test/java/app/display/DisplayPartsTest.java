/*
 * Robolectric tests for the display helpers. The log wrapper is checked by capturing ShadowLog
 * output for its tag, image sizing by a builder example, the swipe-to-dismiss listener by
 * synthetic touch events on a 400 by 100 view, and the timeout timer by advancing the main
 * looper's clock. The swipe tests share the dismissed list, the canDismiss flag and the view,
 * which swipeListener creates and the callback writes into.
 */
package app.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DisplayPartsTest {

    private static final String TAG = "FIAM.Display";

    /**
     * Drains the captured entries as "type msg;" and clears the buffer, so each assertion sees
     * only what was logged since the last call.
     */
    private static String logs() {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TAG)) {
            lines.append(item.type).append(' ').append(item.msg).append(';');
        }
        ShadowLog.clear();
        return lines.toString();
    }

    /**
     * Calls each wrapper once in a fixed order, which the expected strings follow.
     */
    private static void logAll() {
        DisplayLog.debugBanner("s");
        DisplayLog.debugValue("w", 1.5f);
        DisplayLog.debugPair("p", 1f, 2f);
        DisplayLog.info("i");
        DisplayLog.error("e");
    }

    @Test
    public void displayLogWritesDebugAndInfoOnlyWhenItsTagIsLoggableAndErrorsAlways() {
        // ASSERT is above ERROR, so only the error call is written; errors pass whatever the tag's
        // level.
        ShadowLog.setLoggable(TAG, Log.ASSERT);
        logAll();
        assertEquals(Log.ERROR + " e;", logs());

        // At INFO the debug calls drop but info passes.
        ShadowLog.setLoggable(TAG, Log.INFO);
        logAll();
        assertEquals(Log.INFO + " i;" + Log.ERROR + " e;", logs());

        ShadowLog.setLoggable(TAG, Log.DEBUG);
        logAll();
        // The banner wraps its text in twelve equals signs on each side, a value prints as "name:
        // value" and a pair as "name: (x, y)".
        assertEquals(Log.DEBUG + " ============ s ============;" + Log.DEBUG + " w: 1.5;"
                + Log.DEBUG + " p: (1.0, 2.0);" + Log.INFO + " i;" + Log.ERROR + " e;", logs());
    }

    @Test
    public void imageParamsScaleWidthAndHeightTruncated() {
        // 301 × 0.5 = 150.5 and 99 × 0.75 = 74.25, truncated to 150 and 74.
        ImageParams params = ImageParams.builder().setWidth(301).setWidthScale(0.5f)
                .setHeight(99).setHeightScale(0.75f).build();
        assertEquals(150, params.getScaledWidth());
        assertEquals(74, params.getScaledHeight());
    }

    private final List<Object> dismissed = new ArrayList<>();
    private boolean canDismiss = true;
    private View view;

    private SwipeDismissListener swipeListener() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        view = new View(RuntimeEnvironment.getApplication());
        parent.addView(view);
        // Gives the view a width of 400, so half the width is 200, the distance the slow drag
        // below must pass.
        view.layout(0, 0, 400, 100);
        return new SwipeDismissListener(view, "token", new SwipeDismissListener.DismissCallback() {
            @Override
            public boolean canDismiss(Object token) {
                return canDismiss;
            }

            @Override
            public void onDismiss(View v, Object token) {
                assertSame(view, v);
                dismissed.add(token);
            }
        });
    }

    private void touch(SwipeDismissListener listener, int action, long time, float x) {
        // Every event has downTime 0 and y 50; only the event time, the action and x vary.
        listener.onTouch(view, MotionEvent.obtain(0, time, action, x, 50, 0));
    }

    /** Touches down at x 10, moves to each x in turn, one every {@code step} ms, and lifts at the last. */
    private void drag(SwipeDismissListener listener, long step, float... xs) {
        touch(listener, MotionEvent.ACTION_DOWN, 0, 10);
        for (int i = 0; i < xs.length; i++) {
            // The last x is sent as ACTION_UP, so the final point is also where the finger lifts.
            touch(listener, i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, step * (i + 1), xs[i]);
        }
        // Lets any settle or dismiss animation finish before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void swipeDismissesPastHalfWidthOrOnFastFlingAndSpringsBackOnShortDrag() {
        SwipeDismissListener listener = swipeListener();
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();

        touch(listener, MotionEvent.ACTION_DOWN, 0, 10);
        touch(listener, MotionEvent.ACTION_MOVE, 1000, 110);
        // A 100 px move from x 10 to 110 over 1000 ms: the view moves by that distance less the
        // touch slop, and alpha is expected at half.
        assertEquals(100 - slop, view.getTranslationX(), 0.001f);
        assertEquals(0.5f, view.getAlpha(), 0.001f);
        // Lifting at the same x a second later is neither past half the width nor a fling, so the
        // view springs back with no dismissal.
        touch(listener, MotionEvent.ACTION_UP, 2000, 110);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, view.getTranslationX(), 0.001f);
        assertEquals(1f, view.getAlpha(), 0.001f);
        assertEquals(0, dismissed.size());

        // Steps a second apart reach x 260, 250 px from the start and past half of 400, so this
        // dismissal comes from distance alone.
        drag(listener, 1000, 150, 260, 260);
        assertEquals(1, dismissed.size());

        // Two steps 10 ms apart cover only 40 px, below half the width, so this dismissal comes
        // from speed.
        drag(listener, 10, 30, 50);
        assertEquals(2, dismissed.size());
        assertEquals("token", dismissed.get(1));
    }

    @Test
    public void swipeIsIgnoredWhenTheViewCannotBeDismissed() {
        SwipeDismissListener listener = swipeListener();
        // With canDismiss false, the same long drag neither moves the view nor calls onDismiss.
        canDismiss = false;
        drag(listener, 1000, 150, 260, 260);
        assertEquals(0f, view.getTranslationX(), 0.001f);
        assertEquals(0, dismissed.size());
    }

    @Test
    public void timeoutTimerCallsBackAfterItsDurationButNotAfterCancel() {
        // A one-element array lets the lambda change the count.
        int[] calls = {0};
        TimeoutTimer timer = TimeoutTimerProvider.getInstance().get();
        timer.start(() -> calls[0]++, 1000, 100);
        // The callback must not have run at 999 ms and must run at exactly 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, calls[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, calls[0]);

        TimeoutTimer cancelled = TimeoutTimerProvider.getInstance().get();
        cancelled.start(() -> calls[0]++, 1000, 100);
        // Cancelling before any time passes keeps the callback from running even after two
        // seconds, so the count stays 1.
        cancelled.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, calls[0]);
    }
}
