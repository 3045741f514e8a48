/*
 * Inflates the onboarding page and fills its ad slot from MyApplication. The page's shimmer and ad
 * layout are stored on MyApplication, where they can be reached after this method returns. If the
 * onboarding native ad has already loaded, its view is moved here at once and the shimmer is
 * hidden.
 */
package r2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;
import com.bit.aidrawsketch.aidrawing.activity.InfoAct;

/**
 * The onboarding page: what the app does, the first onboarding ad's slot, and Next, which goes on
 * to InfoAct.
 */
public class OnBoardingFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_boarding, container, false);
        MyApplication app = MyApplication.getInstance();
        app.onboardingShimmerOne = view.findViewById(R.id.shimmerOnboarding);
        app.onboardingLayoutOne = view.findViewById(R.id.rlOnboardingAd);
        View adView = app.onboardingNativeAd == null ? null : app.onboardingNativeAd.getAdView();
        if (adView != null) {
            // A view can have only one parent; one still attached to an earlier page would make
            // addView throw, so it is detached first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            app.onboardingShimmerOne.setVisibility(View.GONE);
            app.onboardingLayoutOne.addView(adView);
        }
        view.findViewById(R.id.btnNext).setOnClickListener(v -> {
            startActivity(new Intent(requireActivity(), InfoAct.class));
            // Finishing the host activity keeps Back from returning to onboarding.
            requireActivity().finish();
        });
        return view;
    }
}
