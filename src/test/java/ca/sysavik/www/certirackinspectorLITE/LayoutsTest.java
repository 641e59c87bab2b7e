/*
 * Inflates each of the twenty listed layouts through its generated view-binding class. The static
 * inflate(LayoutInflater) is called by reflection, so one loop covers every class. Any exception
 * from inflation fails the test at once, and a null root fails with the class's simple name as the
 * message.
 */
package ca.sysavik.www.certirackinspectorLITE;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import androidx.viewbinding.ViewBinding;

import ca.sysavik.www.certirackinspectorLITE.databinding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesThroughItsBindingClass() throws Exception {
        // The themed wrapper lets theme attributes used in the layouts resolve from AppTheme
        // during inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(TestSupport.app(), R.style.AppTheme));
        Class<?>[] bindings = {ActivityAudioLog2Binding.class, ActivityCommentsCheckboxListBinding.class,
                ActivityDeviceConfigBinding.class, ActivityGenerateBarcodeBinding.class, ActivityInspectionDetailsBinding.class,
                ActivityIsoBinding.class, ActivityItemDetailBinding.class, ActivityItemListBinding.class,
                ActivityListViewWithCheckboxItemBinding.class, ActivityRnwinspectionHomeBinding.class,
                ActivitySyncProgressBinding.class, AudioLogListItemBinding.class, ContentAudioLogBinding.class,
                ContentCommentsCheckboxListBinding.class, ContentInspectionDetailsBinding.class, ContentIsoBinding.class,
                ContentScrollingBinding.class, InspectionListItemBinding.class, InspectionlistheaderBinding.class,
                ItemDetailBinding.class};
        // invoke gets null as the receiver because inflate is static, and an exception thrown
        // inside arrives wrapped in InvocationTargetException.
        for (Class<?> binding : bindings) {
            // bind() throws when a view that the class binds is missing or of another type.
            ViewBinding b = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(binding.getSimpleName(), b.getRoot());
        }
    }
}
