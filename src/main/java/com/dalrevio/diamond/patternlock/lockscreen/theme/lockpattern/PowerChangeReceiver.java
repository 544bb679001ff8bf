/*
 * Updates lock screen views from battery broadcasts. Each ACTION_BATTERY_CHANGED intent writes the
 * charge level as a percentage and shows or hides a charging icon depending on whether power is
 * connected. The views are passed in at construction and kept for the receiver's lifetime, and a
 * separate method starts a frame animation on the layout's background.
 */
package com.dalrevio.diamond.patternlock.lockscreen.theme.lockpattern;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrevio.diamond.patternlock.lockscreen.theme.R;

public class PowerChangeReceiver extends BroadcastReceiver {
   private int[] imageArray = {R.drawable.bet_1,R.drawable.bet_2,R.drawable.bet_3,
                                    R.drawable.bet_4,R.drawable.bet_5,R.drawable.bet_6,
                                    R.drawable.bet_7,R.drawable.bet_8,R.drawable.bet_9,
                                    R.drawable.bet_10};
    Context context;
    private TextView tvPower;
    private RelativeLayout animationView;
    private ImageView chargingView;
    CountDownTimer timer;


    public PowerChangeReceiver(TextView tv, RelativeLayout animation, ImageView chargingView) {
        this.tvPower = tv;
        this.animationView = animation;
        this.chargingView = chargingView;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Other actions are ignored, and the action must be non-null or equals throws.
        if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
            // A missing "level" extra falls back to 0; for example, level 57 displays "57%".
            int level = intent.getIntExtra("level", 0);
            tvPower.setText(level+"%");

            if(PowerUtil.isConnected(context)) {
                chargingView.setVisibility(View.VISIBLE);
            } else {
                // GONE also frees the icon's space in the layout, unlike INVISIBLE.
                chargingView.setVisibility(View.GONE);
            }
        }

    }

    void animationFunction() {
        animationView.setBackgroundResource(R.anim.movie);
        // The cast requires the movie resource to inflate to an AnimationDrawable, or a
        // ClassCastException follows.
        AnimationDrawable animation = (AnimationDrawable) animationView.getBackground();
        animation.start();
    }

}
