package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PreferencemanagerTest {

    @Test
    public void appStartCreatesTheSaveFolder() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Preferencemanager);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PhotoTextCollage").isDirectory());
    }
}
