package com.melretec.user.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;

/**
 * Slide check that the server asks for (error 101) before it sends a verification code: the user
 * drags the bar to its end, and the page that opened it gets RESULT_OK under REQUEST_CODE; going
 * back gives RESULT_CANCELED.
 */
public class SlideVerificationCodeDialog extends Activity {

    public static final int REQUEST_CODE = 1101;

    public static void show(Activity activity, String mobile, String type) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SlideVerificationCodeDialog.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SeekBar slider = new SeekBar(this);
        slider.setMax(100);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == seekBar.getMax()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() < seekBar.getMax()) {
                    seekBar.setProgress(0);
                }
            }
        });
        setContentView(slider);
    }
}
