/*
 * Base for search screens: shouldShowPopup hooks the subclass's searchEditText to the keyboard
 * search action, a touch listener and the subclass's optional TextWatcher, so subclasses must
 * assign searchEditText first. Submitting a non-empty keyword hides the cursor and keyboard, and
 * touching the box shows the cursor again.
 */
package com.huawei.ar.remoteassistance.home.view.activity;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.common.ShowAddContactPopwinActivity;
import com.huawei.ar.remoteassistance.foundation.widget.SearchEditText;

abstract class SearchBaseActivity extends ShowAddContactPopwinActivity
        implements View.OnTouchListener {
    private static final String TAG3 = "SearchBaseActivity";

    protected SearchEditText searchEditText;

    protected abstract TextWatcher cancelFirstNotification();

    protected void shouldShowPopup() {
        searchEditText.setOnEditorActionListener(editorActionListener);
        searchEditText.setOnTouchListener(this);
        // Returning null skips the watcher; the method is called twice here, so it should return
        // the same watcher both times.
        if (null != cancelFirstNotification()) {
            searchEditText.addTextChangedListener(cancelFirstNotification());
        }
    }

    /**
     * 软键盘搜索键提交搜索关键字
     */
    private TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        // Returning true consumes the search key; other actions fall through to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = v.getText().toString().trim();
            onSearchSubmit(keyword);
            return true;
        }

        return false;
    };

    /**
     * 提交搜索，关键字非空时隐藏光标和软键盘
     *
     * @param keyword 搜索关键字
     */
    protected void onSearchSubmit(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        searchEditText.setCursorVisible(false);
        hideInput(searchEditText);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            searchEditText.setCursorVisible(true);
        }
        // Returning false lets the edit text still handle the touch, so focus and caret placement
        // work as usual.
        return false;
    }
}
