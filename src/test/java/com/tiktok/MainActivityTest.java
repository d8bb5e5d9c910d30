/*
 * Runs the app's start command on the example calls file and checks the reply lines it prints.
 */
package com.tiktok;

import static org.junit.Assert.assertTrue;

import app.AppStart;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // README's start command on its example calls file: MainActivity starts and each call gets its line.
    @Test
    public void startAnswersTheExampleCalls() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Names the calls file that AppStart.run reads.
        System.setProperty("calls", "calls.txt");
        // Captures standard output; it is restored in finally so that a failure does not leave
        // later tests printing into the buffer.
        System.setOut(new PrintStream(out, true));
        try {
            new AppStart().run();
        } finally {
            System.setOut(stdout);
        }
        String printed = out.toString();
        // The token line comes first: 43 Base64 characters plus one = pad encode a 32-byte SHA-256
        // digest.
        assertTrue(printed, printed.matches("(?s)NativePlugin getDeviceToken -> [A-Za-z0-9+/]{43}=\n.*"));
        assertTrue(printed, printed.contains("flutter/navigation pushRoute -> null\n"));
        assertTrue(printed, printed.contains("NativePlugin noSuchMethod -> no reply\n"));
        assertTrue(printed, printed.contains("flutter/localization Localization.getStringResource -> Clip Player\n"));
    }
}
