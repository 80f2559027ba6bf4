/*
 * Touch listener that lets one view be dragged sideways, fading as it moves. On release it either
 * animates the view back, or slides it out, shrinks its height and reports the dismissal. A
 * gesture is tracked only if canDismiss allows it at ACTION_DOWN. A non-null velocity tracker
 * marks a tracked gesture, and MOVE, UP and CANCEL ignore events without one. MOVE decides when a
 * drag becomes a swipe and moves the view; UP chooses dismissal by distance or fling. UP and
 * CANCEL both clear the per-gesture fields.
 */
package app.display;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeDismissListener implements View.OnTouchListener {
    /**
     * Read from the view on touch while it is below 2, since getWidth is 0 before layout. Used as
     * the divisor for fading and as the slide-out distance.
     */
    private int viewWidth = 1; // 1 and not 0 to prevent dividing by zero

    private long animationDuration;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    // Transient properties
    private float downX;
    private float downY;
    private boolean swiping;
    private VelocityTracker velocityTracker;
    /**
     * Last horizontal drag distance. It is added to incoming event positions because the view
     * itself is shifted by about that much.
     */
    private float dragOffset;
    /**
     * Plus or minus touchSlop, taken off the translation so the view starts moving from zero once
     * the slop is crossed: slop 16 and a drag of 20 give a shift of 4.
     */
    private int swipeOffset;
    private int touchSlop;

    private View view;
    private Object token;
    private DismissCallback callback;

    /**
     * canDismiss is asked at each ACTION_DOWN. onDismiss runs after the collapse animation ends,
     * before the view is reset.
     */
    public interface DismissCallback {
        boolean canDismiss(Object token);
        void onDismiss(View view, Object token);
    }

    public SwipeDismissListener(View view, Object token, DismissCallback callback) {
        // Set slop
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // The minimum fling speed is the platform value multiplied by 16, so a fling must be fast
        // to dismiss without a long drag.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);

        this.view = view;
        this.token = token;
        this.callback  = callback;
    }

    /**
     * Interpolates from the current translation and alpha to the targets by the animated fraction:
     * from 100 to 0, fraction 0.25 gives 75.
     */
    private void animateTo(float targetTranslation, float targetAlpha, AnimatorListenerAdapter listener) {
        final float startTranslation = getTranslationX();
        final float deltaTranslation = targetTranslation - startTranslation;

        final float startAlpha = view.getAlpha();
        final float deltaAlpha = targetAlpha - startAlpha;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float translation = startTranslation + (valueAnimator.getAnimatedFraction() * deltaTranslation);
                float alpha = startAlpha + (valueAnimator.getAnimatedFraction() * deltaAlpha);

                setViewTranslationX(translation);
                setViewAlpha(alpha);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Shrinks the layout height from the view's current height to 1 pixel. It then calls onDismiss
     * and restores alpha, translation and height, so the view can be shown again at full size.
     */
    private void animateCollapse() {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = view.getHeight();

        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1)
                .setDuration(animationDuration);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onDismiss(view, token);

                // Reset view presentation
                view.setAlpha(1f);
                view.setTranslationX(0f);
                lp.height = originalHeight;
                view.setLayoutParams(lp);
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });

        animator.start();
    }

    protected float getTranslationX() {
        return view.getTranslationX();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // offset because the view is translated during swipe
        event.offsetLocation(dragOffset, 0);

        if (viewWidth < 2) viewWidth = this.view.getWidth();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getRawX();
                downY = event.getRawY();
                // Without permission the tracker stays null, so the rest of the gesture is
                // ignored.
                if (callback.canDismiss(token)) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }

                // Returning false leaves DOWN unconsumed, so the view's own touch handling, such
                // as press state, still runs.
                return false;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }

                resetPosition();

                velocityTracker.recycle();
                velocityTracker = null;
                dragOffset = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Distance rule: more than half the width, using integer halving, so a width of
                // 301 needs a drag of over 150 pixels.
                if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && absVelocityY < absVelocityX && swiping) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    // Direction comes from the velocity sign. The fling branch also needs a speed
                    // within the platform bounds and more horizontal than vertical speed.
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                // A released swipe that meets neither rule animates back; a touch that never
                // became a swipe leaves the view untouched.
                if (dismiss) {
                    // dismiss
                    dismissOrReset(dismissRight);
                } else if (swiping) {
                    // cancel
                    resetPosition();
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                velocityTracker = null;
                dragOffset = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    break;
                }

                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                // A drag becomes a swipe once it passes the slop and its vertical part is under
                // half the horizontal: slop 16, dx 40 and dy 15 qualify since 15 < 20.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;

                    swipeOffset = deltaX > 0 ? touchSlop : -touchSlop;

                    // Request parent view not to intercept
                    this.view.getParent().requestDisallowInterceptTouchEvent(true);

                    // Cancel existing motion events
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    // A copy of this event, turned into a cancel, lets the view drop any press or
                    // click it had started.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    this.view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    dragOffset = deltaX;
                    setViewTranslationX(deltaX - swipeOffset);
                    // Alpha falls linearly and reaches 0 at half the width: a width of 300 and a
                    // 75 pixel drag give 0.5.
                    setViewAlpha(Math.max(0f, Math.min(1f,
                            1f - 2f * Math.abs(deltaX) / viewWidth)));
                    return true;
                }
                break;
            }
        }
        return false;
    }

    /**
     * Protected hooks that drags and animations both go through, so a subclass can redirect the
     * visual change.
     */
    protected void setViewAlpha(float alpha) {
        view.setAlpha(alpha);
    }

    protected void setViewTranslationX(float translationX) { view.setTranslationX(translationX); }

    protected void resetPosition() {
        animateTo(0f, 1f, null);
    }

    /**
     * Slides the view a full width toward the chosen side while fading it out, then starts the
     * height collapse.
     */
    protected void dismissOrReset(boolean dismissRight) {
        AnimatorListenerAdapter l = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateCollapse();
            }
        };

        float targetTranslation = dismissRight ? viewWidth  : -viewWidth;
        animateTo(targetTranslation, 0f, l);
    }
}
