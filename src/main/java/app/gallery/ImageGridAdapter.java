/*
 * Shows a grid of remote images, each with a favourite star. Tapping an image opens it in
 * MainCameraAct, and tapping the star toggles it in the saved favourites. Both handlers first
 * build the local file filesDir/folderName/name into imageFile. If that file exists they act at
 * once; otherwise downloadImage fetches it behind a dialog and its completion callback finishes
 * the same action. Favourites are one list of absolute paths, saved as JSON under fav_array and
 * reloaded on every bind to set each star. Opening may show an ad first.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;
import com.bit.aidrawsketch.aidrawing.activity.MainCameraAct;
import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.google.gson.Gson;
import com.dorletia.AdConfig;

import java.io.File;
import java.util.ArrayList;

import downloader.DownloadCallback;
import downloader.DownloadError;
import downloader.DownloadListener;
import downloader.DownloadPauseListener;
import downloader.DownloadProgress;
import downloader.DownloadProgressListener;
import downloader.DownloadStartListener;
import downloader.ImageDownloader;

import utils.NetworkUtils;
import utils.PrefsHelper;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageGridHolder> {
    /**
     * These are the grid entries, indexed by adapter position in every handler and in the bind.
     */
    ArrayList<model.ImageItem> items;
    Context context;
    /**
     * This subfolder of the app's internal files directory holds this grid's downloads, and its
     * path is part of every favourite entry.
     */
    String folderName;
    /**
     * Holds the local file of the latest tap and is shared between the click handlers and the
     * download callback, which reads this field rather than its own path arguments.
     */
    File imageFile;
    /**
     * This is the progress dialog of the current download; each download replaces it, and both the
     * error and completion callbacks dismiss it.
     */
    AlertDialog downloadDialog;

    public ImageGridAdapter(Context context, ArrayList<model.ImageItem> items, String folderName) {
        this.context = context;
        this.items = items;
        this.folderName = folderName;
    }

    @NonNull
    @Override
    public ImageGridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because it is inflated with a null root, the item layout's root layout params are not
        // resolved against the RecyclerView parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_see_all, null);
        return new ImageGridHolder(view);
    }

    /**
     * Downloads url to filePath/fileName behind a progress dialog. isFav picks the completion
     * step: toggle the favourite entry, or open the image. Without a network it only shows a toast
     * and downloads nothing. position is used only in a log line.
     */
    private void downloadImage(String url, final String filePath, final String fileName, final int position, final boolean isFav, final ImageGridAdapter.ImageGridHolder holder) {
        // With no network there is only a toast: no dialog, no download, and a star tap leaves the
        // star unchanged.
        if (NetworkUtils.isNetworkAvailable(context)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.fullscreenalert);

            dialogBuilder.setView(R.layout.progress_dialog);
            // The dialog cannot be cancelled, so back press does not close it; only the error or
            // completion callback does.
            dialogBuilder.setCancelable(false);

            downloadDialog = dialogBuilder.create();
            // A transparent window background leaves only the progress layout visible over the
            // full-screen style.
            downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            downloadDialog.show();

            // The separator is added here, so filePath must not end with one.
            ImageDownloader.download(url, filePath + File.separator, fileName)
                    .build()
                    .setOnStartListener(new DownloadStartListener() {
                        // The start, pause and cancel handlers do nothing; only progress, error
                        // and completion have effects.
                        @Override
                        public void onStart() {

                        }
                    })
                    .setOnPauseListener(new DownloadPauseListener() {
                        @Override
                        public void onPause() {

                        }
                    })
                    .setOnCancelListener(new DownloadCallback() {
                    })
                    .setOnProgressListener(new DownloadProgressListener() {
                        @Override
                        public void onProgress(DownloadProgress progress) {
                            // Progress is only logged; the dialog shows no percentage.
                            Log.e("Progress", String.valueOf(progress));
                        }
                    })
                    .start(new DownloadListener() {
                        @Override
                        public void onError(DownloadError error) {
                            // On error the dialog closes and the failure goes only to the log.
                            // Nothing is opened, no favourite changes, and the user can tap again
                            // to retry.
                            downloadDialog.dismiss();
                            Log.e("Download ", " ==> " + error.getMessage());
                            Log.e("Download ", " ==> " + error.getResponseCode());
                            Log.e("Download ", " ==> " + error.getDetails());
                        }

                        @SuppressLint("WrongConstant")
                        @Override
                        public void onDownloadComplete() {
                            Log.e("Download ", "final complate ==> ");
                            // imageFile is the field the tap handler set just before calling
                            // downloadImage, not a value built from filePath and fileName.
                            Log.e("filepath", imageFile.getAbsolutePath());
                            if (isFav) {
                                // favorites is null when fav_array was empty at the last bind,
                                // because Gson returns null for empty input, so a new list is
                                // started here.
                                if (favorites == null) {
                                    favorites = new ArrayList<>();
                                }
                                String favPath = imageFile.toString();
                                // This is a toggle: a listed path is removed and the star cleared,
                                // otherwise the path is appended and the star filled. Either way
                                // the whole list is rewritten to fav_array as JSON.
                                if (favorites.contains(favPath)) {
                                    favorites.remove(favPath);
                                    String json = new Gson().toJson(favorites);
                                    PrefsHelper prefs = PrefsHelper.getInstance(context);
                                    prefs.putString("fav_array", json);
                                    holder.favIcon.setImageDrawable(context.getDrawable(R.drawable.star_blank));
                                    Log.e("favArrayList_PREF_1", String.valueOf(prefs.getString("fav_array", "")));
                                    Log.e("favArrayList", new Gson().toJson(favorites));
                                } else {
                                    favorites.add(favPath);
                                    String json = new Gson().toJson(favorites);
                                    PrefsHelper prefs = PrefsHelper.getInstance(context);
                                    prefs.putString("fav_array", json);
                                    Log.e("favArrayList_PREF_0", String.valueOf(prefs.getString("fav_array", "")));
                                    holder.favIcon.setImageDrawable(context.getDrawable(R.drawable.star_fill));
                                    Log.e("favArrayList", new Gson().toJson(favorites));
                                }
                            } else {
                                // The path is stored on the application object before the
                                // ad-or-open branch, as the existing-file branch of the image tap
                                // also does.
                                MyApplication.getInstance().imagePath = imageFile.toString();
                                Log.e("Conter", position + " is even.");
                                // Any flag value other than "off", including the default "1" when
                                // unset, allows an ad. With a network connection and checkAdTimer
                                // true, showCategoryAdThenOpen runs instead of opening here. Every
                                // other case starts MainCameraAct directly with ImagePath, an
                                // empty TYPE and IsFrom "NOT".
                                if (!"off".equals(AdConfig.getInstance(context).getString("tag_mediation_of_intersial_ads_for_all_screen", "1"))) {
                                    if (MyApplication.getInstance().isNetworkConnected()) {
                                        if (MyApplication.getInstance().checkAdTimer()) {
                                            MyApplication.getInstance().showCategoryAdThenOpen(context, 3, 0);
                                        } else {
                                            Intent intent = new Intent(context, MainCameraAct.class);
                                            intent.putExtra("ImagePath", imageFile.toString());
                                            intent.putExtra("TYPE", "");
                                            intent.putExtra("IsFrom", "NOT");
                                            context.startActivity(intent);
                                        }
                                    } else {
                                        Intent intent = new Intent(context, MainCameraAct.class);
                                        intent.putExtra("ImagePath", imageFile.toString());
                                        intent.putExtra("TYPE", "");
                                        intent.putExtra("IsFrom", "NOT");
                                        context.startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(context, MainCameraAct.class);
                                    intent.putExtra("ImagePath", imageFile.toString());
                                    intent.putExtra("TYPE", "");
                                    intent.putExtra("IsFrom", "NOT");
                                    context.startActivity(intent);
                                }
                            }
                            // The dialog is closed last, after the favourite or open step has run;
                            // isShowing skips a dialog that is already closed.
                            if (downloadDialog.isShowing()) {
                                downloadDialog.dismiss();
                            }
                        }
                    });

        } else {
            Toast.makeText(context, "No Internet !", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Wires both tap handlers, loads the thumbnail, then reloads favourites from preferences and
     * sets this item's star. Both handlers capture the position of this bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ImageGridHolder holder, int position) {
        holder.thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                // Every image tap logs an event whose name ends in the current secondLaunchCount,
                // then increments that count and interstitialCount. The star tap does the same, so
                // both count as clicks.
                MyApplication.getInstance().logEvent("Cat_Image_Click_" + MyApplication.getInstance().secondLaunchCount, params);
                MyApplication.getInstance().interstitialCount++;
                MyApplication.getInstance().secondLaunchCount++;
                // path is the download source, imageBaseUrl plus the item name. The local copy lives
                // at getFilesDir()/folderName/name.
                String path = MyApplication.imageBaseUrl + items.get(position).getName();
                String fileName = items.get(position).getName();
                // externalFilesDir and folderPath only feed the log lines below; the file actually
                // used is under the internal getFilesDir.
                File externalFilesDir = context.getExternalFilesDir(null);
                String folderPath = externalFilesDir + File.separator + folderName;
                File folder = new File(context.getFilesDir(), folderName);
                String imagePath = folder + File.separator + fileName;
                // Set in the field before any download, because the completion callback reads
                // imageFile to open the image.
                imageFile = new File(imagePath);
                Log.e("ExternalFilesDir", String.valueOf(externalFilesDir));
                Log.e("FolderPath", String.valueOf(folderPath));
                Log.e("ImagePath", String.valueOf(imageFile));
                // When a local copy already exists, it is opened now with no download, possibly
                // after an ad.
                if (imageFile.exists()) {
                    imagePath = imageFile.toString();
                    MyApplication.getInstance().imagePath = imagePath;
                    Log.e("Conter", MyApplication.getInstance().secondLaunchCount + " is even.");
                    // This is the same ad decision as in the download callback.
                    if (!"off".equals(AdConfig.getInstance(context).getString("tag_mediation_of_intersial_ads_for_all_screen", "1"))) {
                        if (MyApplication.getInstance().isNetworkConnected()) {
                            if (MyApplication.getInstance().checkAdTimer()) {
                                MyApplication.getInstance().showCategoryAdThenOpen(context, 3, 0);
                            } else {
                                Intent intent = new Intent(context, MainCameraAct.class);
                                intent.putExtra("ImagePath", imageFile.toString());
                                intent.putExtra("TYPE", "");
                                intent.putExtra("IsFrom", "NOT");
                                context.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(context, MainCameraAct.class);
                            intent.putExtra("ImagePath", imageFile.toString());
                            intent.putExtra("TYPE", "");
                            intent.putExtra("IsFrom", "NOT");
                            context.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(context, MainCameraAct.class);
                        intent.putExtra("ImagePath", imageFile.toString());
                        intent.putExtra("TYPE", "");
                        intent.putExtra("IsFrom", "NOT");
                        context.startActivity(intent);
                    }
                    Log.e("filepath", imagePath);
                    Log.e("Exist", "Path exists");
                } else {
                    Log.e("Exist", "Path does not exist");
                    // When the file is missing, it is downloaded into the folder and then opened
                    // by the completion callback, since isFav is false.
                    downloadImage(path, folder.getAbsolutePath(), fileName, position, false, holder);
                }
            }
        });
        // The star tap toggles this item's local path in favorites, downloading the image first if
        // there is no local copy.
        holder.favIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                MyApplication.getInstance().logEvent("Cat_Image_Click_" + MyApplication.getInstance().secondLaunchCount, params);
                MyApplication.getInstance().interstitialCount++;
                MyApplication.getInstance().secondLaunchCount++;
                String path = MyApplication.imageBaseUrl + items.get(position).getName();
                String fileName = items.get(position).getName();
                File externalFilesDir = context.getExternalFilesDir(null);
                File folder = new File(context.getFilesDir(), folderName);
                String imagePath = folder + File.separator + fileName;
                // This is the same local path as in the image tap; favourites store this exact
                // path string.
                imageFile = new File(imagePath);
                Log.e("ExternalFilesDir", String.valueOf(externalFilesDir));
                Log.e("FolderPath", String.valueOf(externalFilesDir + File.separator + folderName));
                Log.e("ImagePath", String.valueOf(imageFile));

                Log.e("ImagePath", String.valueOf(imageFile));
                if (imageFile.exists()) {
                    // A null list means fav_array held nothing at the last bind; a new one-entry
                    // list is then started, saved and the star filled.
                    if (favorites != null) {
                        // The match is on the full path string. If present, the path is removed
                        // and the star cleared; if absent, it is added and the star filled. The
                        // whole list is written back each time.
                        if (favorites.contains(String.valueOf(imageFile))) {
                            favorites.remove(String.valueOf(imageFile));
                            String json = new Gson().toJson(favorites);
                            PrefsHelper prefs = PrefsHelper.getInstance(context);
                            prefs.putString("fav_array", json);
                            holder.favIcon.setImageDrawable(context.getDrawable(R.drawable.star_blank));
                            Log.e("favArrayList_PREF_3", String.valueOf(prefs.getString("fav_array", "")));
                            Log.e("favArrayList", new Gson().toJson(favorites));
                        } else {
                            favorites.add(String.valueOf(imageFile));
                            String json = new Gson().toJson(favorites);
                            PrefsHelper prefs = PrefsHelper.getInstance(context);
                            prefs.putString("fav_array", json);
                            holder.favIcon.setImageDrawable(context.getDrawable(R.drawable.star_fill));
                            Log.e("favArrayList_PREF_2", String.valueOf(prefs.getString("fav_array", "")));
                            Log.e("favArrayList", new Gson().toJson(favorites));
                        }
                    } else {
                        favorites = new ArrayList<>();
                        favorites.add(String.valueOf(imageFile));
                        String json = new Gson().toJson(favorites);
                        PrefsHelper prefs = PrefsHelper.getInstance(context);
                        prefs.putString("fav_array", json);
                        holder.favIcon.setImageDrawable(context.getDrawable(R.drawable.star_fill));
                        Log.e("favArrayList_PREF_2", String.valueOf(prefs.getString("fav_array", "")));
                        Log.e("favArrayList", new Gson().toJson(favorites));
                    }

                    Log.e("filepath", String.valueOf(imageFile));
                    Log.e("Exist", "Path exists");

                } else {
                    Log.e("Exist", "Path does not exist");
                    // The folder is created before downloading so the file has a directory to go
                    // into; a failed mkdirs is only logged and the download still starts.
                    if (!folder.exists()) {
                        boolean dirCreated = folder.mkdirs();
                        if (dirCreated) {
                            Log.d("Directory", "Directory created: " + folder.getAbsolutePath());
                        } else {
                            Log.e("Directory", "Failed to create directory: " + folder.getAbsolutePath());
                        }
                    } else {
                        Log.d("Directory", "Directory already exists: " + folder.getAbsolutePath());
                    }
                    // isFav true makes the completion callback run the favourite toggle on this
                    // holder instead of opening the image.
                    downloadImage(path, folder.getAbsolutePath(), fileName, position, true, holder);
                }
            }
        });

        // The thumbnail URL is thumbBaseUrl followed by the item's thumbnail value.
        Glide.with(context).load(MyApplication.thumbBaseUrl + items.get(position).getThumbnail()).placeholder(R.drawable.app_icon).into(holder.thumb);
        if (favorites == null) {
            favorites = new ArrayList<>();
        }
        // The list is reloaded from preferences on every bind, so changes saved by the favourites
        // screen or by other taps show here; the result is null when fav_array is empty.
        favorites = loadFavorites();
        Log.e("favArrayList_ONBIND", new Gson().toJson(favorites));
        Log.e("favArrayList_ONBIND", position + "__" + items.get(position).getName());
        // filePresent chooses the star: filled if any saved path equals this item's local file,
        // blank otherwise.
        boolean filePresent = false;
        String fileName = items.get(position).getName();
        // The list is null only when fav_array is empty; then no drawable is set, and the star
        // keeps whatever the view already showed.
        if (favorites != null) {
            for (String favPath : favorites) {
                File favFile = new File(favPath);
                Log.e("File_NAME_pref", favFile.getName());
                Log.e("File_NAME_cur", fileName);
                // Matches the whole path this item is stored at, filesDir/folderName/name, so a
                // picture of the same name in another folder is not marked.
                if (favFile.equals(new File(new File(context.getFilesDir(), folderName), fileName))) {
                    filePresent = true;
                    break; // No need to continue searching once found
                }
            }

            if (filePresent) {
                holder.favIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.star_fill));
            } else {
                holder.favIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.star_blank));
            }
        } else {
            Log.e("FIRST", "FIRST" + "_PREF");
        }

    }

    /**
     * Reads fav_array and parses it as a list of strings. An empty value, which is the default,
     * gives null rather than an empty list, and a value that is not a JSON string array makes Gson
     * throw.
     */
    public ArrayList<String> loadFavorites() {
        Gson gson = new Gson();
        String json = PrefsHelper.getInstance(context).getString("fav_array", "");
        Log.e("ARRAY_GET_PREF", json);
        return gson.fromJson(json, new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * These are the favourite local paths in memory; each bind replaces the list from preferences,
     * and each toggle saves it back in full.
     */
    ArrayList<String> favorites = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the thumbnail and star views once per item view so binds can reuse them.
     */
    public class ImageGridHolder extends RecyclerView.ViewHolder {
        PorterShapeImageView thumb;
        ImageView favIcon;

        public ImageGridHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.ivThumb);
            favIcon = itemView.findViewById(R.id.ivFav);
        }
    }
}
