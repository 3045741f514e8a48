/*
 * Shows the images of the folder whose id is currently selected in MyApplication, each with a
 * selection mark. The list is fetched in the constructor and again in refresh, so after the
 * selected id changes the rows keep showing the old list until refresh runs. Tapping a thumbnail
 * that holds a drawable finishes any open preview activity and stores the image's path in
 * MyApplication.imagePath. It then logs an event and calls showGalleryAdThenOpen.
 */
package app.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;
import com.bit.aidrawsketch.aidrawing.activity.CustomGalleryAct;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import model.ImageFolder;
import utils.ImageUtils;
import utils.OnItemClickListener;
import app.databinding.ItemFolderBinding;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    int selectedPosition = 0;
    private OnItemClickListener<Object> clickListener;
    /**
     * Reassigned by every onCreateViewHolder, so it ends up holding only the last created row's
     * binding; binds use the holder's binding instead.
     */
    ItemFolderBinding binding;
    private LayoutInflater inflater;
    private CustomGalleryAct activity;
    private List<ImageFolder> folders;
    private MyApplication app = MyApplication.getInstance();

    public FolderAdapter(CustomGalleryAct activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        // Kept as returned by getCategoryImages, with no copy made here.
        this.folders = app.getCategoryImages(app.getSelectedFolderId());
    }

    private ImageFolder getFolder(int position) {
        return folders.get(position);
    }

    public void refresh() {
        // Re-reads the list for the current selected id and rebinds every row.
        this.folders = app.getCategoryImages(app.getSelectedFolderId());
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, int position) {
        final ImageFolder folder = getFolder(position);

        // The app_icon placeholder is shown while Glide loads the folder's uri.
        Glide.with(activity).load(folder.uri).apply(new RequestOptions().placeholder(R.drawable.app_icon)).into(holder.binding.thumbnail);

        // The mark shows whether this uri is in the activity's imageUris and is set either way,
        // because holders are reused.
        if (!activity.imageUris.contains(folder.uri)) {
            holder.binding.selectionMark.setSelected(false);
        } else {
            holder.binding.selectionMark.setSelected(true);
        }

        holder.binding.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a thumbnail that currently holds a drawable goes on; otherwise a long toast
                // is shown and nothing else runs.
                if (holder.binding.thumbnail.getDrawable() == null) {
                    Toast.makeText(app, "image not support", Toast.LENGTH_LONG).show();
                    return;
                }

                // Any open preview activity is finished before the new path is stored.
                if (app.previewActivity != null) {
                    app.previewActivity.finish();
                }
                // The result of ImageUtils.getPath for this uri goes on the shared instance just
                // before showGalleryAdThenOpen is called.
                MyApplication.getInstance().imagePath = ImageUtils.getPath(activity, folder.uri);
                Bundle bundle = new Bundle();
                // The event is logged with an empty Bundle.
                MyApplication.getInstance().logEvent("Gallery_Image_Click", bundle);
                MyApplication.getInstance().showGalleryAdThenOpen(activity);
            }
        });
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = ItemFolderBinding.bind(LayoutInflater.from(activity).inflate(R.layout.item_rv_by_folder, parent, false));
        return new FolderViewHolder(binding);
    }

    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        ItemFolderBinding binding;

        FolderViewHolder(ItemFolderBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }
}
