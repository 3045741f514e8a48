/*
 * Shows the onboarding screen. onCreate inflates the view binding, makes the status bar
 * transparent, starts loading the home native ad and logs a first-time onboarding event. It then
 * places a new OnBoardingFragment into the fragment container.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;

import app.databinding.ActivityOnBoardingBinding;
import r2.OnBoardingFragment;

public class OnBordingActivity extends AppCompatActivity {
    ActivityOnBoardingBinding binding;

    /**
     * setContentView must run before init, because the fragment transaction targets
     * fragment_container, which exists only once this layout is set.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityOnBoardingBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        MyApplication.getInstance().setTransparentStatusBar(this);
        MyApplication.getInstance().loadHomeNativeAd();
        MyApplication.getInstance().logEvent("First_Time_OnBoarding_Screen",new Bundle());
        init();
        setupExtras();
    }

    private void init() {
        showFragment(new OnBoardingFragment());
    }

    private void setupExtras() {

    }

    /**
     * replace removes any fragment already in the container. The transaction is not added to the
     * back stack, so Back leaves the activity rather than undoing the swap.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment); // Replace the current fragment
        transaction.commit();
    }
}
