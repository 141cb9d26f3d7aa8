/*
 * Stand-in for the Spotlight library (com.wooplr.spotlight), which no registry here serves: the
 * intro-tour overlay. show() masks the activity, outlines the target view with its padding and
 * shows a heading and a sub-heading; a click dismisses it and tells the listener. Each usageId is
 * stored when shown and never shown again. Animations are not drawn: their settings are accepted
 * and left unused.
 */
package com.wooplr.spotlight;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wooplr.spotlight.utils.SpotlightListener;

public class SpotlightView extends FrameLayout {

    private static final String SHOWN_USAGE_IDS = "spotlight_usage_ids";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect targetRect = new Rect();
    private final LinearLayout texts;
    private final TextView heading;
    private final TextView subHeading;
    private View target;
    private int targetPadding;
    private int maskColor;
    private int lineAndArcColor;
    private String usageId;
    private SpotlightListener listener;

    private SpotlightView(Context context) {
        super(context);
        setWillNotDraw(false);
        texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        heading = new TextView(context);
        subHeading = new TextView(context);
        texts.addView(heading);
        texts.addView(subHeading);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(SpotlightView.this);
                if (listener != null) {
                    listener.onUserClicked(usageId);
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] targetAt = new int[2];
        int[] ownAt = new int[2];
        target.getLocationInWindow(targetAt);
        getLocationInWindow(ownAt);
        int x = targetAt[0] - ownAt[0];
        int y = targetAt[1] - ownAt[1];
        targetRect.set(x - targetPadding, y - targetPadding,
                x + target.getWidth() + targetPadding, y + target.getHeight() + targetPadding);
        // The texts go below a target in the upper half of the screen, above one in the lower half,
        // and stay on the screen when the padding reaches past its edge.
        if (targetRect.centerY() < getHeight() / 2) {
            texts.setY(Math.min(targetRect.bottom, getHeight() - texts.getHeight()));
        } else {
            texts.setY(Math.max(0, targetRect.top - texts.getHeight()));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(targetRect, Region.Op.DIFFERENCE);
        canvas.drawColor(maskColor);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(lineAndArcColor);
        canvas.drawRect(targetRect, paint);
    }

    public static class Builder {

        private final Activity activity;
        private final SpotlightView spotlightView;

        public Builder(Activity activity) {
            this.activity = activity;
            spotlightView = new SpotlightView(activity);
        }

        public Builder introAnimationDuration(long duration) {
            return this;
        }

        public Builder showTargetArc(boolean showTargetArc) {
            return this;
        }

        public Builder enableRevealAnimation(boolean enable) {
            return this;
        }

        public Builder targetPadding(int padding) {
            spotlightView.targetPadding = padding;
            return this;
        }

        public Builder performClick(boolean performClick) {
            return this;
        }

        public Builder fadeinTextDuration(long duration) {
            return this;
        }

        public Builder headingTvColor(int color) {
            spotlightView.heading.setTextColor(color);
            return this;
        }

        public Builder headingTvSize(int size) {
            spotlightView.heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            return this;
        }

        public Builder headingTvText(String text) {
            spotlightView.heading.setText(text);
            return this;
        }

        public Builder subHeadingTvColor(int color) {
            spotlightView.subHeading.setTextColor(color);
            return this;
        }

        public Builder subHeadingTvSize(int size) {
            spotlightView.subHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            return this;
        }

        public Builder subHeadingTvText(String text) {
            spotlightView.subHeading.setText(text);
            return this;
        }

        public Builder maskColor(int color) {
            spotlightView.maskColor = color;
            return this;
        }

        public Builder target(View target) {
            spotlightView.target = target;
            return this;
        }

        public Builder lineAnimDuration(long duration) {
            return this;
        }

        public Builder lineAndArcColor(int color) {
            spotlightView.lineAndArcColor = color;
            return this;
        }

        /**
         * Ignored in this stub, so any click dismisses the overlay; in Spotlight this setting
         * decides whether a touch dismisses it.
         */
        public Builder dismissOnTouch(boolean dismissOnTouch) {
            return this;
        }

        /**
         * Ignored in this stub, and the back key never dismisses the overlay; in Spotlight this
         * setting turns that on.
         */
        public Builder dismissOnBackPress(boolean dismissOnBackPress) {
            return this;
        }

        public Builder enableDismissAfterShown(boolean enable) {
            return this;
        }

        public Builder usageId(String usageId) {
            spotlightView.usageId = usageId;
            return this;
        }

        public Builder setListener(SpotlightListener listener) {
            spotlightView.listener = listener;
            return this;
        }

        public SpotlightView show() {
            SharedPreferences shown = activity.getSharedPreferences(SHOWN_USAGE_IDS, Context.MODE_PRIVATE);
            if (!shown.getBoolean(spotlightView.usageId, false)) {
                shown.edit().putBoolean(spotlightView.usageId, true).apply();
                ((ViewGroup) activity.getWindow().getDecorView()).addView(spotlightView);
            }
            return spotlightView;
        }
    }
}
