package allavel.photo.frame.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavel.photo.frame.lib.R;
import allavel.photo.frame.pro.application.MApplication;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends TestSupport {

    @Test
    public void startShowsHomeScreen() throws Exception {
        final IntroductionActivity activity = launch();
        assertTrue(activity.getApplication() instanceof MApplication);
        assertTrue(ImageLoader.getInstance().isInited());
        idleUntil(() -> ((ImageView) activity.findViewById(R.id.iv_background)).getDrawable() != null);
        assertNotNull(activity.findViewById(R.id.iv_circle).getAnimation());
        for (int id : new int[]{R.id.iv_edit_image, R.id.iv_gallery, R.id.iv_like, R.id.iv_setting, R.id.iv_shop}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }
}
