package com.norsano.partner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.norsano.partner.activity.MainActivity;
import com.norsano.partner.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start under Robolectric: the stand-in server, then the launcher's screen and every
 * screen it opens, each printed with its texts and saved as target/start/N-Name.png.
 * {@code mvn test -Dtest=StartApp} starts with no stored login; add -Dstart.login=demo to start
 * with the demo account's login stored, as after an earlier sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        boolean demo = "demo".equals(System.getProperty("start.login"));
        Activity screen = AppRun.start(demo);
        Activity last = screen;
        for (int n = 1; screen != null && n <= 5; n++) {
            String name = screen.getClass().getSimpleName();
            System.out.println("== " + name + ": " + String.join(" | ", AppRun.texts(screen)));
            System.out.println("   " + AppRun.screenshot(screen,
                    new File("target/start/" + n + "-" + name + ".png")));
            last = screen;
            screen = AppRun.next(screen);
        }
        assertEquals(demo ? MainActivity.class : SignInActivity.class, last.getClass());
    }
}
