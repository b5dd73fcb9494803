/*
 * Base fragment that forwards its lifecycle callbacks to a lazily created
 * FragmentLifecycleDelegate and owns one reusable loading dialog. start shows the dialog when
 * given a message, onFinish dismisses it, and onFail turns an error into an optional toast.
 * onDestroyView dismisses the dialog and clears the view state, while the delegate is told of
 * create, resume, pause, hidden, visibility, save and destroy events.
 */
package com.huawei.ar.remoteassistance.foundation.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.huawei.ar.remoteassistance.R;

import unnamed.BaseView;

public abstract class FoundFragment extends Fragment implements BaseView, DialogInterface.OnCancelListener {
    /**
     * Created once by showLoading and reused afterwards; nothing here sets it back to null.
     */
    private AlertDialog loadingDialog;
    private ViewGroup contentView;

    private FragmentLifecycleDelegate lifecycleDelegate;

    /**
     * Cleared in onDestroyView.
     */
    boolean viewReady = false;

    /**
     * z forces the generic server-error text; otherwise str2 is used unless it is empty. z2 alone
     * decides whether a toast appears. For example, z=false, str2="" and z2=true toast the generic
     * message.
     */
    public void onFail(String str, String str2, int i, boolean z, boolean z2) {
        String string;
        if (z) {
            string = getString(R.string.server_mistake_toast);
        } else {
            string = TextUtils.isEmpty(str2) ? getString(R.string.server_mistake_toast) : str2;
        }
        if (z2) {
            showToast(string);
        }
    }

    public void onFinish(String str) {
        dismissLoading();
    }

    public void onPageShown() {
    }

    /**
     * Dismisses first so an already showing dialog is reset. Without a context no dialog is
     * created and the call does nothing. The cancel listener is this fragment, so cancelling
     * reaches onCancel.
     */
    public void showLoading(CharSequence charSequence, boolean z) {
        dismissLoading();
        if (this.loadingDialog == null && getContext() != null) {
            this.loadingDialog = DialogFactory.createLoadingDialog(getContext());
        }
        if (this.loadingDialog == null) {
            return;
        }
        this.loadingDialog.setMessage(charSequence);
        this.loadingDialog.setCancelable(z);
        this.loadingDialog.setOnCancelListener(this);
        this.loadingDialog.show();
    }

    public ViewGroup getContentView() {
        return this.contentView;
    }

    public void dismissLoading() {
        AlertDialog alertDialog = this.loadingDialog;
        if (alertDialog != null && alertDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Created on first use, so whichever callback runs first still gets a delegate.
     */
    protected FragmentLifecycleDelegate getLifecycleDelegate() {
        if (this.lifecycleDelegate == null) {
            this.lifecycleDelegate = new FragmentLifecycleDelegate(this);
        }
        return this.lifecycleDelegate;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getLifecycleDelegate().onCreate(bundle);
    }

    /**
     * The delegate runs before super here and after super in onCreate, so it sees teardown while
     * the fragment is still alive.
     */
    public void onDestroy() {
        getLifecycleDelegate().onDestroy();
        super.onDestroy();
    }

    public void onDestroyView() {
        dismissLoading();
        this.viewReady = false;
        this.contentView = null;
        super.onDestroyView();
    }

    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        getLifecycleDelegate().onHiddenChanged(z);
    }

    /**
     * Same mirrored order as onResume: the delegate pauses before super and resumes after it.
     */
    public void onPause() {
        getLifecycleDelegate().onPause();
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        getLifecycleDelegate().onResume();
    }

    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        getLifecycleDelegate().onSaveInstanceState(bundle);
    }

    public void onDataRefresh() {
    }

    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        getLifecycleDelegate().setUserVisibleHint(z);
    }

    /**
     * An empty message skips the dialog; z becomes the dialog's cancelable flag.
     */
    public void start(String str, String str2, boolean z) {
        if (!TextUtils.isEmpty(str2)) {
            showLoading(str2, z);
        }
    }

    public void onCancel(DialogInterface dialogInterface) {
    }

    public void showToast(String str) {
        Toast.makeText(getContext(), str, 0).show();
    }
}
