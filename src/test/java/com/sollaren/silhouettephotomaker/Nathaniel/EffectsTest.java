/*
 * Robolectric tests of the effects screen. Each test starts Olly with a generated two-grey photo
 * in Rowan.bitmap and drives Patrick through its buttons, lists, sliders, save flow, back handling
 * and banner, checking visibility, filter state, files and started intents. AsyncTasks run inline
 * on the test thread, and messages posted to the main looper are drained with idle before the
 * assertions that depend on them. The static fields of Patrick and Olly are reset before each test
 * because they outlive the activity.
 */
package com.sollaren.silhouettephotomaker.Nathaniel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.sollaren.silhouettephotomaker.Abdullah.Ahmed;
import com.sollaren.silhouettephotomaker.Abdullah.Albie;
import com.sollaren.silhouettephotomaker.Nathaniel.Nicholas.Olly;
import com.sollaren.silhouettephotomaker.Photos;
import com.sollaren.silhouettephotomaker.R;
import com.sollaren.silhouettephotomaker.Ralph.Rowan;
import com.sollaren.silhouettephotomaker.activity.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    private Olly olly;
    private Patrick patrick;

    @Before
    public void openWithAPhoto() {
        // Counter and bmpBlend are static and would otherwise carry over from an earlier test.
        Patrick.Counter = 0;
        Olly.bmpBlend = null;
        // Makes AsyncTask work run at once on the calling thread instead of waiting in a queue.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Grey 101 is just at the threshold (luminance 100), grey 102 just above it.
        Rowan.bitmap = Photos.bitmap(100, 100, Color.rgb(101, 101, 101), Color.rgb(102, 102, 102));
        // The photo is set before the activity is built, so the screen opens with it.
        olly = Robolectric.buildActivity(Olly.class).setup().get();
        // Olly adds Patrick into android.R.id.content, so that is where the fragment is found.
        patrick = (Patrick) olly.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private void click(int id) {
        olly.findViewById(id).performClick();
    }

    private View item(int list, int position) {
        // Steps through the list's first child, the container of the item views, and returns the
        // view at that position.
        return ((ViewGroup) ((ViewGroup) olly.findViewById(list)).getChildAt(0)).getChildAt(position);
    }

    private void assertShown(boolean shown, int... ids) {
        for (int id : ids) {
            // Hidden here means GONE, not INVISIBLE.
            assertEquals(shown ? View.VISIBLE : View.GONE, olly.findViewById(id).getVisibility());
        }
    }

    private int colourOf(int drawable) {
        // Top-left pixel of a drawable, used to tell which overlay reached a bitmap.
        return BitmapFactory.decodeResource(olly.getResources(), drawable).getPixel(0, 0);
    }

    @Test
    public void opensWithTheSilhouetteInAScreenWideSquare() {
        Bitmap shown = ((BitmapDrawable) ((ImageView) olly.findViewById(R.id.MainGPUImageView)).getDrawable()).getBitmap();
        // The corner and the centre show the two greys mapped to black and to white.
        assertEquals(Color.BLACK, shown.getPixel(0, 0));
        assertEquals(Color.WHITE, shown.getPixel(50, 50));
        View square = olly.findViewById(R.id.drawing_view_container);
        int width = olly.getResources().getDisplayMetrics().widthPixels;
        // The container is a square exactly as wide as the screen.
        assertEquals(width, square.getLayoutParams().width);
        assertEquals(width, square.getLayoutParams().height);
    }

    @Test
    public void blendTogglesItsPanelsAndSetsTheTappedOverlay() {
        // Texture is opened first, so the next asserts also show that Blend closes it.
        click(R.id.LL_Texture);
        click(R.id.LL_Blend);
        assertShown(true, R.id.toolbar_area, R.id.fragment_padding);
        assertShown(false, R.id.texture_area, R.id.natural_area, R.id.LL_Seekbar);

        // Position 3 holds img3, because position 0 is the empty overlay.
        item(R.id.blend_List, 3).performClick();
        assertEquals(colourOf(R.drawable.img3), Olly.bmpBlend.getPixel(0, 0));
        assertEquals(colourOf(R.drawable.img3), patrick.blendFilter.getBitmap().getPixel(0, 0));
        // The preview must be showing the filter group that holds the blend.
        assertSame(patrick.filterGroup, patrick.MainGPUImageView.getFilter());
        // Only the tapped thumbnail gets a coloured background; the empty overlay at 0 stays
        // clear.
        assertNotEquals(Color.TRANSPARENT, ((ColorDrawable) item(R.id.blend_List, 3).getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) item(R.id.blend_List, 0).getBackground()).getColor());

        // Tapping the same overlay again must keep the existing blend filter object.
        Object filter = patrick.blendFilter;
        item(R.id.blend_List, 3).performClick();
        assertSame(filter, patrick.blendFilter);

        // A second Blend click closes its panels.
        click(R.id.LL_Blend);
        assertShown(false, R.id.toolbar_area, R.id.fragment_padding);
    }

    @Test
    public void textureAndNaturalToggleTheirListsAndSetTheirOverlay() {
        click(R.id.LL_Blend);
        // A blend overlay is picked first, so the texture pick must replace it.
        item(R.id.blend_List, 3).performClick();
        click(R.id.LL_Texture);
        assertShown(true, R.id.texture_area);
        item(R.id.texture_list, 3).performClick();
        assertEquals(colourOf(R.drawable.sm3), patrick.blendFilter.getBitmap().getPixel(0, 0));
        assertNotEquals(Color.TRANSPARENT, ((ColorDrawable) item(R.id.texture_list, 3).getBackground()).getColor());

        click(R.id.LL_Natural);
        assertShown(true, R.id.natural_area);
        // Opening Natural closes the Texture list and the Blend toolbar.
        assertShown(false, R.id.texture_area, R.id.toolbar_area);
        item(R.id.natural_list, 3).performClick();
        assertEquals(colourOf(R.drawable.n3), patrick.blendFilter.getBitmap().getPixel(0, 0));

        click(R.id.LL_Natural);
        assertShown(false, R.id.natural_area);
    }

    @Test
    public void vignetteSliderSetsTheVignetteStartAndClearResetsIt() {
        click(R.id.LL_Vignette);
        assertShown(true, R.id.LL_Seekbar);
        SeekBar seekbar = olly.findViewById(R.id.seekbar);
        // The vignette slider runs from 0 to 75 and opens at 5, which is a start of 0.05.
        assertEquals(75, seekbar.getMax());
        assertEquals(5, seekbar.getProgress());
        assertEquals(0.05f, patrick.vignetteFilter.getVignetteStart(), 1e-6);

        // Progress 40 sets a start of 0.4.
        seekbar.setProgress(40);
        assertEquals(0.4f, patrick.vignetteFilter.getVignetteStart(), 1e-6);
        // Switching to Blend and moving the opacity slider must leave the vignette start
        // unchanged.
        click(R.id.LL_Blend);
        ((SeekBar) olly.findViewById(R.id.seekBarMargin)).setProgress(200);
        assertEquals(0.4f, patrick.vignetteFilter.getVignetteStart(), 1e-6);

        click(R.id.LL_Vignette);
        // ic_clear sets the start back to 0.
        click(R.id.ic_clear);
        assertEquals(0f, patrick.vignetteFilter.getVignetteStart(), 1e-6);
    }

    @Test
    public void releasingTheOpacitySliderFadesTheBlend() {
        SeekBar opacity = olly.findViewById(R.id.seekBarMargin);
        // Releasing the slider with no overlay picked must not leave the progress dialog open.
        patrick.onStopTrackingTouch(opacity);
        // Runs the messages posted to the main looper, so their effects are visible to the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(patrick.dia.isShowing());

        click(R.id.LL_Blend);
        item(R.id.blend_List, 1).performClick();
        opacity.setProgress(128);
        patrick.onStopTrackingTouch(opacity);
        shadowOf(Looper.getMainLooper()).idle();
        // Opacity follows the progress, so 128 gives an overlay alpha of about 128; the delta of 1
        // allows for rounding.
        assertEquals(128, Color.alpha(patrick.blendFilter.getBitmap().getPixel(0, 0)), 1);
        assertFalse(patrick.dia.isShowing());

        click(R.id.LL_Texture);
        item(R.id.texture_list, 2).performClick();
        opacity.setProgress(255);
        patrick.onStopTrackingTouch(opacity);
        shadowOf(Looper.getMainLooper()).idle();
        // At 255 the overlay is unchanged and matches the drawable's own pixel.
        assertEquals(colourOf(R.drawable.sm2), patrick.blendFilter.getBitmap().getPixel(0, 0));
    }

    @Test
    public void saveWritesTheImageAsksAndOpensTheResult() throws Exception {
        click(R.id.LL_Blend);
        // While Blend is open, the first save click only closes the panel, and no folder exists
        // afterwards.
        click(R.id.imgButtonImage);
        assertShown(false, R.id.toolbar_area);
        File dir = new File(Environment.getExternalStorageDirectory(), "Silhouette Maker");
        assertFalse(dir.exists());

        // A plain file in the folder's place makes the save fail, which must show the toast and
        // open no dialog.
        assertTrue(dir.createNewFile());
        click(R.id.imgButtonImage);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(dir.delete());

        // With the path free again, the save creates the folder and writes one JPEG named photox_
        // followed by seven digits.
        click(R.id.imgButtonImage);
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("photox_\\d{7}\\.jpg"));
        // The saved image is as wide as the preview view, and the media store insert records its
        // absolute path in the _data column.
        assertEquals(patrick.MainGPUImageView.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals(saved[0].getAbsolutePath(), shadowOf(olly.getContentResolver()).getInsertStatements()
                .get(0).getContentValues().getAsString("_data"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are You Sure Save Image ?", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        // Answering no closes the dialog and starts nothing.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(olly).getNextStartedActivity());

        click(R.id.imgButtonImage);
        // Answering yes opens Ahmed with the saved path and finishes Olly.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Intent result = shadowOf(olly).getNextStartedActivity();
        assertEquals(Ahmed.class.getName(), result.getComponent().getClassName());
        assertTrue(new File(result.getStringExtra("FinalURI")).exists());
        assertTrue(olly.isFinishing());
    }

    @Test
    public void backClosesAnOpenPanelElseAsksBeforeLeaving() {
        click(R.id.LL_Vignette);
        // LL_Back closes an open panel first.
        click(R.id.LL_Back);
        assertShown(false, R.id.LL_Seekbar);
        click(R.id.LL_Texture);
        // Back with a panel open closes the panel and shows no dialog.
        olly.onBackPressed();
        assertShown(false, R.id.texture_area);
        assertNull(ShadowDialog.getLatestDialog());

        // With nothing open, back asks first, and no keeps the screen.
        olly.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertFalse(olly.isFinishing());

        click(R.id.LL_Back);
        // Yes finishes the screen and returns to the launcher.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(olly.isFinishing());
        assertEquals(Albie.class.getName(), shadowOf(olly).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedImageScreensShowTheImageAndShareIt() throws Exception {
        File file = new File(olly.getCacheDir(), "saved.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 60x40 JPEG for the screens to decode.
            Photos.bitmap(60, 40, Color.BLUE, Color.RED).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // One intent per extra name: "FinalURI" for Ahmed and "path" for ShareActivity.
        Intent[] intents = {new Intent(olly, Ahmed.class).putExtra("FinalURI", file.getPath()),
                new Intent(olly, ShareActivity.class).putExtra("path", file.getPath())};
        for (Intent intent : intents) {
            // Both intents run through Ahmed's code, which ShareActivity inherits unchanged.
            Activity screen = Robolectric.buildActivity(Ahmed.class, intent).setup().get();
            ImageView image = screen.findViewById(R.id.image);
            assertEquals(60, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
            screen.findViewById(R.id.share).performClick();
            // The started intent is the chooser, and the ACTION_SEND intent sits inside its
            // EXTRA_INTENT.
            Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // The shared stream is a file Uri of the same path.
            assertEquals(file.getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        }
    }

    @Test
    public void bannerIsHiddenWhenNoAdLoads() {
        // A fresh container attached to the content view receives the banner.
        RelativeLayout layout = new RelativeLayout(olly);
        ((ViewGroup) olly.findViewById(android.R.id.content)).addView(layout);
        patrick.Banner(layout, olly);
        // Delivers the posted load result; the ad view must be added and, with no ad loaded, its
        // container hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layout.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, layout.getVisibility());
    }
}
