/*
 * A bottom-sheet dialog fragment that shows the ad_waiting_dailog layout with a running
 * LoadingView and opens itself fully expanded. The style is set in onCreate before the dialog
 * exists. onViewCreated starts the animation, keeps the root view and registers a show listener.
 * When the dialog appears, that listener sizes the sheet to the root's measured height and expands
 * it.
 */
package com.dorletia;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.loadingview.LoadingView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.karumi.dexter.R;

public class AdWaitingDialog extends BottomSheetDialogFragment {
    Context context;
    /**
     * Set in onViewCreated and read only after the dialog is shown, when it has been measured.
     */
    View rootView;

    // Sizes the sheet to the content and opens it fully.
    private void expandBottomSheet(BottomSheetDialog bottomSheetDialog) {
        // design_bottom_sheet is the container that BottomSheetDialog puts the content into;
        // BottomSheetBehavior.from needs a view whose layout params carry that behavior.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        if (layoutParams != null) {
            // Uses the measured height as a fixed height, so the sheet fits the content instead of
            // a default peek height.
            layoutParams.height = this.rootView.getMeasuredHeight();
        }
        bottomSheet.setLayoutParams(layoutParams);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // setStyle has to run before the dialog is created, which is why it comes before
        // super.onCreate.
        setStyle(STYLE_NORMAL, com.bit.aidrawsketch.aidrawing.R.style.bottomDialog);
        super.onCreate(bundle);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(com.bit.aidrawsketch.aidrawing.R.layout.ad_waiting_dailog, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.rootView = view.findViewById(com.bit.aidrawsketch.aidrawing.R.id.rl_auto_crop_root);
        ((LoadingView) view.findViewById(com.bit.aidrawsketch.aidrawing.R.id.loadingView)).start();
        // Expansion is deferred until show, because the sheet container exists and the content has
        // a measured height only by then.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                AdWaitingDialog.this.expandBottomSheet(bottomSheetDialog);
            }
        });
    }
}
