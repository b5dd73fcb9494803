/*
 * Home-screen tab whose three entries each start an AR activity; the fragment only routes taps.
 * The 2D entry reads a flag from the user data store to choose between the guide and the edit
 * list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.arlocal.ui.AR2DEditListActivity;
import com.huawei.ar.remoteassistance.arlocal.ui.AR2DGuideActivity;
import com.huawei.ar.remoteassistance.arlocal.ui.ARMarkActivity;
import com.huawei.ar.remoteassistance.arlocal.ui.ARMeasureActivity;
import com.huawei.ar.remoteassistance.foundation.view.BaseFragment;

/**
 * The home screen's AR tab: opens AR measure, AR mark, and the 2D image tools (their guide until it has been
 * shown once, then the list).
 */
public class ArFragment extends BaseFragment implements View.OnClickListener {
    public static ArFragment newInstance() {
        return new ArFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ar;
    }

    @Override
    protected void initViews(View view) {
        // The three entries share this fragment as listener; onClick tells them apart by view id.
        view.findViewById(R.id.ll_ar_measure).setOnClickListener(this);
        view.findViewById(R.id.ll_ar_mark).setOnClickListener(this);
        view.findViewById(R.id.ll_ar_2d).setOnClickListener(this);
    }

    @Override
    protected void onAccountLogout() {
    }

    /**
     * The AR tab sends no requests.
     */
    @Override
    public void onSuccess(String action, Object result, Object tag) {
    }

    @Override
    public void onClick(View view) {
        // Drops taps that isRapidClick judges too close to the previous one, so a quick double tap
        // does not start two activities.
        if (isRapidClick()) {
            return;
        }
        Class<?> target;
        if (view.getId() == R.id.ll_ar_measure) {
            target = ARMeasureActivity.class;
        } else if (view.getId() == R.id.ll_ar_mark) {
            target = ARMarkActivity.class;
        } else if (AppSession.getInstance().getDataStore().isShowGuide()) {
            target = AR2DEditListActivity.class;
        } else {
            target = AR2DGuideActivity.class;
        }
        startActivity(new Intent(getActivity(), target));
    }
}
