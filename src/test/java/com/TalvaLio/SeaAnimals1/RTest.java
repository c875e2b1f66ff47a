/*
 * Checks that every resource id in the generated R class appears in the resource table of a
 * freshly packaged app, with the expected type and name.
 */
package com.TalvaLio.SeaAnimals1;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {

    @Test
    public void everyIdNamesItsResourceInThePackagedApp() throws Exception {
        // Packaging must succeed, or the dump below has nothing to read.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "target/app.ap_").inheritIO().start().waitFor());
        String table = new String(new ProcessBuilder("aapt", "dump", "resources", "target/app.ap_").start().getInputStream().readAllBytes());
        for (Class<?> type : R.class.getClasses()) {
            String typeName = type.getSimpleName();
            // Styleable fields are attribute arrays and indices, not resource ids.
            if (typeName.equals("styleable")) continue;
            for (Field field : type.getFields()) {
                // R fields turn dots in style names into underscores, so Theme_App is looked up as
                // Theme.App.
                String name = typeName.equals("style") ? field.getName().replace('_', '.') : field.getName();
                // The trailing colon stops icon matching icon2.
                String entry = String.format("0x%08x com.TalvaLio.SeaAnimals1:%s/%s:", field.getInt(null), typeName, name);
                assertTrue("missing " + entry, table.contains(entry));
            }
        }
    }
}
