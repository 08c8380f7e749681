/*
 * Hosts the Patrick fragment full-screen and publishes itself and the current overlay through
 * static fields. The fragment is added only on a fresh start, because after recreation the
 * fragment manager restores it. Back presses go to Patrick's static ManageBackPress instead of the
 * default finish.
 */
package com.sollaren.silhouettephotomaker.Nathaniel.Nicholas;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sollaren.silhouettephotomaker.Nathaniel.Patrick;

/**
 * The effects screen: it shows Patrick and hands its back key to it.
 */
public class Olly extends FragmentActivity {
    public static Olly activity;
    /** The overlay last picked in any of the three lists, which the opacity slider fades. */
    public static Bitmap bmpBlend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Patrick()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Patrick.ManageBackPress();
    }
}
