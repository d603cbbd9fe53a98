/*
 * Inflates every generated view-binding class and checks that each one returns a root view. Class
 * names come from the file names in the databinding source folder, which is read by a relative
 * path, so the tests must run from the module directory. Layouts whose binding has the
 * three-argument inflate are inflated detached; those offering only inflate(inflater, parent),
 * which merge-rooted layouts use, are attached to a throwaway FrameLayout. Exactly 54 bindings are
 * expected.
 */
package com.norsano.partner.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.norsano.partner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Every layout inflates through its databinding class, which finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Uses a context themed with AppTheme, so theme attributes in the layouts resolve.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // File.list returns null when the folder is missing, which the next check turns into a
        // clear failure.
        String[] names = new File("src/main/java/com/norsano/partner/databinding").list();
        assertNotNull(names);
        int count = 0;
        for (String name : names) {
            // Strips ".java" from each file name and loads the class from this test's own package.
            Class<?> type = Class.forName(getClass().getPackage().getName() + "."
                    + name.replace(".java", ""));
            // Each binding gets a new parent, so no layout inherits views attached by an earlier
            // one.
            ViewGroup parent = new FrameLayout(inflater.getContext());
            try {
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class,
                        boolean.class);
                assertNotNull(name, ((ViewBinding) inflate.invoke(null, inflater, parent, false))
                        .getRoot());
            } catch (NoSuchMethodException merge) {
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                assertNotNull(name, ((ViewBinding) inflate.invoke(null, inflater, parent))
                        .getRoot());
            } catch (InvocationTargetException e) {
                // Rethrows an inflation error with the binding's file name, so the failure says
                // which layout broke.
                throw new AssertionError(name, e.getCause());
            }
            count++;
        }
        // Must equal the number of files in the folder; adding or removing a layout means changing
        // it.
        assertEquals(54, count);
    }
}
