/*
 * Displays one image or video whose path arrives in the "Path" extra, and offers ways to share it.
 * Glide loads the path into the image view. A ".mp4" suffix shows the play button and switches
 * every share action to the video path. Video shares and openImage hand over the file itself
 * through a FileProvider URI under the app's ".provider" authority. Image shares instead take the
 * bitmap currently shown, write it as JPEG to "image.jpg" in the external cache and share that
 * file. Targeted shares first check that the given package is installed and show a toast when it
 * is not. onResume handles the banner ad.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;
import com.dorletia.AdConfig;
import com.dorletia.AdHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.databinding.ActivityShowImageBinding;

public class ShowImageActivity extends AppCompatActivity {
    ActivityShowImageBinding binding;
    String imagePath;

    /**
     * Builds the same video intent as shareVideo, but setPackage limits the chooser to the one
     * target app. The subject, text and read-permission flag are added only when that app is
     * installed; otherwise nothing is sent and a toast names appName.
     */
    private void shareVideoToApp(String videoPath, String packageName, String appName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");

        File videoFile = new File(videoPath);
        Uri videoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", videoFile);

        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);

        if (isAppInstalled(packageName, ShowImageActivity.this)) {
            shareIntent.setPackage(packageName);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Video");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing a video from " + getResources().getString(R.string.app_name));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } else {
            Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_LONG).show();
        }
    }

    private void init() {
        MyApplication.getInstance().setTransparentStatusBar(this);
        // init needs the Path extra: endsWith is called on imagePath directly, so a missing extra
        // throws here.
        imagePath = getIntent().getStringExtra("Path");
        com.bumptech.glide.Glide.with(this).load(imagePath).into(binding.ivImage);
        // The check is case-sensitive, so "clip.MP4" is handled as an image.
        if (imagePath.endsWith(".mp4")) {
            binding.ivPlay.setVisibility(View.VISIBLE);
        }
    }

    private void setupListeners() {
        // The play button hands the file to an external viewer through openImage, whatever its
        // type.
        binding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImage(imagePath);
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each share handler branches on the ".mp4" suffix, sending either the file path (video)
        // or the displayed bitmap (image).
        binding.ivFacebook.setOnClickListener(this::shareToFacebook);
        binding.ivInstagram.setOnClickListener(this::shareToInstagram);
        binding.ivWhatsapp.setOnClickListener(this::shareToWhatsApp);
        binding.ivShareAny.setOnClickListener(this::shareToAny);
    }

    /**
     * getPackageInfo throws when the package is not found; the catch turns that, or any other
     * exception, into false.
     */
    private boolean isAppInstalled(String packageName, Context context) {
        android.content.pm.PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, android.content.pm.PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Each targeted handler passes a package name for the install check and setPackage, and a
     * display name used only in the toast.
     */
    private void shareToFacebook(View view) {
        if (imagePath.endsWith(".mp4")) {
            shareVideoToApp(imagePath,"com.facebook.katana","facebook");
        } else {
            shareImageToApp(binding.ivImage,"com.facebook.katana","facebook");
        }
    }

    private void shareToInstagram(View view) {
        if (imagePath.endsWith(".mp4")) {
            shareVideoToApp(imagePath,"com.instagram.android","instagram");
        } else {
            shareImageToApp(binding.ivImage,"com.instagram.android","instagram");
        }
    }

    private void shareToWhatsApp(View view) {
        if (imagePath.endsWith(".mp4")) {
            shareVideoToApp(imagePath,"com.whatsapp","whatsapp");
        } else {
            shareImageToApp(binding.ivImage,"com.whatsapp","whatsapp");
        }
    }

    private void shareToAny(View view) {
        if (imagePath.endsWith(".mp4")) {
            shareVideo(imagePath);
        } else {
            shareImage(binding.ivImage);
        }
    }

    /**
     * The MIME type comes from the content resolver, which for a FileProvider URI is based on the
     * file extension; ".mp4" gives video/mp4. The grant flag lets the receiving app read the URI.
     */
    private void openImage(String imagePath) {
        File imageFile = new File(imagePath);
        Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile);

        Intent intent = new Intent(Intent.ACTION_VIEW, imageUri);
        intent.setDataAndType(imageUri, getContentResolver().getType(imageUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(intent);
    }

    /**
     * Shares what the ImageView currently displays, not the original file. If the view holds no
     * BitmapDrawable, getBitmapFromView returns null and the method does nothing.
     */
    private void shareImage(ImageView imageView) {
        Bitmap bitmap = getBitmapFromView(imageView);
        if (bitmap != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG has no alpha channel, so any transparency in the shown image is not kept.
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // The fixed name means each share overwrites the previous file.
            // FileProvider.getUriForFile throws IllegalArgumentException unless the provider's
            // paths cover the external cache.
            File imageFile = new File(getExternalCacheDir(), "image.jpg");
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                fos.write(stream.toByteArray());
            } catch (IOException e) {
                // Nothing is shared rather than a missing, partial or older picture.
                e.printStackTrace();
                return;
            }

            Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Image");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing an image from " + getResources().getString(R.string.app_name));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
    }

    /**
     * Works like shareImage, but the install check comes after the file is written, so "image.jpg"
     * is rewritten even when the target app is missing.
     */
    private void shareImageToApp(ImageView imageView, String packageName, String appName) {
        Bitmap bitmap = getBitmapFromView(imageView);
        if (bitmap != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            File imageFile = new File(getExternalCacheDir(), "image.jpg");
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                fos.write(stream.toByteArray());
            } catch (IOException e) {
                // Nothing is shared rather than a missing, partial or older picture.
                e.printStackTrace();
                return;
            }

            Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            if (isAppInstalled(packageName, ShowImageActivity.this)) {
                shareIntent.setPackage(packageName);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Image");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing an image from " + getResources().getString(R.string.app_name));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(Intent.createChooser(shareIntent, "Share via"));
            } else {
                Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * An untargeted video share: the chooser lists every app that accepts video.
     */
    private void shareVideo(String videoPath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");

        File videoFile = new File(videoPath);
        Uri videoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", videoFile);

        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Video");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing a video from " + getResources().getString(R.string.app_name));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }


    /**
     * init must run before setupListeners' handlers can fire, since every handler reads imagePath,
     * which init sets.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ActivityShowImageBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        init();
        setupListeners();
    }


    protected void onResume() {
        super.onResume();
        if (AdConfig.getInstance(this).getString("tag_banner_ad_for_all_screen", "0").equals("off") || !MyApplication.getInstance().isNetworkConnected()) {
            this.binding.llAdContainer.setVisibility(View.GONE);
        } else {
            new AdHelper().showBannerAd(this, findViewById(R.id.adContainerViewForBanner), "0");
        }
    }

    /**
     * Returns the drawable's own backing bitmap rather than a copy, so callers only read it. Any
     * other drawable type, or no drawable at all, gives null.
     */
    public Bitmap getBitmapFromView(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            return null;
        }
    }
}
