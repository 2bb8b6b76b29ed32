/*
 * Launches the app in Robolectric as a start command rather than a test. The start method prepares
 * the server, sets up LoginActivity, and advances the paused frame clock past the splash. It then
 * prints the window's view tree through dump and renders it through writePng. main runs this class
 * through JUnitCore, so the Robolectric runner sets up the Android environment first.
 */
package com.mivatix.organizer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatix.organizer.login.view.LoginActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/**
 * The start command (not a test: Surefire runs only *Test classes). Starts the stand-in server,
 * points the app at it, lets Robolectric create TheApplication and launch LoginActivity, waits out
 * the splash, prints the screen's view tree and writes target/start-screen.png.
 * Run: mvn -q test-compile exec:exec@launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws IOException {
        StandInServer server = AppTestSupport.startServer();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // startServer paused the Choreographer, so the splash only ends as this advances the
        // clock: 4000 ms in 16 ms steps, or 250 idled frames.
        AppTestSupport.runFor(4000);
        LoginActivity activity = controller.get();
        System.out.println("Started " + activity.getClass().getName() + " in "
                + activity.getApplication().getClass().getName() + " against " + server.baseUrl());
        View decor = activity.getWindow().getDecorView();
        dump(decor, "");
        writePng(decor, "target/start-screen.png");
        System.out.println("Screen written to target/start-screen.png");
    }

    static void dump(View view, String indent) {
        // A GONE view and its whole subtree are left out; an INVISIBLE one is still listed, with a
        // marker.
        if (view.getVisibility() == View.GONE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // The top byte of an id is its package: 0x7f is the app's own resources, so for example
        // 0x7f0a0123 >>> 24 = 0x7f is named, while framework ids are not looked up.
        String id = view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f
                ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String hidden = view.getVisibility() == View.INVISIBLE ? " (invisible)" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + hidden);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ");
        }
    }

    static void writePng(View root, String path) throws IOException {
        // Measures and lays the tree out at exactly 1080 by 1920 before drawing, so the picture
        // has that size whatever size the screen reports.
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit status is 0 only if every run succeeded, and each failure's trace goes to
        // stderr first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
