/*
 * Robolectric tests that take each launcher button through a full photo pick and follow the
 * intents it starts. pick builds Albie, clicks a button, checks the pick request, answers it with
 * a generated 200x200 photo, and returns the next intent Albie started. Each test then builds the
 * next screen from that captured intent and checks it opened with the photo.
 */
package com.sollaren.silhouettephotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.sollaren.silhouettephotomaker.Abdullah.Albie;
import com.sollaren.silhouettephotomaker.Nathaniel.Nicholas.Olly;
import com.sollaren.silhouettephotomaker.Nathaniel.Patrick;
import com.sollaren.silhouettephotomaker.activity.BGRemoverActivity;
import com.sollaren.silhouettephotomaker.activity.Editactivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** Taps the launcher's button, checks it asks for a photo, and answers with one. */
    private Intent pick(int button) throws Exception {
        // setup runs the activity through create, start and resume, so the buttons exist and
        // respond to clicks.
        Albie albie = Robolectric.buildActivity(Albie.class).setup().get();
        albie.findViewById(button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(albie).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        Uri photo = Photos.file(Photos.bitmap(200, 200, Color.WHITE, Color.RED));
        // The reply goes back under the request's own code, so Albie's routing by requestCode is
        // exercised.
        shadowOf(albie).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(photo));
        return shadowOf(albie).getNextStartedActivity();
    }

    @Test
    public void effectsButtonOpensTheEffectsScreenWithThePhoto() throws Exception {
        Intent next = pick(R.id.btnEffects);
        assertEquals(Olly.class.getName(), next.getComponent().getClassName());
        Olly olly = Robolectric.buildActivity(Olly.class, next).setup().get();
        assertTrue(olly.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof Patrick);
        // isShown requires the view and all its ancestors to be visible, so it proves Patrick's
        // layout is attached and displayed.
        assertTrue(olly.findViewById(R.id.MainGPUImageView).isShown());
    }

    @Test
    public void editorButtonOpensTheEditorThroughTheBackgroundRemover() throws Exception {
        Intent next = pick(R.id.btnEditor);
        assertEquals(BGRemoverActivity.class.getName(), next.getComponent().getClassName());
        BGRemoverActivity remover = Robolectric.buildActivity(BGRemoverActivity.class, next).setup().get();
        // BGRemoverActivity starts the editor from onCreate, so that intent is waiting as soon as
        // setup returns.
        Intent editor = shadowOf(remover).getNextStartedActivity();
        assertEquals(Editactivity.class.getName(), editor.getComponent().getClassName());
        Editactivity edit = Robolectric.buildActivity(Editactivity.class, editor).setup().get();
        // Exactly one child is expected in stickerLayout once the editor opens with the cut-out
        // photo.
        assertEquals(1, ((RelativeLayout) edit.findViewById(R.id.stickerLayout)).getChildCount());
    }
}
