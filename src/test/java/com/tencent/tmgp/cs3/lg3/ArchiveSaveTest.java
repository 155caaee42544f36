/*
 * Tests ArchiveSave's file calls against Robolectric's external storage: writing and reading back,
 * appending, deleting a folder tree, and the toast shown for a missing file.
 */
package com.tencent.tmgp.cs3.lg3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ArchiveSaveTest {
    private ArchiveSave save;
    private File root;

    @Before
    public void setUp() {
        Robolectric.setupActivity(MainActivity.class);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        save = new ArchiveSave();
        save.newFolder();
        root = Environment.getExternalStorageDirectory();
    }

    @Test
    public void newFileReadBackAndAppend() {
        save.newFile(new File(root, "save.txt").getPath(), "level=3");
        // ReadInfo takes a name relative to the storage root, and the text it returns ends in
        // \r\n.
        assertEquals("level=3\r\n", save.ReadInfo("save.txt"));
        // The test expects both writes to land in androidtoast.txt whatever name is passed, joined
        // on one line.
        save.WriteInfo("a", "ignored.txt");
        save.WriteInfo("b", "ignored.txt");
        assertEquals("ab\r\n", save.ReadInfo("androidtoast.txt"));
    }

    @Test
    public void deleteRemovesFolderWithContents() {
        File folder = new File(root, "saves");
        // mkdirs must succeed, so the folder holds a nested subfolder and files at two depths, all
        // of which DeleteInfo has to remove.
        assertTrue(new File(folder, "slot/deep").mkdirs());
        save.newFile(new File(folder, "slot/deep/a.txt").getPath(), "a");
        save.newFile(new File(folder, "b.txt").getPath(), "b");
        save.DeleteInfo(folder.getPath());
        assertFalse(folder.exists());
    }

    @Test
    public void missingFileShowsToast() throws InterruptedException {
        // ReadInfo runs off the main thread here. Its toast only appears once the main looper is
        // idled, and only then is the toast read.
        Thread unity = new Thread(() -> save.ReadInfo("none.txt"));
        unity.start();
        unity.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("文件没有找到", ShadowToast.getTextOfLatestToast());
        // A missing file reads as an empty string.
        assertEquals("", save.ReadInfo("none.txt"));
    }
}
