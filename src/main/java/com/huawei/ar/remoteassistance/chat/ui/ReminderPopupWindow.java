package com.huawei.ar.remoteassistance.chat.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;

/**
 * The first-call guide over the call screen's menu: one note a step (R.array.reminder_steps), "Next"
 * moves on and tells the listener the new step (the menu shows the button being explained), "Skip"
 * ends the guide; after the last note the guide is finished.
 */
public class ReminderPopupWindow extends PopupWindow implements View.OnClickListener {
    private final ReminderListener listener;

    private final String[] notes;

    private final TextView noteText;

    private int step;

    public ReminderPopupWindow(Activity activity, ReminderListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.popwindow_reminder, null),
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.listener = listener;
        notes = activity.getResources().getStringArray(R.array.reminder_steps);
        View view = getContentView();
        noteText = view.findViewById(R.id.tv_reminder_note);
        view.findViewById(R.id.tv_reminder_next).setOnClickListener(this);
        view.findViewById(R.id.tv_reminder_skip).setOnClickListener(this);
        noteText.setText(notes[0]);
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_reminder_skip) {
            dismiss();
            listener.onSkipClicked(view);
            return;
        }
        step++;
        listener.onStepChanged(step);
        if (step < notes.length) {
            noteText.setText(notes[step]);
        } else {
            dismiss();
            listener.onFinished(view);
        }
    }

    public interface ReminderListener {
        void onFinished(View feature);

        void onSkipClicked(View feature);

        void onStepChanged(int step);
    }
}
