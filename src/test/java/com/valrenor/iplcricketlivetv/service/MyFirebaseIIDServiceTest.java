package com.valrenor.iplcricketlivetv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import backend.Backend;
import com.google.firebase.iid.FirebaseInstanceId;
import com.valrenor.iplcricketlivetv.TestApp;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseIIDServiceTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void refreshedTokenIsRegisteredWithTheBackend() throws Exception {
        Backend backend = TestApp.serve(data.getRoot());
        try {
            Robolectric.setupService(MyFirebaseIIDService.class).onTokenRefresh();
        } finally {
            backend.stop();
        }
        String registered = new String(Files.readAllBytes(new File(data.getRoot(), Backend.REGISTERED).toPath()), "UTF-8");
        assertEquals(FirebaseInstanceId.getInstance().getToken() + "\n", registered);
    }

    @Test
    public void backendDownRegistersNothingAndDoesNotCrash() throws Exception {
        TestApp.serve(data.getRoot()).stop();
        Robolectric.setupService(MyFirebaseIIDService.class).onTokenRefresh();
        assertFalse(new File(data.getRoot(), Backend.REGISTERED).exists());
    }
}
