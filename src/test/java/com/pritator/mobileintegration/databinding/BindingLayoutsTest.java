/*
 * Under Robolectric, asks the data-binding mapper, reached by reflection, for the layout id of
 * each R.layout field, inflates every layout it resolves and records the resulting binding class.
 * The set of classes gathered in the loop is then compared with the count of compiled Binding
 * class files in this package.
 */
package com.pritator.mobileintegration.databinding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pritator.mobileintegration.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Every layout the data binder mapper knows inflates through DataBindingUtil into a binding, so a
 * broken tag or view type fails; and each binding class of this package comes from one layout.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesFromItsLayout() throws Exception {
        // The theme wrapper lets themed attributes used in the layouts resolve during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The mapper is package-private in android.databinding, as the generated one is.
        Object mapper = Class.forName("android.databinding.DataBinderMapper").getConstructor().newInstance();
        Method getLayoutId = mapper.getClass().getDeclaredMethod("getLayoutId", String.class);
        // The method's class is not visible from this package, so the access check must be
        // switched off before invoke.
        getLayoutId.setAccessible(true);
        Set<Class<?>> bound = new HashSet<>();
        for (Field field : R.layout.class.getFields()) {
            // The tag is the one data binding gives a layout's root; a field named main_page is
            // asked for as "layout/main_page_0".
            int layoutId = (Integer) getLayoutId.invoke(mapper, "layout/" + field.getName() + "_0");
            // An id of 0 is taken to mean the mapper does not bind this layout, so there is
            // nothing to check.
            if (layoutId == 0) {
                continue;
            }
            assertEquals(field.getName(), field.getInt(null), layoutId);
            // The FrameLayout only supplies layout params; passing false leaves the root
            // unattached.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), false);
            assertNotNull(field.getName(), binding);
            // Set.add gives false for a class already seen.
            assertTrue(field.getName() + " shares its binding class", bound.add(binding.getClass()));
        }
        int classes = 0;
        // The path is relative to the working directory, so the test must run from the module
        // root.
        for (String name : new File("target/classes/com/pritator/mobileintegration/databinding").list()) {
            if (name.endsWith("Binding.class")) {
                classes++;
            }
        }
        // With the uniqueness check above, this means each compiled binding class came from
        // exactly one resolved layout.
        assertEquals(classes, bound.size());
    }
}
