package com.torvania.malabeads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wooplr.spotlight.SpotlightView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start command: launches the app as the phone does, takes the intro tour as a user
 * would, taps the counter three times, prints what the screen shows and saves a picture of it as
 * target/home-screen.png. Surefire's default includes leave it out, so it runs only when named.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppHarness {

    @Test
    public void launch() throws Exception {
        startApp();
        ViewGroup screen = (ViewGroup) app.get().getWindow().getDecorView();
        for (View tour = find(screen); tour != null; tour = find(screen)) {
            System.out.println("Tour step: " + texts(tour, new StringBuilder()));
            tour.performClick();
        }
        tap(3);
        System.out.println("Screen: " + texts(screen, new StringBuilder()) + "counter " + wave().getCenterTitle());
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static View find(ViewGroup screen) {
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i) instanceof SpotlightView) {
                return screen.getChildAt(i);
            }
        }
        return null;
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
