package com.huawei.ar.remoteassistance.common;

import com.huawei.ar.remoteassistance.BaseActivity;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.home.entity.PushEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen that tells the user, while it shows, of a contact request that arrives by push.
 */
public class ShowAddContactPopwinActivity extends BaseActivity {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushEntity event) {
        if (event == null || event.getType() != 1 || event.getData() == null || isDialogShowing()) {
            return;
        }
        showToastIfResumed(getString(R.string.new_contact_request, event.getData().getNickName()));
    }
}
