/*
 * Takes the shared source bitmap, turns every pixel black or white by brightness, and shows the
 * result in a GPUImageView drawn through a chain of saturation, screen-blend overlay and vignette
 * filters. Buttons along the bottom toggle panels: three horizontal lists pick the overlay
 * drawable and rebuild the chain, one slider sets the vignette strength, and another fades the
 * overlay on a background task when it is released. The static Counter remembers which panel is
 * open, so imgButtonImage and ManageBackPress close that panel first. With no panel open,
 * imgButtonImage captures the filtered image, writes it as a JPEG to external storage and
 * registers it in MediaStore. After a confirmation dialog, and an interstitial ad if one has
 * loaded, it opens the next screen with the file path.
 */
package com.sollaren.silhouettephotomaker.Nathaniel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sollaren.silhouettephotomaker.Abdullah.Ahmed;
import com.sollaren.silhouettephotomaker.Abdullah.Albie;
import com.sollaren.silhouettephotomaker.Nathaniel.Nicholas.Olly;
import com.sollaren.silhouettephotomaker.Nathaniel.Omar.Osian;
import com.sollaren.silhouettephotomaker.Nathaniel.Omar.Owain;
import com.sollaren.silhouettephotomaker.Nathaniel.Omar.Owen;
import com.sollaren.silhouettephotomaker.R;
import com.sollaren.silhouettephotomaker.Ralph.Rowan;
import com.sollaren.silhouettephotomaker.Tomos;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * One instance listens for every button click and for both sliders: onClick dispatches on the view
 * id, onProgressChanged on FilterCase and onStopTrackingTouch on the slider id.
 */
public class Patrick extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * The views and counters declared static hold those of the most recently created instance, so
     * the static ManageBackPress, which can be called without a reference to the fragment, reaches
     * the current screen.
     */
    static LinearLayout LL_MainMenu;
    public static LinearLayout fragment_padding;
    static LinearLayout LL_Seekbar;
    static LinearLayout texture_area;
    static LinearLayout natural_area;
    static RelativeLayout imgButtonImage;
    static LinearLayout toolbar_area;
    /**
     * Counter records which panel is open: 0 none, 1 vignette slider, 2 blend list, 3 natural
     * list, 4 texture list; onClick and ManageBackPress both switch on it.
     */
    static int Counter = 0, AddCounter = 2;
    /**
     * Replaced by every showProgress call; BlendOpacityImage dismisses whichever dialog it holds
     * when the task ends.
     */
    ProgressDialog dia;
    LinearLayout LL_Blend, LL_Texture, LL_Vignette, LL_Natural, LL_Back;
    LinearLayout linearAdsBanner;
    RelativeLayout drawing_view_container;
    /**
     * Set in onCreateView and used by the static methods for dialogs, animations and starting the
     * next screen.
     */
    private static Context mContext;
    private AdView mAdView;
    InterstitialAd mInterstitialAd;
    private static Animation animation;
    SeekBar seekbar;
    ImageView ic_clear, ic_clear_margin;
    HListView blend_List, texture_list, natural_list;
    int DisplayWidth;
    GPUImageSaturationFilter saturationFilter;
    private Tomos.FilterAdjuster mSaturationFilterAdjuster, mVignetteFilterAdjuster;
    GPUImageTwoInputFilter blendFilter;
    GPUImageVignetteFilter vignetteFilter;
    GPUImageFilterGroup filterGroup;
    GPUImageView MainGPUImageView;
    SeekBar seekBarMargin;
    TextView txtMarginProgressValue;
    /**
     * Path returned by the last saveImageToSD call: an empty string when saving failed, null until
     * the first save.
     */
    private String FinalURI;
    /**
     * Drawables for the blend list, indexed by the tapped position; entry 0 is the same drawable
     * in all three arrays. An adapter must not offer more items than its array holds (16 here, 24
     * textures, 21 natures), or the lookup throws ArrayIndexOutOfBoundsException.
     */
    int[] blends = new int[]{R.drawable.ic_full_transperent, R.drawable.img1, R.drawable.img2, R.drawable.img3,
            R.drawable.img4, R.drawable.img5, R.drawable.img6, R.drawable.img7, R.drawable.img8, R.drawable.img9,
            R.drawable.img10, R.drawable.img11, R.drawable.img12, R.drawable.img13, R.drawable.img14, R.drawable.img15};
    int[] textures = new int[]{R.drawable.ic_full_transperent, R.drawable.sm1, R.drawable.sm2, R.drawable.sm3,
            R.drawable.sm4, R.drawable.sm5, R.drawable.sm6, R.drawable.sm7, R.drawable.sm8, R.drawable.sm9,
            R.drawable.sm10, R.drawable.sm11, R.drawable.sm12, R.drawable.sm13, R.drawable.sm14, R.drawable.sm15,
            R.drawable.sm16, R.drawable.sm17, R.drawable.sm18, R.drawable.sm19, R.drawable.sm20, R.drawable.sm21,
            R.drawable.sm22, R.drawable.sm23};
    int[] natures = new int[]{R.drawable.ic_full_transperent, R.drawable.n1, R.drawable.n2, R.drawable.n3, R.drawable.n4,
            R.drawable.n5, R.drawable.n6, R.drawable.n7, R.drawable.n8, R.drawable.n9, R.drawable.n10,
            R.drawable.n11, R.drawable.n12, R.drawable.n13, R.drawable.n14, R.drawable.n15, R.drawable.n16,
            R.drawable.n17, R.drawable.n18, R.drawable.n19, R.drawable.n20};
    /**
     * PrevVignette keeps the vignette slider value between panel openings and filter rebuilds; it
     * starts at 5.
     */
    float PrevLevel = 50, PrevThreshold = 50, PrevVignette = 5;
    /**
     * Overlay drawable that setFilters decodes; all three lists write to this one field, so at
     * most one overlay is active at a time.
     */
    int LastBlendResource = blends[0];
    /**
     * Picks the slider logic in onProgressChanged and the reset for ic_clear; it starts empty, so
     * neither matches until Vignette or Blend is pressed.
     */
    String FilterCase="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.result_fragment, container, false);

        //Show AdMob Banner
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Initial InterstitialAd
        mInterstitialAd = new InterstitialAd(getContext());
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.Intersitial));
        // Loaded once here so it may be ready when the user confirms a save; the save flow checks
        // isLoaded and requests a new ad after each use.
        AdRequest adRequestFull = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequestFull);

        try {
            // Must run first: it looks up every view, builds the filter chain and wires the lists
            // before the image is sized and set.
            FindControls(view);

            // The drawing area is made a square as wide as the screen, for example 1080 x 1080 on
            // a display 1080 pixels wide.
            DisplayWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(DisplayWidth, DisplayWidth);
            drawing_view_container.setLayoutParams(params1);
            // The shared source bitmap is reduced to pure black and white on the calling thread,
            // stored in Rowan.BlurBitmapTemp, and becomes the input that the GPU filter chain
            // draws.
            Rowan.BlurBitmapTemp = ConvertIntoBlackAndWhite(Rowan.bitmap);
            MainGPUImageView.setImage(Rowan.BlurBitmapTemp);
            // Assigned last, so if any earlier step throws, mContext keeps its previous value, and
            // the static methods then use that value.
            mContext = getActivity();
        } catch (Exception ex) {
            // Any failure during setup is only logged; the inflated view is still returned.
            ex.printStackTrace();
        }

        return view;
    }

    private void FindControls(View view) {
        LL_MainMenu = view.findViewById(R.id.LL_MainMenu);
        LL_Blend = view.findViewById(R.id.LL_Blend);
        LL_Vignette = view.findViewById(R.id.LL_Vignette);
        LL_Texture = view.findViewById(R.id.LL_Texture);
        LL_Natural = view.findViewById(R.id.LL_Natural);
        LL_Back = view.findViewById(R.id.LL_Back);

        toolbar_area = view.findViewById(R.id.toolbar_area);
        texture_area = view.findViewById(R.id.texture_area);
        natural_area = view.findViewById(R.id.natural_area);

        LL_Seekbar = view.findViewById(R.id.LL_Seekbar);
        blend_List = view.findViewById(R.id.blend_List);
        texture_list = view.findViewById(R.id.texture_list);
        natural_list = view.findViewById(R.id.natural_list);

        MainGPUImageView = view.findViewById(R.id.MainGPUImageView);

        drawing_view_container = view.findViewById(R.id.drawing_view_container);
        // Enables and builds the drawing cache of the square container once, at setup.
        drawing_view_container.setDrawingCacheEnabled(true);
        drawing_view_container.buildDrawingCache();

        ic_clear = view.findViewById(R.id.ic_clear);
        imgButtonImage = view.findViewById(R.id.imgButtonImage);
        seekbar = view.findViewById(R.id.seekbar);

        LL_Blend.setOnClickListener(this);
        LL_Vignette.setOnClickListener(this);
        LL_Texture.setOnClickListener(this);
        LL_Natural.setOnClickListener(this);
        LL_Back.setOnClickListener(this);
        ic_clear.setOnClickListener(this);
        imgButtonImage.setOnClickListener(this);
        seekbar.setOnSeekBarChangeListener(this);

        fragment_padding = view.findViewById(R.id.fragment_padding);
        ic_clear_margin = view.findViewById(R.id.ic_clear_margin);
        seekBarMargin = view.findViewById(R.id.seekBarMargin);
        txtMarginProgressValue = view.findViewById(R.id.txtMarginProgressValue);
        seekBarMargin.setOnSeekBarChangeListener(this);
        // The opacity slider spans one alpha byte, 0 to 255; starting at 255 means the overlay is
        // fully opaque, shown as 100%.
        seekBarMargin.setMax(255);
        seekBarMargin.setProgress(255);
        txtMarginProgressValue.setText("100%");

        //Load Effect ToolBar GPU filters
        setFilters();
        // Runs after the list lookups above, which it needs, and after setFilters, which needs
        // MainGPUImageView.
        BlendFilterToolBar();
    }

    /**
     * Builds a banner ad in code and adds it to Ad_Layout; the layout is shown once an ad loads
     * and hidden if loading fails.
     */
    public void Banner(final RelativeLayout Ad_Layout, Context context) {
        AdView adv = new AdView(context);
        adv.setAdSize(AdSize.BANNER);
        adv.setAdUnitId(getString(R.string.admob_banner_id));
        adv.loadAd((new AdRequest.Builder().build()));
        Ad_Layout.addView(adv);
        adv.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Ad_Layout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Ad_Layout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Rebuilds the whole filter chain on every call and hands the new group to the view.
     * Saturation 1.0 leaves colours as they are. The screen-blend overlay is decoded fresh from
     * LastBlendResource and kept in Olly.bmpBlend, which the opacity slider fades.
     */
    private void setFilters() {
        // A fresh saturation filter and adjuster are made on each call: the adjusters are bound to
        // filter objects, so old ones would drive filters that are no longer in the group.
        saturationFilter = new GPUImageSaturationFilter(1.0f);
        mSaturationFilterAdjuster = new Tomos.FilterAdjuster(saturationFilter);
        blendFilter = new GPUImageScreenBlendFilter();
        // decodeResource returns an immutable bitmap, so adjustOpacity later works on a copy, and
        // each fade starts from this unfaded decode.
        Olly.bmpBlend = BitmapFactory.decodeResource(getResources(), LastBlendResource);
        blendFilter.setBitmap(Olly.bmpBlend);
        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;
        // The vignette is centred at (0.5, 0.5) in texture coordinates, coloured black, and starts
        // at 0.0 and ends at 1.0; the stored PrevVignette is not applied here.
        vignetteFilter = new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 1.0f);
        mVignetteFilterAdjuster = new Tomos.FilterAdjuster(vignetteFilter);

        // Order matters: saturation first, then the screen overlay, then the vignette, so the
        // vignette darkens the overlay as well as the photo.
        filterGroup = new GPUImageFilterGroup();
        filterGroup.addFilter(saturationFilter);
        filterGroup.addFilter(blendFilter);
        filterGroup.addFilter(vignetteFilter);
        MainGPUImageView.setFilter(filterGroup);
    }

    /**
     * Thresholds every pixel to white or black by its luma and keeps its alpha. For (200, 100,
     * 50): 0.2989*200 + 0.5870*100 + 0.1140*50 = 124.18, cast to 124, which is above 100, so the
     * pixel becomes white; (50, 50, 50) gives 49 and turns black. It reads and writes one pixel at
     * a time, so the cost grows with width times height.
     */
    public Bitmap ConvertIntoBlackAndWhite(Bitmap bitmap) {
        int width, height;
        height = bitmap.getHeight();
        width = bitmap.getWidth();

        // Same size and config as the source; the source bitmap itself is not written to.
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, bitmap.getConfig());
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int oldPixel = bitmap.getPixel(x, y);
                int pixelA = Color.alpha(oldPixel);
                int pixelR = Color.red(oldPixel);
                int pixelG = Color.green(oldPixel);
                int pixelB = Color.blue(oldPixel);

                // Luminance of the pixel
                int luminance = (int) ((0.2989 * pixelR) + (0.5870 * pixelG) + (0.1140 * pixelB));

                //set threshold
                if (luminance > 100) {
                    luminance = 255;
                } else {
                    luminance = 0;
                }


                // Build a new color and set pixel in the new image
                int color = Color.argb(pixelA, luminance, luminance, luminance);
                bmpGrayscale.setPixel(x, y, color);
            }
        }
        return bmpGrayscale;
    }

    /**
     * Turns the image gray. Any pixel whose gray value is 100 or less becomes black, while
     * brighter pixels keep their gray. For (200, 0, 0): 0.299*200 = 59.8, cast to 59, so the pixel
     * turns black; for (0, 255, 0): 0.587*255 = 149.685, cast to 149, which is kept.
     */
    private static Bitmap ConvertIntoGray(Bitmap bitmap) {
        int width, height;
        int threshold = 100;
        height = bitmap.getHeight();
        width = bitmap.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, bitmap.getConfig());
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int oldPixel = bitmap.getPixel(x, y);
                int pixelA = Color.alpha(oldPixel);
                int pixelR = Color.red(oldPixel);
                int pixelG = Color.green(oldPixel);
                int pixelB = Color.blue(oldPixel);

                int graySum = (int) ((0.299 * pixelR) + (0.587 * pixelG) + (0.114 * pixelB));
                //set threshold
                if (graySum <= threshold) {
                    graySum = 0;
                }
                int color = Color.argb(pixelA, graySum, graySum, graySum);
                bmpGrayscale.setPixel(x, y, color);
            }
        }
        return bmpGrayscale;
    }

    /**
     * Desaturates through a ColorMatrix with saturation 0 instead of working pixel by pixel: the
     * source is copied to a mutable ARGB_8888 bitmap, and that copy is drawn onto its own canvas
     * through the filter.
     */
    private Bitmap convertColorIntoBlackAndWhiteImage(Bitmap orginalBitmap) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);

        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);

        Bitmap blackAndWhiteBitmap = orginalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColorFilter(colorMatrixFilter);

        Canvas canvas = new Canvas(blackAndWhiteBitmap);
        canvas.drawBitmap(blackAndWhiteBitmap, 0, 0, paint);

        return blackAndWhiteBitmap;
    }

    /**
     * Attaches one adapter to each of the three horizontal lists; a tap stores the drawable at the
     * tapped position in LastBlendResource and rebuilds the chain through setFilters.
     */
    private void BlendFilterToolBar() {

        final Osian adapter = new Osian(getActivity());
        Owain natural_Adapter = new Owain(getActivity());
        Owen texture_Adapter = new Owen(getActivity());

        blend_List.setAdapter(adapter);
        blend_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A tap on the item this adapter already marks as selected is ignored, which
                // avoids a rebuild. Each adapter keeps its own selection while all three share
                // LastBlendResource, so after a pick in another list, tapping this list's selected
                // item again does not bring its overlay back.
                if (adapter.getSelectFilter() != position) {
                    adapter.setSelectFilter(position);
                    LastBlendResource = blends[position];
                    setFilters();
                }
            }
        });

        // Same pattern for the natural images; the item count of natural_Adapter has to fit the 21
        // entries of natures.
        natural_list.setAdapter(natural_Adapter);
        natural_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (natural_Adapter.getSelectFilter() != position) {
                    natural_Adapter.setSelectFilter(position);
                    LastBlendResource = natures[position];
                    setFilters();
                }
            }
        });

        texture_list.setAdapter(texture_Adapter);
        texture_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (texture_Adapter.getSelectFilter() != position) {
                    texture_Adapter.setSelectFilter(position);
                    LastBlendResource = textures[position];
                    setFilters();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Hidden first on every click; within this method, only the Blend branch can show it
        // again.
        fragment_padding.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.LL_Back:
                // The same as the back key: close the open panel, or ask about leaving.
                ManageBackPress();
                break;

            case R.id.LL_Blend:
                // The opacity slider shown with Blend reports to onProgressChanged as well.
                FilterCase = "Blend";
                // Pushes the stored strength onto the current vignette filter, which setFilters
                // replaces with a fresh default one every time a list item is picked; Texture and
                // Natural do the same.
                if (mVignetteFilterAdjuster != null) {
                    mVignetteFilterAdjuster.adjust((int) PrevVignette);
                }
                // Set on both opening and closing, so after the panel is closed with this same
                // button, Counter still names it, and the next back or imgButtonImage press just
                // resets Counter to 0 rather than saving or asking to leave.
                Counter = 2;
                // Each button toggles its own panel and hides the others.
                if (toolbar_area.getVisibility() == View.GONE) {
                    toolbar_area.setVisibility(View.VISIBLE);
                    fragment_padding.setVisibility(View.VISIBLE);
                    natural_area.setVisibility(View.GONE);
                    texture_area.setVisibility(View.GONE);
                    LL_Seekbar.setVisibility(View.GONE);
                } else {
                    toolbar_area.setVisibility(View.GONE);
                    fragment_padding.setVisibility(View.GONE);
                    natural_area.setVisibility(View.GONE);
                    texture_area.setVisibility(View.GONE);
                    LL_Seekbar.setVisibility(View.GONE);
                }
                break;

            case R.id.LL_Vignette:
                // FilterCase is set before setProgress, so any progress callback that setProgress
                // fires writes the same PrevVignette back to the filter through onProgressChanged.
                // The slider range is then set to 0 to 75.
                FilterCase = "Vignette";
                Counter = 1;
                seekbar.setProgress((int) PrevVignette);
                seekbar.setMax(75);
                if (LL_Seekbar.getVisibility() == View.GONE) {
                    LL_Seekbar.setVisibility(View.VISIBLE);
                    texture_area.setVisibility(View.GONE);
                    natural_area.setVisibility(View.GONE);
                    toolbar_area.setVisibility(View.GONE);
                    fragment_padding.setVisibility(View.GONE);
                } else {
                    LL_Seekbar.setVisibility(View.GONE);
                    texture_area.setVisibility(View.GONE);
                    natural_area.setVisibility(View.GONE);
                    toolbar_area.setVisibility(View.GONE);
                    fragment_padding.setVisibility(View.GONE);
                }
                break;

            // Texture panel; unlike Blend and Vignette, it leaves FilterCase as it was.
            case R.id.LL_Texture:
                if (mVignetteFilterAdjuster != null) {
                    mVignetteFilterAdjuster.adjust((int) PrevVignette);
                }
                Counter = 4;
                if (texture_area.getVisibility() == View.GONE) {
                    texture_area.setVisibility(View.VISIBLE);
                    natural_area.setVisibility(View.GONE);
                    toolbar_area.setVisibility(View.GONE);
                    fragment_padding.setVisibility(View.GONE);
                    LL_Seekbar.setVisibility(View.GONE);
                } else {
                    texture_area.setVisibility(View.GONE);
                    natural_area.setVisibility(View.GONE);
                    toolbar_area.setVisibility(View.GONE);
                    fragment_padding.setVisibility(View.GONE);
                    LL_Seekbar.setVisibility(View.GONE);
                }
                break;

            case R.id.LL_Natural:
                if (mVignetteFilterAdjuster != null) {
                    mVignetteFilterAdjuster.adjust((int) PrevVignette);
                }
                Counter = 3;
                if (natural_area.getVisibility() == View.GONE) {
                    natural_area.setVisibility(View.VISIBLE);
                    toolbar_area.setVisibility(View.GONE);
                    fragment_padding.setVisibility(View.GONE);
                    texture_area.setVisibility(View.GONE);
                    LL_Seekbar.setVisibility(View.GONE);
                } else {
                    natural_area.setVisibility(View.GONE);
                    toolbar_area.setVisibility(View.GONE);
                    fragment_padding.setVisibility(View.GONE);
                    texture_area.setVisibility(View.GONE);
                    LL_Seekbar.setVisibility(View.GONE);
                }
                break;

            case R.id.ic_clear:
                // Only the vignette slider has a reset; with FilterCase set to Blend or left
                // empty, this press does nothing.
                switch (FilterCase) {
                    case "Vignette":
                        // Moving the slider to 0 applies the cleared strength to the filter too.
                        PrevVignette = 0f;
                        seekbar.setProgress(0);
                        break;
                }
                break;

            case R.id.imgButtonImage:
                switch (Counter) {
                    case 0:
                        // The captured image is written to storage before the confirmation dialog
                        // appears; the dialog only decides whether to move on to the next screen.
                        mergeAndSave();
                        // saveImageToSD returns an empty string on failure, so the dialog is
                        // skipped and a toast is shown instead.
                        if (FinalURI.isEmpty()) {
                            Toast.makeText(mContext, "Image not saved", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        final Dialog dialog = new Dialog(mContext, R.style.ios_sheet_style);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.unsaved_work);
                        TextView header_text1 = dialog.findViewById(R.id.header_text);
                        TextView msg1 = dialog.findViewById(R.id.msg);
                        Button no1 = dialog.findViewById(R.id.no);
                        Button yes1 = dialog.findViewById(R.id.yes);
                        header_text1.setText("Saved Image");
                        msg1.setText("Are You Sure Save Image ?");
                        yes1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The interstitial is shown only if it has finished loading, and
                                // the next screen then opens when the ad is closed; otherwise the
                                // next screen opens straight away. Both paths finish the activity
                                // held in Olly.activity and request a fresh ad.
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                    mInterstitialAd.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                            Intent intent = new Intent(getActivity(), Ahmed.class);
                                            // The extra named FinalURI carries the file path
                                            // returned by saveImageToSD.
                                            intent.putExtra("FinalURI", FinalURI);
                                            startActivity(intent);
                                            Olly.activity.finish();
                                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                        }
                                    });
                                } else {
                                    Intent intent = new Intent(getActivity(), Ahmed.class);
                                    intent.putExtra("FinalURI", FinalURI);
                                    startActivity(intent);
                                    Olly.activity.finish();
                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                                // Dismissed right away in both branches, before any ad is closed.
                                dialog.dismiss();
                            }
                        });
                        no1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;

                    // With a panel open, this button closes the panel instead of saving, mirroring
                    // ManageBackPress.
                    case 1:
                        Counter = 0;
                        LL_Seekbar.setVisibility(View.GONE);
                        LL_MainMenu.setVisibility(View.VISIBLE);
                        break;

                    case 2:
                        Counter = 0;
                        toolbar_area.setVisibility(View.GONE);
                        LL_MainMenu.setVisibility(View.VISIBLE);
                        break;

                    case 3:
                        Counter = 0;
                        natural_area.setVisibility(View.GONE);
                        LL_MainMenu.setVisibility(View.VISIBLE);
                        break;

                    case 4:
                        Counter = 0;
                        texture_area.setVisibility(View.GONE);
                        LL_MainMenu.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }

    }

    /**
     * Both sliders report here, and the branch is chosen by FilterCase, not by which slider moved;
     * only Vignette acts, storing the value and redrawing. Opacity changes are applied in
     * onStopTrackingTouch.
     */
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        switch (FilterCase) {
            case "Vignette":
                PrevVignette = i;
                if (mVignetteFilterAdjuster != null) {
                    mVignetteFilterAdjuster.adjust((int) PrevVignette);
                }
                // The adjuster only changes filter parameters; requestRender makes the view draw a
                // frame that uses them.
                MainGPUImageView.requestRender();
                break;
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Only the opacity slider is handled, and only on release, so the overlay is faded once per
     * drag rather than at every step.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seekBarMargin:
                try {
                    new BlendOpacityImage(seekBarMargin.getProgress()).execute();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    /**
     * Fades the overlay off the UI thread. onPreExecute shows the progress dialog, doInBackground
     * builds the faded copy and puts it in blendFilter, and onPostExecute dismisses the dialog and
     * sets filterGroup again so the view redraws with it.
     */
    private class BlendOpacityImage extends AsyncTask<Object, Integer, String> {
        int progress;

        public BlendOpacityImage(int progress) {
            this.progress = progress;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        protected String doInBackground(Object... params) {
            try {
                // Starts from Olly.bmpBlend on each run, so successive releases do not compound
                // the fade; a failure is logged and the dialog still closes.
                Bitmap fgBitmap = adjustOpacity(Olly.bmpBlend, progress);
                blendFilter.setBitmap(fgBitmap);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dia.dismiss();
            MainGPUImageView.setFilter(filterGroup);

        }
    }

    /**
     * Scales the alpha of every pixel by progress/255 using DST_IN: the drawn colour is black with
     * alpha equal to progress, and DST_IN keeps the destination multiplied by that alpha. A
     * progress of 128 gives 0x80000000, about half opacity; 255 leaves the bitmap as it is; 0
     * makes it fully transparent. An immutable input is copied first and left untouched.
     */
    private Bitmap adjustOpacity(Bitmap fgBitmap, int progress) {
        if (!fgBitmap.isMutable()) {
            fgBitmap = fgBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // The & 0xFF mask keeps the value within one byte before it is shifted into the alpha
        // position.
        int colour = (progress & 0xFF) << 24;
        Canvas canvas = new Canvas(fgBitmap);
        canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
        return fgBitmap;
    }

    /**
     * Plays the exit animation on holder; when it ends, holder is hidden and ListView is shown
     * with the entry animation from flyIn. Both methods share the static animation field, so the
     * end callback detaches the listener from whichever animation that field holds at that moment.
     */
    private static void flyOut(final View holder, final View ListView) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        holder.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation1) {
                animation.setAnimationListener(null);
                holder.clearAnimation();
                holder.setVisibility(View.GONE);
                flyIn(ListView);
                ListView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Plays the entry animation on holder and clears it when done; holder's visibility is left to
     * the caller.
     */
    private static void flyIn(final View holder) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        holder.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation1) {
                animation.setAnimationListener(null);
                holder.clearAnimation();
            }
        });
    }

    /**
     * Static so the host can forward the back key to it; it relies on the static views and on
     * mContext set by an instance. With a panel open it closes that panel and shows the main menu;
     * with none open it asks before leaving.
     */
    public static void ManageBackPress() {
        fragment_padding.setVisibility(View.GONE);
        switch (Patrick.Counter) {
            case 0:
                final Dialog leaveDialog = new Dialog(mContext, R.style.ios_sheet_style);
                leaveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                leaveDialog.setContentView(R.layout.unsaved_work);
                Button no = leaveDialog.findViewById(R.id.no);
                Button yes = leaveDialog.findViewById(R.id.yes);

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Yes finishes the activity held in Olly.activity and starts Albie; No
                        // just closes the dialog.
                        Olly.activity.finish();
                        mContext.startActivity(new Intent(mContext, Albie.class));
                        leaveDialog.dismiss();
                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        leaveDialog.dismiss();
                    }
                });
                leaveDialog.show();
                break;

            case 1:
                Counter = 0;
                LL_Seekbar.setVisibility(View.GONE);
                LL_MainMenu.setVisibility(View.VISIBLE);
                break;

            case 2:
                Counter = 0;
                toolbar_area.setVisibility(View.GONE);
                LL_MainMenu.setVisibility(View.VISIBLE);
                break;

            case 3:
                Counter = 0;
                natural_area.setVisibility(View.GONE);
                LL_MainMenu.setVisibility(View.VISIBLE);
                break;

            case 4:
                Counter = 0;
                texture_area.setVisibility(View.GONE);
                LL_MainMenu.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void mergeAndSave() {
        // Blank bitmap of the container's size; it is kept only when capture is interrupted, and
        // in that case this blank bitmap is what gets saved.
        Bitmap bmOverlay = Bitmap.createBitmap(drawing_view_container.getWidth(), drawing_view_container.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            // capture renders the current filter chain into a new bitmap and can throw
            // InterruptedException while it waits for that render.
            bmOverlay = MainGPUImageView.capture();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Names look like photox_2500000.jpg, with a number from 1000000 to 5000000; the returned
        // path, or an empty string on failure, becomes FinalURI.
        FinalURI = saveImageToSD(bmOverlay, "photox_" + generateRandomName(1000000, 5000000) + ".jpg", Bitmap.CompressFormat.JPEG);
        Log.i("TAG", "Image Created");
    }

    /**
     * Inclusive at both ends: nextInt(max - min + 1) gives 0 to max - min, which is then shifted
     * by min; for 1000000 and 5000000 that is nextInt(4000001) + 1000000.
     */
    private int generateRandomName(int min, int max) {
        Random r = new Random();
        return r.nextInt(max - min + 1) + min;
    }

    /**
     * Blocking dialog that neither back nor an outside touch can cancel, so it stays until
     * BlendOpacityImage dismisses it.
     */
    public void showProgress() {
        dia = new ProgressDialog(getActivity());
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    /**
     * Writes bm as a file under the Silhouette Maker folder of external storage and registers it
     * in MediaStore. It returns the file path, or an empty string when the write fails or a
     * NullPointerException is caught.
     */
    public String saveImageToSD(Bitmap bm, String fileName, Bitmap.CompressFormat format) {
        try {
            String path = Environment.getExternalStorageDirectory().toString();
            FileOutputStream fOut = null;
            File file = null;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The whole image is first compressed into memory at quality 100, the maximum; the
            // bytes are written to the file afterwards.
            bm.compress(format, 100 /* Quality that we need */, stream);

            File dir = new File(path + "/Silhouette Maker/");
            // mkdirs also creates any missing parent folders.
            if (!dir.exists()) dir.mkdirs();

            file = new File(dir, fileName);

            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // If opening fails, fOut stays null, the write below then throws NullPointerException,
            // and the outer catch returns an empty string.
            try {
                fOut = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // try-with-resources closes the stream after the write; an IOException returns an
            // empty string before anything is registered.
            try (FileOutputStream out = fOut) {
                out.write(stream.toByteArray());
                Log.e("Success", "Final Image Saved - " + fileName);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
            // The saved bitmap is also kept in the static Rowan.FinalBitmap.
            Rowan.FinalBitmap = bm;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, fileName);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
            // MediaStore expects DATE_ADDED and DATE_MODIFIED in seconds and DATE_TAKEN in
            // milliseconds, which is why two of the three are divided by 1000.
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            // The bucket columns group the image by its folder: the id is the hash of the
            // lower-cased folder path, and the display name is the lower-cased folder name, here
            // silhouette maker.
            int bucketId = file.getParentFile().toString().toLowerCase().hashCode();
            String bucketDisplayName = file.getParentFile().getName().toLowerCase();
            values.put("bucket_id", bucketId);
            values.put("bucket_display_name", bucketDisplayName);
            // Read after the write, so it is the size of the finished JPEG.
            values.put(MediaStore.Images.Media.SIZE, file.length());
            // The _data column tells MediaStore where the file lives; the row is inserted into the
            // external images collection.
            values.put("_data", file.getAbsolutePath());
            getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            return file.getPath();
        } catch (NullPointerException e) {
            Log.e("error", "SAve to disk");
        }
        // Reached only when a NullPointerException is caught.
        return "";
    }

}
