/*
 * Checks under Robolectric that the launcher intent opens a resumed activity with the app's title,
 * colour and a non-splash window background, and that the installed version matches BuildConfig.
 * It also checks that each field in R's nested classes resolves back to its own type and entry
 * name, and that a bundled font has a valid header.
 */
package com.taltavik.chatman;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  @Test
  public void launcherIntentStartsTheAppInItsOwnTheme() throws Exception {
    PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
    Intent launch = pm.getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
    // The activity class name comes from the manifest's launcher entry rather than being
    // hard-coded.
    String name = pm.resolveActivity(launch, 0).activityInfo.name;
    Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
    // setup() drives create, start and resume; the private flag confirms resume was reached.
    assertTrue(ReflectionHelpers.<Boolean>getField(activity, "mResumed"));
    assertEquals("chatman", activity.getTitle().toString());
    TypedArray theme = activity.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary, android.R.attr.windowBackground});
    assertEquals(R.color.colorPrimary, theme.getResourceId(0, 0));
    // The window background must no longer be the splashscreen drawable.
    assertNotEquals(R.drawable.splashscreen, theme.getResourceId(1, 0));
    PackageInfo info = pm.getPackageInfo(BuildConfig.APPLICATION_ID, 0);
    assertEquals(BuildConfig.VERSION_CODE, info.getLongVersionCode());
    assertEquals(BuildConfig.VERSION_NAME, info.versionName);
  }

  @Test
  public void everyIdInRNamesItsResource() throws Exception {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        // Entry names may contain dots where the R field names use underscores, so dots are mapped
        // before comparing.
        assertEquals(type.getSimpleName() + "/" + field.getName(),
            res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_'));
      }
    }
    int font = R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign;
    // The first four bytes must be the TrueType version tag.
    assertEquals(0x00010000, new DataInputStream(res.openRawResource(font)).readInt());
  }
}
