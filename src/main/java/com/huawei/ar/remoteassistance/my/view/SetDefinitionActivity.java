/*
 * Lets the user pick a video definition of 720, 480 or 360 and marks the choice with a tick. In
 * onCreate, shouldShowPopup finds the rows and tick images and attaches click handlers.
 * cancelFirstNotification then reads the saved value from the user setting. That order matters
 * because selectDefinition writes to the tick images. Each row click stores the new value through
 * selectDefinition straight away and updates the ticks.
 */
package com.huawei.ar.remoteassistance.my.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.view.WhiteStatusBarActivity;

import unnamed.AppSession;

/**
 * Set definition
 */
public class SetDefinitionActivity extends WhiteStatusBarActivity implements View.OnClickListener {
    private RelativeLayout rl720p;
    private RelativeLayout rl480p;
    private RelativeLayout rl360p;
    private ImageView iv720;
    private ImageView iv480;
    private ImageView iv360;
    private TextView leftTitleText;
    private static final String logTag = "SetDefinitionActivity:";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_definition);
        setChildrenView(findViewById(R.id.parent_layout));
        shouldShowPopup();
        cancelFirstNotification();
    }

    /**
     * Shows the currently saved definition
     */
    private void cancelFirstNotification() {
        // The saved value goes through selectDefinition, which writes it back unchanged; a stored
        // value other than 720 or 360 ticks the 480 row.
        int definition = AppSession.getInstance().getUserSetting().getDefinition();
        selectDefinition(definition);
    }

    /**
     * Initialize display page
     */
    private void shouldShowPopup() {
        rl720p = findViewById(R.id.rl_720p);
        rl480p = findViewById(R.id.rl_480p);
        rl360p = findViewById(R.id.rl_360p);
        iv720 = findViewById(R.id.iv_720);
        iv480 = findViewById(R.id.iv_480);
        iv360 = findViewById(R.id.iv_360);
        findViewById(R.id.iv_left).setOnClickListener(this);
        rl720p.setOnClickListener(this);
        rl480p.setOnClickListener(this);
        rl360p.setOnClickListener(this);

        leftTitleText = findViewById(R.id.tv_left);
        leftTitleText.setText(R.string.default_definition);
    }

    /**
     * Set the corresponding definition and tick
     * @param definition vertical resolution; values other than 720 and 360 select 480
     */
    private void selectDefinition(int definition) {
        // The value is stored before the ticks are reset, so the choice is kept without a separate
        // save step.
        AppSession.getInstance().getUserSetting().setDefinition(definition);
        iv720.setImageResource(R.drawable.uncheck);
        iv480.setImageResource(R.drawable.uncheck);
        iv360.setImageResource(R.drawable.uncheck);
        // All three ticks are cleared first, so exactly one ends up checked.
        if (720 == definition) {
            iv720.setImageResource(R.drawable.checked);
        } else if (360 == definition) {
            iv360.setImageResource(R.drawable.checked);
        } else {
            iv480.setImageResource(R.drawable.checked);
        }
    }

    @Override
    public void onSuccess(String logTag, Object data, Object extraData) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_720p:
                selectDefinition(720);
                break;
            case R.id.rl_480p:
                selectDefinition(480);
                break;
            case R.id.rl_360p:
                selectDefinition(360);
                break;
            default:
                break;
        }
    }
}
