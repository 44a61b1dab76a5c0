/*
 * Plain JUnit tests: clearing a ViewModelStore empties a ViewModelCloser's items, and a new
 * BundleExtras starts equal to the empty extras without sharing their map.
 */
package app.viewmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.extras.BundleExtras;
import app.extras.EmptyExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.junit.Test;

public class ViewModelCloserTest {

    @Test
    public void clearingTheStoreReleasesTheCloserItems() {
        ViewModelStore store = new ViewModelStore();
        // Ignores class and extras and makes a new ViewModelCloser; the store keeps the first one
        // under its key.
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
                return (T) new ViewModelCloser();
            }
        };
        // JvmClassMappingKt turns the Java class into the KClass that this get overload takes.
        ViewModelCloser closer = ViewModelProvider.create(store, factory, CreationExtras.Empty.INSTANCE)
                .get(JvmClassMappingKt.getKotlinClass(ViewModelCloser.class));
        // Fills the fields directly with two values and size 2.
        closer.items.values = new Object[] {"first", "second"};
        closer.items.size = 2;

        // clear calls onCleared on held models; size 0 and two null slots are then expected, with
        // the array length kept at 2.
        store.clear();
        assertEquals(0, closer.items.size);
        assertArrayEquals(new Object[2], closer.items.values);
    }

    @Test
    public void newBundleExtrasStartsWithTheInitialExtrasOnly() {
        BundleExtras extras = new BundleExtras();
        // The maps are equal at first, yet writing to the new map leaves INSTANCE's map empty, so
        // each BundleExtras owns its own map.
        assertEquals(EmptyExtras.INSTANCE.map, extras.map);
        extras.map.put("key", "value");
        assertTrue(EmptyExtras.INSTANCE.map.isEmpty());
    }
}
