/*
 * Runs the editing screen that places a cut-out picture over a square background and saves the
 * result as a JPEG. initView takes BGRemoverActivity.highResolutionOutput, fits it to the screen,
 * passes it through a GPU blend over black and places it as the single ResizableStickerView in
 * stickerLayout; text stickers returned from TextActivity go into textStickerView. The background
 * image is replaced from a preset list, a cropped gallery pick or a picked colour. Touch callbacks
 * track focusedView and switch selection borders on and off, and saving hides every border before
 * asynsaving screenshots rootRelative on the main thread and writes the file in the background.
 */
package com.sollaren.silhouettephotomaker.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.sollaren.silhouettephotomaker.R;
import com.sollaren.silhouettephotomaker.adapter.BgImageAdapter;
import com.sollaren.silhouettephotomaker.helper.AutofitTextRel;
import com.sollaren.silhouettephotomaker.helper.ComponentInfo;
import com.sollaren.silhouettephotomaker.helper.FileUtils;
import com.sollaren.silhouettephotomaker.helper.GPUImageAddBlendFilterV2;
import com.sollaren.silhouettephotomaker.helper.ImageUtils;
import com.sollaren.silhouettephotomaker.helper.ItemOffsetDecoration;
import com.sollaren.silhouettephotomaker.helper.MoveGestureDetector;
import com.sollaren.silhouettephotomaker.helper.RecyclerTouchListener;
import com.sollaren.silhouettephotomaker.helper.ResizableStickerView;
import com.sollaren.silhouettephotomaker.helper.RotateGestureDetector;
import com.sollaren.silhouettephotomaker.helper.ShoveGestureDetector;
import com.sollaren.silhouettephotomaker.helper.StickerView;
import com.sollaren.silhouettephotomaker.helper.TextInfo;
import com.sollaren.silhouettephotomaker.helper.mp4u;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Acts as the click listener for the toolbar icons and both layers, the result listener for the
 * colour dialog, and the touch callback for the sticker and text views it creates, so all
 * selection state lives in this activity.
 */
public class Editactivity extends Activity implements View.OnTouchListener, ColorPickerDialogListener,
        View.OnClickListener, ResizableStickerView.TouchEventListener,AutofitTextRel.TouchEventListener {
    /**
     * Default background from R.drawable.b2, fitted to the screen in initView; later background
     * changes set background_image directly and leave this field as it was.
     */
    public static Bitmap bgBitmap;
    public static int IMAGE_PICKER = 1;
    /**
     * Last file written by asynsaving; its path is what ShareActivity receives.
     */
    public static File filenew1;
    String color_Type;
    /**
     * Alpha in the 0-255 range applied to the touched ImageView in onTouch; 255 is fully opaque.
     */
    private int mAlpha = 255;
    private Animation mShakeAnimation;
    /**
     * Reused by onTouch, which resets it on every event before rebuilding it from the scale,
     * rotation and focus fields.
     */
    private Matrix mMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;
    private ShoveGestureDetector mShoveDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    /**
     * The StickerView currently in edit mode, replaced through setCurrentEdit; the deselect and
     * save paths switch it off when it is set.
     */
    private StickerView mCurrentView;
    private float mRotationDegrees = 0.f;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    private int mImageWidth, mImageHeight;
    /**
     * Starting scale for the matrix built in onTouch; 0.4 draws the image at 40 percent of its
     * pixel size.
     */
    private float mScaleFactor = 0.4f;
    private float minScaleFactor = 0.1f;
    private Handler mHandler = new Handler();
    private int mInterval = 2200;
    int selectedIndex = 0;
    String hexColor = "EEEEEE";
    Boolean isFirstTime = true;
    Bitmap bitmap;
    Bitmap bitmap_trans, bitmap_trans_square;
    RelativeLayout saveLayout, layout_arrange;
    ImageView background_image,text;
    ImageView background, gallery, colour, save;
    Button colour_pic;

    /**
     * Returns the display width in pixels.
     */
    public static int getDisplayWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * The chosen colour arrives in onColorSelected; the dialog starts on black with presets
     * hidden, and the alpha slider lets the chosen colour be translucent.
     */
    private void openColorBox() {
        ColorPickerDialog.newBuilder().setDialogType(ColorPickerDialog.TYPE_CUSTOM).setAllowPresets(false).setDialogId(0).setColor(Color.BLACK).setShowAlphaSlider(true).show(this);
    }

    /**
     * Request code 20 is matched in onActivityResult, which hands the picked image to the cropper
     * rather than using it directly.
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Points the picker at the public Pictures folder and accepts any image MIME type.
        intent.setDataAndType(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getPath()), "image/*");
        startActivityForResult(intent, 20);
    }
    Button landscape_photo, portrait;
    ImageButton eraser, company_ad_icon;
    SeekBar fade_seek;
    /**
     * The sticker or text view last touched; onTouchDown compares against it to act only on a
     * change, and visibleIs uses its type to pick which layer shows borders.
     */
    private View focusedView;
    final Context context = this;
    float density;
    SeekBar opacityBar;
    RelativeLayout Rotation_Layout, Crop_Activity;
    CropImageView cropView;
    Button firstButton, secondButton;
    ProgressDialog dialog,loadingDialog;
    int screenWidth, screenHeight;

    /**
     * The only sticker view; addSticker configures it and puts it into stickerLayout, and the
     * opacity bar always targets this instance.
     */
    ResizableStickerView resizableStickerView;

    private RecyclerView backgroundImageList,stickerImageList;
    RelativeLayout textStickerView, stickerLayout;

    int widthPixels, heightPixels;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    RelativeLayout adLayout;

    TextView company_ad_name;
    TextView app_them;
    SeekBar  seek_rotation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_potraint_activity);
        // Resource metrics are read first because initView fits the cut-out and the default
        // background into widthPixels by heightPixels.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // initialize the Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        MobileAds.initialize(this, getString(R.string.admobAppId));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        density = metrics.density;

        // initView must run after setContentView, since every view it looks up comes from that
        // layout.
        initView();

    }

    private void initView() {
        background_image = findViewById(R.id.background_image);

        saveLayout = findViewById(R.id.rootRelative);
        // Both rootRelative and background_image become squares whose side is the display width,
        // so the saved screenshot is square; on a 1080-pixel-wide screen each is 1080 by 1080.
        saveLayout.setLayoutParams(new RelativeLayout.LayoutParams(getDisplayWidth(this), getDisplayWidth(this)));

        background_image.setLayoutParams(new RelativeLayout.LayoutParams(getDisplayWidth(this), getDisplayWidth(this)));

        textStickerView = findViewById(R.id.textStickerView);

        stickerLayout = findViewById(R.id.stickerLayout);

        stickerLayout.setOnClickListener(this);

        opacityBar = findViewById(R.id.opacityBar);
        // The 0-255 range matches the alpha values passed to setAlphaProg.
        opacityBar.setMax(255);


        mViews = new ArrayList<View>();
        // The sticker view must exist before makeBlendBitmap runs below, because addSticker
        // configures and adds this instance.
        resizableStickerView = new ResizableStickerView(this);



        bitmap_trans = BitmapFactory.decodeResource(getResources(), R.drawable.trans);
        bitmap_trans_square=BitmapFactory.decodeResource(getResources(),R.drawable.trans_square);

        // The cut-out comes through a static field of BGRemoverActivity; when it is null no
        // sticker is added and a toast reports the error, leaving stickerLayout empty.
        bitmap = BGRemoverActivity.highResolutionOutput;
        if (bitmap != null) {
            // Fits the cut-out inside the screen size while keeping its aspect ratio; see
            // resizeImageToNewSize.
            bitmap = resizeImageToNewSize(bitmap, widthPixels, heightPixels);
        }
        if (bitmap != null) {
            makeBlendBitmap(bitmap);
        } else {
            Toast.makeText(this, "Error in Image", Toast.LENGTH_SHORT).show();
        }


        // The default background is fitted to the screen the same way before it is shown.
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b2);
        bgBitmap = resizeImageToNewSize(bgBitmap, widthPixels, heightPixels);
        background_image.setImageBitmap(bgBitmap);


        background = findViewById(R.id.background);
        gallery = findViewById(R.id.gallery);
        colour = findViewById(R.id.color);
        text=findViewById(R.id.text);
        save = findViewById(R.id.save);
        backgroundImageList=findViewById(R.id.backgroundImageList);
        stickerImageList=findViewById(R.id.stickerImageList);



        // Taps on the background itself deselect, while taps on the icons choose tools; all of
        // them go to onClick.
        background_image.setOnClickListener(this);
        background.setOnClickListener(this);
        gallery.setOnClickListener(this);
        colour.setOnClickListener(this);
        text.setOnClickListener(this);
        save.setOnClickListener(this);

        opacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // An empty stickerLayout means no cut-out was loaded, so the slider then only
                // shows a toast instead of changing alpha.
                if (stickerLayout.getChildCount() != 0) {
                    resizableStickerView.setAlphaProg(progress);
                } else {
                    Toast.makeText(Editactivity.this, "not image", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void makeBlendBitmap(Bitmap roundedShadowBitmap) {
        // The output starts as an opaque black bitmap of exactly the input's size, which serves as
        // the filter's base image.
        Bitmap bitmap = Bitmap.createBitmap(roundedShadowBitmap.getWidth(), roundedShadowBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, roundedShadowBitmap.getWidth(), roundedShadowBitmap.getHeight(), paint);

        GPUImage mGPUImage = new GPUImage(this);
        GPUImageAddBlendFilterV2 addBlendFilter = new GPUImageAddBlendFilterV2();
        // The input is given to the filter as its blend image, so the GPU pass combines it with
        // the black base.
        addBlendFilter.setBitmap(roundedShadowBitmap);
        mGPUImage.setFilter(addBlendFilter);

        // The filtered bitmap, not the input, becomes the sticker image, added below with resource
        // id 0.
        bitmap = mGPUImage.getBitmapWithFilterApplied(bitmap);

        addSticker(0, bitmap);


    }



    /**
     * Switches the previous StickerView out of edit mode before storing and switching on the new
     * one, so through this method only one is in edit mode at a time.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    private ArrayList<View> mViews;

    @Override
    public void onClick(View view) {

        // Dispatches on view id; ids not listed here do nothing.
        switch (view.getId()) {



            case R.id.stickerLayout:

                // A tap on the empty sticker layer clears every selection border.
                removeImageViewControll();

                break;
            case R.id.background_image:


                // Besides hiding borders, also takes mCurrentView out of edit mode when one is
                // set.
                removeImageViewControll();
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }

                break;

            case R.id.background:
                // Shows the background list and hides the sticker list so only one of them is
                // visible.
                backgroundImageList.setVisibility(View.VISIBLE);
                stickerImageList.setVisibility(View.GONE);

                // The list is built once; opening it again only shows it.
                if (backgroundImageList.getAdapter() == null) {
                    openBackgroundsList();
                }
                break;

            case R.id.gallery:
                openGallery();

                break;

            case R.id.color:

                openColorBox();

                break;
            case R.id.text:

                // Request code 101 brings the styled text back to onActivityResult as bundle
                // extras.
                Intent intent=new Intent(Editactivity.this,TextActivity.class);
                startActivityForResult(intent, 101);

                break;

            case R.id.save:
                // Borders are hidden before the task starts because the screenshot in onPreExecute
                // draws the views exactly as they are.
                removeImageViewControll();
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }

                // Marks this run as a real save; see the checksave field.
                checksave = true;
                new asynsaving().execute();
                break;


        }

    }


    private void openBackgroundsList() {

        // Each adapter position maps to the same index of mp4u.bgList, which the click handler
        // below relies on.
        BgImageAdapter mAdapter = new BgImageAdapter(this, mp4u.bgList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        backgroundImageList.setLayoutManager(mLayoutManager);
        backgroundImageList.setItemAnimator(new DefaultItemAnimator());
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen.item_offset);
        backgroundImageList.addItemDecoration(itemDecoration);
        backgroundImageList.setAdapter(mAdapter);

        // row click listener
        backgroundImageList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), backgroundImageList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {


                // Decodes the drawable for the clicked position at its full size and shows it;
                // bgBitmap is not updated and still holds the default background.
                Bitmap temp = BitmapFactory.decodeResource(getResources(), mp4u.bgList[position]);
                background_image.setImageBitmap(temp);


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }


    /**
     * Builds a ComponentInfo for a 140dp square centred in saveLayout and hands it to the single
     * resizableStickerView, which is then added to stickerLayout with its border visible. If
     * dpToPx turns 70dp into 210 pixels on a 1080-pixel square, the sticker sits at 330,330 with a
     * 420-pixel side.
     */
    private void addSticker(int resId,Bitmap bitmap1) {



        ComponentInfo componentInfo = new ComponentInfo();
        // onCreate calls this before any layout pass, so the size comes from the layout params
        // that initView gave saveLayout.
        componentInfo.setPOS_X((saveLayout.getLayoutParams().width / 2) - ImageUtils.dpToPx(this, 70));
        componentInfo.setPOS_Y((saveLayout.getLayoutParams().height / 2) - ImageUtils.dpToPx(this, 70));
        componentInfo.setWIDTH(ImageUtils.dpToPx(this, 140));
        componentInfo.setHEIGHT(ImageUtils.dpToPx(this, 140));
        componentInfo.setROTATION(0.0f);
        componentInfo.setRES_ID(resId);

        componentInfo.setBITMAP(bitmap1);
        componentInfo.setCOLORTYPE(color_Type);
        componentInfo.setTYPE("STICKER");

        resizableStickerView.setComponentInfo(componentInfo);
        stickerLayout.addView(resizableStickerView);
        // This activity receives the sticker's touch callbacks, which drive focusedView and the
        // border state.
        resizableStickerView.setOnTouchCallbackListener(this);
        resizableStickerView.setBorderVisibility(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and text results are handled in the switch; the crop result is checked after it
        // because its request code is the cropper's own constant.
        switch (requestCode) {
            case 20:
                if (resultCode == RESULT_OK) {
                    try {

                        // A null result intent makes this throw, and the catch only prints it,
                        // leaving the background unchanged.
                        Uri pickedImage = data.getData();

                        CropImage.activity(pickedImage) .setGuidelines(CropImageView.Guidelines.ON)
                                .setActivityTitle("Crop Image")
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .setAspectRatio(5, 5)
                                .setCropMenuCropButtonTitle("Done")
                                .start(this);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 101:
                try {
                    // Every field falls back to a default when TextActivity leaves it out; for
                    // example a missing size gives a 200dp square and a missing text colour gives
                    // #4149b6.
                    Bundle bundle=data.getExtras();
                    TextInfo componentInfo = new TextInfo();

                    componentInfo.setPOS_X(bundle.getInt("X", 0));
                    componentInfo.setPOS_Y(bundle.getInt("Y", 0));
                    componentInfo.setWIDTH(bundle.getInt("wi", mp4u.dpToPx(this, 200)));
                    componentInfo.setHEIGHT(bundle.getInt("he", mp4u.dpToPx(this, 200)));
                    componentInfo.setTEXT(bundle.getString("text", ""));
                    componentInfo.setFONT_NAME(bundle.getString("fontName", ""));
                    componentInfo.setTEXT_COLOR(bundle.getInt("tColor", Color.parseColor("#4149b6")));
                    componentInfo.setTEXT_ALPHA(bundle.getInt("tAlpha", 100));
                    componentInfo.setSHADOW_COLOR(bundle.getInt("shadowColor", Color.parseColor("#7641b6")));
                    componentInfo.setSHADOW_PROG(bundle.getInt("shadowProg", 5));
                    componentInfo.setBG_COLOR(bundle.getInt("bgColor", 0));
                    componentInfo.setBG_DRAWABLE(bundle.getString("bgDrawable", "0"));
                    componentInfo.setBG_ALPHA(bundle.getInt("bgAlpha", 255));
                    componentInfo.setROTATION(bundle.getFloat("rotation", 0));

                    // In edit mode the result replaces the TextInfo of the last child of
                    // textStickerView instead of adding a view; the loop starts at the last index
                    // and breaks on its first pass.
                    if (editMode) {

                        int childCount = textStickerView.getChildCount();
                        AutofitTextRel textView = null;
                        for (int i=childCount-1;i>=0;i--){
                            textView=(AutofitTextRel)textStickerView.getChildAt(i);
                            break;
                        }

                        textView.setTextInfo(componentInfo);
                        editMode = false;

                    } else {
                        // A new text view is added before its info is set, then wired to this
                        // activity's touch callbacks with its border shown.
                        final AutofitTextRel textView = new AutofitTextRel(this);
                        textStickerView.addView(textView);
                        textView.setTextInfo(componentInfo);
                        textView.setOnTouchCallbackListener(this);
                        textView.setBorderVisibility(true);
                    }

                } catch (Exception e) {

                }

                // editMode is cleared whether or not the update succeeded.
                editMode = false;
                break;
        }
        // The cropper returns the cropped image as a Uri, which is turned into a file path and
        // decoded.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                String croppedPath = FileUtils.getPath(this, result.getUri());
                Bitmap bitmap = BitmapFactory.decodeFile(croppedPath);
                // The crop is scaled to a fixed 800 by 800 without filtering, the same size
                // onColorSelected uses for colour fills.
                Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 800, 800, false);
                background_image.setImageBitmap(bitmap1);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onEdit(View view, String state) {
        if (state.equals("gone")) {
            if (view != focusedView) {
                this.focusedView = view;
            }
            return;
        }
        visibleIs();
    }

    @Override
    public void onTouchDown(View view) {
        // Only a change of focus does work: all borders are hidden, the view is stored, and its
        // layer is moved to the front of its parent so it is drawn above the other layer.
        if (view != focusedView) {
            removeImageViewControll();
            this.focusedView = view;
            if (this.focusedView instanceof ResizableStickerView) {
                stickerLayout.bringToFront();
            } else {
                textStickerView.bringToFront();
            }
        }
    }

    @Override
    public void onTouchUp(View view) {
        // Lifting a finger shows the borders again for the layer the focused view belongs to.
        visibleIs();
    }

    private void visibleIs() {
        try {

            // Every child of the focused view's layer gets its border shown, not only the focused
            // one; children are cast without a type check, and any exception ends the loop
            // silently.
            if (focusedView instanceof ResizableStickerView) {
                int child = stickerLayout.getChildCount();
                for (int i = 0; i < child; i++) {
                    ResizableStickerView view = (ResizableStickerView) stickerLayout
                            .getChildAt(i);
                    view.setBorderVisibility(true);
                }
            }

            if (focusedView instanceof AutofitTextRel) {
                int child = textStickerView.getChildCount();
                for (int i = 0; i < child; i++) {
                    AutofitTextRel view = (AutofitTextRel) textStickerView
                            .getChildAt(i);
                    view.setBorderVisibility(true);
                }
            }
        } catch (Exception e) {

        }
    }

    public void removeImageViewControll(){
        // Hides the borders of every sticker and text view; the instanceof checks skip any other
        // child type.
        int stickerCount=stickerLayout.getChildCount();

        for (int i=0;i<stickerCount;i++){
            View v=stickerLayout.getChildAt(i);
            if(v instanceof ResizableStickerView) {
              ResizableStickerView stickerView=(ResizableStickerView)v;
              stickerView.setBorderVisibility(false);
            }
        }


        int textSticker=textStickerView.getChildCount();

        for (int i=0;i<textSticker;i++){
            View v=textStickerView.getChildAt(i);
            if(v instanceof AutofitTextRel){
                AutofitTextRel autofitTextRel=(AutofitTextRel)v;
                autofitTextRel.setBorderVisibility(false);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        System.out.println("****" + view);
        mScaleDetector.onTouchEvent(event);
        mRotateDetector.onTouchEvent(event);
        mMoveDetector.onTouchEvent(event);
        mShoveDetector.onTouchEvent(event);
        System.out.println("################################");
        // scaling and rotating
        float scaledImageCenterX = (mImageWidth * mScaleFactor) / 2;
        float scaledImageCenterY = (mImageHeight * mScaleFactor) / 2;

        // The matrix is rebuilt on every event: scale at the origin, rotate about the scaled
        // centre, then shift so that centre lands on the focus point; with focus 500,400 the
        // top-left of that 1000 by 800 image moves to 300,240.
        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postRotate(mRotationDegrees, scaledImageCenterX, scaledImageCenterY);
        mMatrix.postTranslate(mFocusX - scaledImageCenterX,
                mFocusY - scaledImageCenterY);
        float x_position =mFocusX - scaledImageCenterX;
        float y_position =mFocusY - scaledImageCenterY;
        System.out.println("### x_position"+x_position +"y_position"+y_position);
        // Casts the touched view to ImageView, so this listener fits only ImageViews.
        ImageView view1 = (ImageView) view;
        view1.setImageMatrix(mMatrix);

        // With an int argument this is ImageView's 0-255 alpha, so mAlpha at 255 keeps the view
        // opaque.
        view1.setAlpha(mAlpha);
        return true;
    }


    Handler handler = new Handler();
    boolean checkFlag = false;
    /**
     * Chooses between a timestamped save that opens ShareActivity and the fixed name Image.jpg;
     * only the save button sets it.
     */
    boolean checksave = false;

    @Override
    public void onDialogDismissed(int dialogId) {

    }


    @Override
    public void onColorSelected(int dialogId, int color) {


        // Fills a new 800 by 800 bitmap with the picked colour, alpha included, and shows it as
        // the background; dialogId is ignored since openColorBox always uses id 0.
        Bitmap bitmap1 = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        bitmap1.eraseColor(color);
        background_image.setImageBitmap(bitmap1);

    }

    /**
     * When true, the next text result edits the last text view instead of adding one; each text
     * result resets it.
     */
    private boolean editMode;

    /**
     * Scales the bitmap to fit inside the target box with its aspect ratio kept, pinning whichever
     * side reaches its limit first. For a 1000 by 1000 bitmap and a 1080 by 1920 target the height
     * ratio 1.0 is below 1.78, so it becomes 1080 by 1080; a 1000 by 3000 bitmap becomes 640 by
     * 1920.
     */
    private Bitmap resizeImageToNewSize(Bitmap bitmap, int targetWidth, int targetHeight) {
        Bitmap resizedmutableBitmap = null;

            if ((double) bitmap.getHeight() / bitmap.getWidth() < (double) targetHeight / targetWidth) {
                // Casting to int truncates, so the computed side can be a pixel short of the exact
                // ratio.
                int newHeight = (int) (targetWidth * ((double) bitmap.getHeight() / bitmap.getWidth()));
                resizedmutableBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, newHeight, false);
            } else {
                int newWidth = (int) (targetHeight * ((double) bitmap.getWidth() / bitmap.getHeight()));
                resizedmutableBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, targetHeight, false);
            }


        return resizedmutableBitmap;
    }


    String fotoname;




    /**
     * The drawing-cache copy only supplies the width and height; the returned bitmap is a fresh
     * ARGB_8888 bitmap into which rootRelative draws itself, at the square size set in initView.
     */
    public Bitmap getScreenShot() {
        View view = findViewById(R.id.rootRelative);
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        bitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    // Save Images
    private class asynsaving extends AsyncTask<Void, Void, Void> {
        Bitmap b;
        boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Views are drawn on the main thread only, so the screenshot is taken here.
            b = getScreenShot();
            dialog = new ProgressDialog(Editactivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            if (checksave == true) {
                dialog.setMessage("Saving...");
            }
            dialog.show();
            dialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // mkdir creates only the last folder level, so if a parent is missing the directory
            // stays absent and the write below ends in failed.
            if (!mp4u.newDir.exists()) {
                mp4u.newDir.mkdir();
            }
            if (checksave == true) {
                // Timestamped names keep each save as a new file, while every run without
                // checksave overwrites the same Image.jpg.
                fotoname = "Image" + System.currentTimeMillis() + ".jpg";
            } else {
                fotoname = "Image.jpg";
            }
            // Stored in the static field so onPostExecute and the ShareActivity extra use the same
            // path.
            filenew1 = new File(mp4u.newDir, fotoname);
            try (FileOutputStream fos = new FileOutputStream(filenew1)) {
                // JPEG at quality 100. After a failed write no share screen opens and
                // onPostExecute says the image was not saved.
                b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (Exception e) {
                failed = true;
            }

            // The scan runs even after a failed write and asks the media store to index the file
            // so gallery apps can list it; its callback only logs the path and uri.
            try {
                MediaScannerConnection.scanFile(Editactivity.this, new String[]{filenew1.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (dialog.isShowing()) {
                dialog.dismiss();
            }


            // Only a save that wrote its file opens ShareActivity, passing the file path under "path".
            if (failed) {
                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
            } else if (checksave == true) {
                Intent i = new Intent(Editactivity.this, ShareActivity.class);
                i.putExtra("path", filenew1.toString());
                startActivity(i);
                Toast.makeText(getApplicationContext(), "Image Successfully Save to:" + filenew1.getPath(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Deleting or double-tapping a sticker reaches these callbacks, which take no action.
     */
    @Override
    public void onDelete() {

    }

    @Override
    public void onDoubleTap() {

    }


    /**
     * Pulls the focus point back toward the 0 to screenWidth and 0 to screenHeight box; the
     * else-if chain changes at most one coordinate per call, testing the lower bounds before the
     * upper ones.
     */
    public void ScreenOut() {
        if (mFocusX <= 0) {
            mFocusX = 0;
        } else if (mFocusY <= 0) {
            mFocusY = 0;
        } else if (mFocusX > screenWidth) {
            mFocusX = screenWidth;
        } else if (mFocusY > screenHeight) {
            mFocusY = screenHeight;
        }
    }

}
