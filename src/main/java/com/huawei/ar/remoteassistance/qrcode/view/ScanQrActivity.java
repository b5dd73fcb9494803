/*
 * Reads a code from camera frames or from a picture the user picks, checks it, searches for the
 * contact it names, shows that contact's add state, and sends a friend request on tap. Frames and
 * picked pictures both end in onCodeScanned, which starts a presenter search; onSuccess then fills
 * the result card or toasts why not. The lookingUp flag, set while a search is in flight and
 * cleared on its answer or failure, stops frames from starting a second search, and
 * refusedFrameCode keeps a refused code from being toasted again on every frame.
 */
package com.huawei.ar.remoteassistance.qrcode.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.BaseActivity;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.utils.ValidationUtils;
import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;
import com.huawei.ar.remoteassistance.home.entity.ContactsAddRepEntity;
import com.huawei.ar.remoteassistance.home.entity.NewContactEntity;
import com.huawei.hms.hmsscankit.ScanCamera;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import unnamed.AppSession;
import unnamed.ContactRequestPresenter;
import unnamed.LogManager;
import unnamed.QrCodeDecoder;
import unnamed.ResourceStrings;

/**
 * Scans a friend's QR code from the camera (through the scan stand-in) or from a chosen picture,
 * looks the code up as the add-contact search does, and offers to send a friend request.
 */
public class ScanQrActivity extends BaseActivity implements ScanCamera.FrameListener {
    private static final String TAG = "ScanQrActivity";
    private static final int REQUEST_PICK_PICTURE = 1;

    private ContactRequestPresenter presenter;
    private View resultView;
    private TextView nameView;
    private TextView idView;
    private TextView operationView;
    /**
     * The friend code of the contact shown in the result card; empty until a search finds one, and
     * the add button does nothing while it is.
     */
    private String scannedCode;
    private boolean lookingUp;
    /**
     * The last frame code that was refused without a search; later frames carrying the same code
     * are ignored until a different code appears.
     */
    private String refusedFrameCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);
        presenter = new ContactRequestPresenter(this);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_left)).setText(R.string.scan);
        resultView = findViewById(R.id.cs_search_result);
        nameView = findViewById(R.id.tv_title);
        idView = findViewById(R.id.tv_contact_id);
        operationView = findViewById(R.id.tv_operation);
        operationView.setOnClickListener(v -> {
            if (!isFastClick() && !TextUtils.isEmpty(scannedCode)) {
                // The dialog stays up until onSuccess or onFail dismisses it.
                showDialog("", false);
                presenter.addContact(scannedCode);
            }
        });
        findViewById(R.id.tv_pick_picture).setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK_PICTURE);
        });
        // Frames arrive through onFrame until onDestroy stops the camera.
        ScanCamera.start(this);
    }

    @Override
    protected void onDestroy() {
        ScanCamera.stop(this);
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void onFrame(Bitmap frame) {
        if (!lookingUp) {
            String code = QrCodeDecoder.decode(frame);
            if (code != null && !code.equals(refusedFrameCode)) {
                onCodeScanned(code);
                // If onCodeScanned started a search, lookingUp is now true and the memo is
                // cleared, so the same code can be scanned again after the answer; if it was
                // refused, the code is remembered so the same toast does not repeat on every
                // frame.
                refusedFrameCode = lookingUp ? null : code;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but a successful pick answering this activity's own picture request is ignored.
        if (requestCode != REQUEST_PICK_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String code = QrCodeDecoder.decode(readPicture(data.getData()));
        if (code == null) {
            showToast(getString(R.string.qr_code_not_found));
        } else {
            onCodeScanned(code);
        }
    }

    private Bitmap readPicture(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            LogManager.getInstance().error(TAG, "read picture: " + e.getMessage());
            return null;
        }
    }

    /**
     * A code read from a picture or a frame: my own code and texts that are no contact code are
     * refused, any other is looked up.
     */
    void onCodeScanned(String code) {
        String myCode = AppSession.getInstance().getUserStore().getAccount().getAcctCd();
        // Own code is checked before the eight-digit check, so it gets its own message even though
        // it has the form of a contact code.
        if (TextUtils.equals(code, myCode)) {
            showToast(getString(R.string.qr_cant_add_yourself));
        } else if (!ValidationUtils.isEightDigits(code)) {
            showToast(getString(R.string.qr_code_not_contact));
        } else {
            lookingUp = true;
            showDialog("", false);
            presenter.searchContact(code);
        }
    }

    @Override
    public void onSuccess(String action, Object data, Object extra) {
        dismissDialog();
        if (ContactRequestPresenter.ACTION_SEARCH_CONTACT.equals(action)) {
            // Cleared before parsing, so any answer, even a bad one, lets frames start a new
            // search.
            lookingUp = false;
            ContactsAddRepEntity entity = presenter.getResultParser().parse(data, ContactsAddRepEntity.class);
            if (entity == null || entity.getResultCode() != HttpBaseResult.RESPONSE_SUCCESS) {
                showToast(ResourceStrings.getString(R.string.server_mistake_toast));
            } else if (entity.getData().isEmpty()) {
                resultView.setVisibility(View.GONE);
                showToast(ResourceStrings.getString(R.string.user_not_exist));
            } else {
                // Only the first match is shown.
                showContact(entity.getData().get(0));
            }
        } else if (ContactRequestPresenter.ACTION_ADD_CONTACT.equals(action)) {
            HttpBaseResult result = presenter.getResultParser().parse(data, HttpBaseResult.class);
            // A result that cannot be parsed is treated as code -1, which falls through to the
            // generic server error toast.
            int code = result == null ? -1 : result.getResultCode();
            // 200 and 50006 both count as the request being sent, and the button is disabled so it
            // cannot be sent twice.
            if (code == 200 || code == 50006) {
                showToast(ResourceStrings.getString(R.string.add_send_tip));
                setOperation(R.string.add_contact_sent, false);
            } else if (code == 50005) {
                showToast(ResourceStrings.getString(R.string.already_friend));
            } else if (code == 50003) {
                showToast(ResourceStrings.getString(R.string.frequent_operation));
            } else {
                showToast(ResourceStrings.getString(R.string.server_mistake_toast));
            }
        }
    }

    @Override
    public void onFail(String action, String msg, int errCode, boolean isServerError, boolean showToast) {
        // Also cleared for a failed add request, where it was already false.
        lookingUp = false;
        dismissDialog();
        super.onFail(action, msg, errCode, isServerError, showToast);
    }

    private void showContact(NewContactEntity contact) {
        // The code sent on tap is the one returned by the search, not the raw scanned text.
        scannedCode = contact.getFriendCd();
        resultView.setVisibility(View.VISIBLE);
        nameView.setText(contact.getFriendNickName());
        idView.setText(String.format(Locale.ROOT, getString(R.string.contact_info_id), contact.getFriendCd()));
        // Event type "2" shows as already added and "1" as request sent, both with the button
        // disabled; any other value, null included, leaves the request button enabled.
        if ("2".equals(contact.getEventType())) {
            setOperation(R.string.add_contact_added, false);
        } else if ("1".equals(contact.getEventType())) {
            setOperation(R.string.add_contact_sent, false);
        } else {
            setOperation(R.string.add_contact_request, true);
        }
    }

    private void setOperation(int textId, boolean clickable) {
        operationView.setText(textId);
        operationView.setEnabled(clickable);
        operationView.setBackgroundResource(clickable ? R.drawable.shape_accept_contacts : R.drawable.shape_send_invitation);
    }
}
