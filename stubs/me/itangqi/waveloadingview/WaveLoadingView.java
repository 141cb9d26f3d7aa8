/*
 * Stand-in for WaveLoadingView (me.itangqi.waveloadingview), which no registry here serves: a
 * circle filled from the bottom up to the progress value (0 to 100) with a title in its centre.
 * The wave is not animated.
 */
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Paints a clipped circle with a fixed pale background and a fixed orange fill, with the level
 * capped at 100. Its XML attributes only reach View, whereas the library reads its own styling and
 * progress attributes from them.
 */
public class WaveLoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();
    private int progressValue;
    private String centerTitle = "";

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = Math.min(centerX, centerY);
        circle.reset();
        circle.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        canvas.drawColor(Color.parseColor("#FFE0B2"));
        paint.setColor(Color.parseColor("#FF9800"));
        float waterLevel = centerY + radius - 2 * radius * Math.min(progressValue, 100) / 100f;
        canvas.drawRect(0, waterLevel, getWidth(), getHeight(), paint);
        canvas.restore();
        paint.setColor(Color.BLACK);
        paint.setTextSize(radius / 2);
        canvas.drawText(centerTitle, centerX, centerY - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
