/*
 * Steps through six guide images, one per tap, before handing over to the edit list. A tap past
 * the last image triggers the skip handler, which opens the edit list, records in the data store
 * that the guide was shown, and closes this screen. The skip button is hidden while the last image
 * is shown.
 */
package com.huawei.ar.remoteassistance.arlocal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.ShowAddContactPopwinActivity;
import com.huawei.secure.android.common.intent.b;

import unnamed.AppSession;

/**
 * guide pages shown before the 2d edit list
 */
public class AR2DGuideActivity extends ShowAddContactPopwinActivity {
    private ImageView backgroundImage;

    private ImageView guideImage;

    private TextView skipButton;

    /**
     * Shown in order; currentStep indexes into this array, and a step outside its range falls back
     * to the first image.
     */
    private int[] guideImages = {
        R.drawable.guide_step_1, R.drawable.guide_step_2, R.drawable.guide_step_3, R.drawable.guide_step_4,
        R.drawable.guide_step_5, R.drawable.guide_step_6
    };

    private int currentStep = 0;

    private void cancelFirstNotification() {
        backgroundImage = findViewById(R.id.image_bg);
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        guideImage = findViewById(R.id.image_guide);
        if (currentStep >= 0 && currentStep < guideImages.length) {
            guideImage.setBackgroundResource(guideImages[currentStep]);
        } else {
            guideImage.setBackgroundResource(R.drawable.guide_step_1);
        }

        guideImage.setOnClickListener(v -> {
            backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The first tap switches the background to centre crop. With six images, taps move the
            // step from 0 to 5 and hide skip at 5; the sixth tap makes it 6 and fires the skip
            // handler.
            currentStep++;
            if (currentStep >= guideImages.length) {
                skipButton.performClick();
                return;
            }
            if (currentStep == guideImages.length - 1) {
                skipButton.setVisibility(View.GONE);
            }
            guideImage.setBackgroundResource(guideImages[currentStep]);
        });

        // Assigned after the image listener is set; that listener reads skipButton only when
        // tapped, and by then this field is set.
        skipButton = findViewById(R.id.btn_jump);
        skipButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, AR2DEditListActivity.class);
            b.a(this, intent);
            AppSession.getInstance().getDataStore().setGuideShown(true);
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2d_edit_guide);
        cancelFirstNotification();
    }
}
