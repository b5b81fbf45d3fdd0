package com.eltalix.hdheating.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "send code" button: {@link #start()} counts down {@link #COUNTDOWN_SECONDS} seconds, showing
 * the seconds left (through the {@link TextChangeListener} when one is set), and keeps the button
 * disabled while it counts. At the end the button shows its own text again and can be tapped.
 */
public class CountdownView extends TextView {

    public static final int COUNTDOWN_SECONDS = 60;

    private TextChangeListener textChangeListener;
    private CharSequence originalText;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                showSecondsLeft();
                postDelayed(this, 1000L);
            } else {
                finish();
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets what shows each second of the countdown. */
    public void setTextChangeRunnable(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    /** Starts the countdown; a countdown already running starts again from the top. */
    public void start() {
        if (secondsLeft <= 0) {
            originalText = getText();
        }
        removeCallbacks(tick);
        secondsLeft = COUNTDOWN_SECONDS;
        setEnabled(false);
        showSecondsLeft();
        postDelayed(tick, 1000L);
    }

    private void showSecondsLeft() {
        if (textChangeListener != null) {
            textChangeListener.onTick(secondsLeft);
        } else {
            setText(secondsLeft + "s");
        }
    }

    private void finish() {
        removeCallbacks(tick);
        secondsLeft = 0;
        setText(originalText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (secondsLeft > 0) {
            finish();
        }
    }

    /** Shows the seconds left; called once at the start and then every second. */
    public interface TextChangeListener {
        void onTick(int second);
    }
}
