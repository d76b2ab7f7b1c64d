/*
 * Member screen that shows the avatar, the name or a sign-up button, and the stored expiry text,
 * plus confetti on the first visit only. The continue button and back both leave through
 * onBackPressed, which opens MainActivity when this screen is the task root. onClick sends
 * signed-out users to SignUpActivity.
 */
package com.torlania.java.modules.pro;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.signin.UserManager;

import base.BaseActivity;

import binding.ActivityProMemberBinding;

import com.bumptech.glide.Glide;
import com.torlania.java.modules.home.MainActivity;
import com.torlania.java.modules.signup.SignUpActivity;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.Rotation;

import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;

import utils.AnalyticsUtils;

public class ProMemberActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public ActivityProMemberBinding binding;

    @Override
    public final void onBackPressed() {
        // super.onBackPressed finishes normally. The root check then opens MainActivity so that
        // leaving here does not exit the app.
        super.onBackPressed();
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public final void setupContent() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pro_member);
        binding.setHandler(this);

        // A stored avatar position of 0, 1 or 2 picks a bundled drawable. Any other value leaves
        // the layout's default image.
        if (AnalyticsUtils.getPreferences().contains("avatar.position")) {
            switch (AnalyticsUtils.getAvatarPosition()) {
                case 0:
                    binding.avatar.setImageResource(R.drawable.ic_profile_1);
                    break;
                case 1:
                    binding.avatar.setImageResource(R.drawable.ic_profile_2);
                    break;
                case 2:
                    binding.avatar.setImageResource(R.drawable.ic_profile_3);
                    break;
            }
        } else {
            // Without a stored position, the remote profile image loads with ic_profile_2 as both
            // placeholder and error image. A null image leaves the default.
            if (AnalyticsUtils.getProfileImage() != null) {
                Glide.with(this)
                        .load(AnalyticsUtils.getProfileImage())
                        .placeholder(R.drawable.ic_profile_2)
                        .error(R.drawable.ic_profile_2)
                        .into(binding.avatar);
            }
        }

        // Signed-in users see their name, and everyone else sees the sign-up button.
        if (UserManager.getInstance().isLoggedIn()) {
            binding.userName.setText(UserManager.getInstance().getUser().getName());
        } else {
            binding.signUpButton.setVisibility(View.VISIBLE);
        }

        // The expiry row appears only for a non-empty stored string, which is shown as stored.
        if (!TextUtils.isEmpty(AnalyticsUtils.getPreferences().getString("subscriptionExpiry", ""))) {
            binding.expiryContainer.setVisibility(View.VISIBLE);
            binding.expiryText.setText(AnalyticsUtils.getPreferences().getString("subscriptionExpiry", ""));
        }

        // Confetti plays only while "isProMemberVisited" is false or absent. The flag is set right
        // after the start, so later visits skip it.
        if (!AnalyticsUtils.getPreferences().getBoolean("isProMemberVisited", false)) {
            List<Integer> colors = new ArrayList<>();
            colors.add(ContextCompat.getColor(this, R.color.color02));
            colors.add(ContextCompat.getColor(this, R.color.color12));
            colors.add(ContextCompat.getColor(this, R.color.colorYellow));
            colors.add(ContextCompat.getColor(this, R.color.color41));
            colors.add(ContextCompat.getColor(this, R.color.color51));
            colors.add(ContextCompat.getColor(this, R.color.color61));

            List<Size> sizes = Collections.singletonList(new Size(12, 5f, 0.2f));

            List<Shape> shapeList = Arrays.asList(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);

            Position.Relative position = new Position.Relative(0.5, 0.2);
            Rotation rotation = new Rotation();
            Emitter emitter = new Emitter(600L, TimeUnit.MILLISECONDS);
            EmitterConfig emitSettings = new EmitterConfig(emitter);
            emitSettings.setAmountPerMs(1.0F / 400);
            // Particles start from 50% of the width and 20% of the height, live 4000 ms, fade out,
            // and begin with no delay.
            Party party = new Party(
                    270,
                    360, -1.0F,
                    20.0F, 0.9F,
                    sizes,
                    colors,
                    shapeList,
                    4000L, true,
                    position, 0,
                    rotation,
                    emitSettings
            );
            binding.konfettiView.start(party);
            // apply writes the flag asynchronously, but the in-memory preferences update at once.
            AnalyticsUtils.getPreferences().edit().putBoolean("isProMemberVisited", true).apply();
        }

        binding.continueButton.setOnClickListener(view -> {
            // Continue takes the same path as the back key.
            onBackPressed();
        });
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.signUpButton) {
            Intent intent = new Intent(this, SignUpActivity.class);
            // Sign-up opens with skip.status false and tags its source as "ProMemberScreen".
            intent.putExtra("skip.status", false);
            intent.putExtra("source", "ProMemberScreen");
            startActivity(intent);
        }
    }
}
