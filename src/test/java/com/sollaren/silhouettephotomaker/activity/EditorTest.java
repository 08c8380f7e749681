/*
 * Drives the photo editor end to end under Robolectric. Before each test, BGRemoverActivity gets a
 * white photo with a red centre, and the editor is built from the activity that it starts. Tests
 * then check the editor through its public fields, view ids and the started activities, results
 * and toasts that the shadows record. Helpers click a button and collect the activity it started
 * for a result, replay touches, and round-trip text through TextActivity. Static fields such as
 * highResolutionOutput, filenew1 and newDir are shared state, which some tests read or change.
 */
package com.sollaren.silhouettephotomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollaren.silhouettephotomaker.Photos;
import com.sollaren.silhouettephotomaker.R;
import com.sollaren.silhouettephotomaker.helper.AutofitTextRel;
import com.sollaren.silhouettephotomaker.helper.ResizableStickerView;
import com.sollaren.silhouettephotomaker.helper.mp4u;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private Editactivity edit;

    @Before
    public void openWithACutOut() throws Exception {
        // AsyncTasks then run at once on the calling thread, so work they do finishes before
        // setup() returns or before the next assertion, instead of staying queued.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // The photo is 100x100 with a 50x50 red centre, so its white corners are what background
        // removal should clear.
        Intent remover = new Intent().setData(Photos.file(Photos.bitmap(100, 100, Color.WHITE, Color.RED)));
        Activity activity = Robolectric.buildActivity(BGRemoverActivity.class, remover).setup().get();
        // Building the editor from the intent that BGRemoverActivity started reproduces the real
        // hand-off between the two screens.
        edit = Robolectric.buildActivity(Editactivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private Bitmap background() {
        // This assumes the background ImageView holds a BitmapDrawable; any other drawable type
        // fails here with ClassCastException.
        return ((BitmapDrawable) edit.background_image.getDrawable()).getBitmap();
    }

    private void touch(View view, int action, float x, float y) {
        // The x and y are in the view's own frame, because the event goes straight to this view
        // and not through its parents.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * Returns the activity the click started for a result, or null if it started none.
     */
    private ShadowActivity.IntentForResult request(int button) {
        edit.findViewById(button).performClick();
        return shadowOf(edit).getNextStartedActivityForResult();
    }

    private AutofitTextRel addText(String text) {
        ShadowActivity.IntentForResult request = request(R.id.text);
        // receiveResult below finds this request again by matching the same intent, so the answer
        // reaches the editor as request 101.
        assertEquals(101, request.requestCode);
        Activity textActivity = Robolectric.buildActivity(TextActivity.class, request.intent).setup().get();
        ((TextView) textActivity.findViewById(R.id.editText)).setText(text);
        textActivity.findViewById(R.id.done).performClick();
        shadowOf(edit).receiveResult(request.intent, shadowOf(textActivity).getResultCode(), shadowOf(textActivity).getResultIntent());
        // The new text sticker is taken to be the last child of the text layer.
        return (AutofitTextRel) edit.textStickerView.getChildAt(edit.textStickerView.getChildCount() - 1);
    }

    @Test
    public void removesTheCornerColourAndShowsTheCutOutAsTheStickerOverB2() {
        Bitmap photo = Photos.bitmap(100, 100, Color.WHITE, Color.RED);
        // Two near-white pixels: the asserts below require that the first counts as background and
        // the second does not.
        photo.setPixel(1, 1, Color.rgb(235, 235, 245));
        photo.setPixel(2, 2, Color.rgb(235, 235, 234));
        Bitmap cut = BGRemoverActivity.removeBackground(photo);
        assertEquals(Color.TRANSPARENT, cut.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, cut.getPixel(1, 1));
        assertEquals(Color.rgb(235, 235, 234), cut.getPixel(2, 2));
        assertEquals(Color.RED, cut.getPixel(50, 50));

        // The static cut-out is the one left by the removal in the @Before setup.
        assertEquals(Color.TRANSPARENT, BGRemoverActivity.highResolutionOutput.getPixel(0, 0));
        assertEquals(1, edit.stickerLayout.getChildCount());
        assertSame(edit.resizableStickerView, edit.stickerLayout.getChildAt(0));
        // Only the corner pixel is compared, so this shows that b2 is the default background only
        // as far as that pixel goes.
        int b2 = BitmapFactory.decodeResource(edit.getResources(), R.drawable.b2).getPixel(0, 0);
        assertEquals(b2, background().getPixel(0, 0));
        int width = edit.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, edit.saveLayout.getWidth());
        // The save area must be a square exactly as wide as the screen.
        assertEquals(width, edit.saveLayout.getHeight());
        // The sticker's centre must lie within 1 pixel of the screen's middle.
        assertEquals(width / 2f, edit.resizableStickerView.getX() + edit.resizableStickerView.getWidth() / 2f, 1);
    }

    @Test
    public void withoutACutOutItSaysSoAndTheOpacityBarHasNoImage() {
        // Clears the cut-out left by @Before, and the editor is then built with no intent, as if
        // no removal had run.
        BGRemoverActivity.highResolutionOutput = null;
        edit = Robolectric.buildActivity(Editactivity.class).setup().get();
        assertEquals("Error in Image", ShadowToast.getTextOfLatestToast());
        assertEquals(0, edit.stickerLayout.getChildCount());
        // Any progress change with no sticker must give the "not image" toast.
        edit.opacityBar.setProgress(10);
        assertEquals("not image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opacityBarSetsTheStickersAlpha() {
        edit.opacityBar.setProgress(100);
        // Progress 100 gives an alpha of 100, so progress is used as alpha without scaling to 255.
        assertEquals(100, ((ImageView) edit.resizableStickerView.getChildAt(0)).getImageAlpha());
    }

    @Test
    public void tappedBackgroundFromTheListBecomesTheBackground() {
        edit.findViewById(R.id.background).performClick();
        edit.findViewById(R.id.background).performClick();
        // Flushes work the clicks posted, so the list is laid out before its items are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.backgroundImageList).getVisibility());
        RecyclerView list = edit.findViewById(R.id.backgroundImageList);
        assertEquals(1, list.getItemDecorationCount());
        // Child index 2 is the third item only while the list is unscrolled and lays out from the
        // top.
        View third = ((android.view.ViewGroup) list).getChildAt(2);
        // getLeft and getTop are relative to the list, which matches the frame used by touch() on
        // the list.
        float x = third.getLeft() + third.getWidth() / 2f, y = third.getTop() + third.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        // Item position 2 maps to bgList[2].
        int b3 = BitmapFactory.decodeResource(edit.getResources(), mp4u.bgList[2]).getPixel(0, 0);
        assertEquals(b3, background().getPixel(0, 0));
    }

    @Test
    public void galleryPhotoIsCroppedSquareToAnEightHundredBackground() throws Exception {
        ShadowActivity.IntentForResult pick = request(R.id.gallery);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // 300x100: the centred square is x 100..200, the middle third, where the red part starts.
        Uri photo = Photos.file(Photos.bitmap(300, 100, Color.BLUE, Color.RED));
        // The photo comes back as if from the gallery, and the editor must then start the cropper.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        // The cropper keeps the centred 100x100 square, x from 100 to 200, and returns a JPEG of
        // it.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The crop is scaled to 800x800, a factor of 8.
        assertEquals(800, background().getWidth());
        assertEquals(800, background().getHeight());
        // Pixel (10,400) maps to source pixel (101,50), which is red, since red covers rows 25 to
        // 74. Pixel (400,20) maps to row 2, which is blue. A loose bound is used because the file
        // is JPEG.
        assertTrue(Color.red(background().getPixel(10, 400)) > 200);
        assertTrue(Color.blue(background().getPixel(400, 20)) > 200);

        // For a missing file the cropper cannot read the image and returns error code 204, which
        // the editor must report.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/missing.png"))));
        crop = shadowOf(edit).getNextStartedActivityForResult();
        cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cropping failed: "));
    }

    @Test
    public void pickedColourBecomesAnEightHundredBackground() {
        edit.findViewById(R.id.color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tag is the only way the dialog is found, so renaming it in the editor breaks this
        // test.
        DialogFragment picker = (DialogFragment) edit.getFragmentManager().findFragmentByTag("color-picker-dialog");
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(800, background().getWidth());
        assertEquals(Color.BLACK, background().getPixel(400, 400));
    }

    @Test
    public void textFromTextActivityIsAddedOnTheTextLayer() {
        AutofitTextRel text = addText("Hello");
        assertEquals(1, edit.textStickerView.getChildCount());
        TextView shown = (TextView) text.getChildAt(0);
        assertEquals("Hello", shown.getText().toString());
        // The expected default text colour.
        assertEquals(Color.parseColor("#4149b6"), shown.getCurrentTextColor());
        assertTrue(text.isBorderVisible());

        // A cancelled return with no data must leave the text layer unchanged.
        shadowOf(edit).receiveResult(new Intent(edit, TextActivity.class), Activity.RESULT_CANCELED, null);
        assertEquals(1, edit.textStickerView.getChildCount());
    }

    @Test
    public void touchingAStickerRaisesItsLayerAndDraggingMovesIt() {
        ResizableStickerView sticker = edit.resizableStickerView;
        AutofitTextRel text = addText("Hi");
        float x = sticker.getX(), y = sticker.getY();
        // Down at (10,10), then move to (30,25), is a drag of (20,15), which the asserts expect
        // added to X and Y.
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        assertFalse(sticker.isBorderVisible());
        assertFalse(text.isBorderVisible());
        // The touched layer must become the last child of saveLayout, so it is drawn on top.
        assertSame(edit.stickerLayout, edit.saveLayout.getChildAt(edit.saveLayout.getChildCount() - 1));
        touch(sticker, MotionEvent.ACTION_MOVE, 30, 25);
        assertEquals(x + 20, sticker.getX(), 0.01);
        assertEquals(y + 15, sticker.getY(), 0.01);
        touch(sticker, MotionEvent.ACTION_UP, 30, 25);
        // On release, only the touched sticker shows its border.
        assertTrue(sticker.isBorderVisible());
        assertFalse(text.isBorderVisible());

        touch(text, MotionEvent.ACTION_DOWN, 0, 0);
        assertFalse(sticker.isBorderVisible());
        assertSame(edit.textStickerView, edit.saveLayout.getChildAt(edit.saveLayout.getChildCount() - 1));
        touch(text, MotionEvent.ACTION_UP, 0, 0);
        assertTrue(text.isBorderVisible());

        // A click on the sticker layer must clear the text sticker's border.
        edit.stickerLayout.performClick();
        assertFalse(text.isBorderVisible());
    }

    @Test
    public void saveWritesTheSquareAndOpensTheShareScreen() throws Exception {
        // A plain file in place of the folder makes saving fail, so nothing may start and the
        // failure toast must show.
        assertTrue(mp4u.newDir.createNewFile());
        edit.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // Removing the blocking file lets the second save create the folder.
        assertTrue(mp4u.newDir.delete());

        edit.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The static filenew1 holds the file from the last save.
        File saved = Editactivity.filenew1;
        assertEquals(mp4u.newDir, saved.getParentFile());
        assertTrue(saved.getName().matches("Image\\d+\\.jpg"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(edit.saveLayout.getWidth(), image.getWidth());
        // The height equals the save area's width, so the saved image is square.
        assertEquals(edit.saveLayout.getWidth(), image.getHeight());
        // The saved file must be handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.toString()));
        Intent share = shadowOf(edit).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved.toString(), share.getStringExtra("path"));
        assertEquals("Image Successfully Save to:" + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }
}
