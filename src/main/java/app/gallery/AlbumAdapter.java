/*
 * Lists the keys of MyApplication's image-folder map as selectable album rows. The constructor
 * copies the keys and sorts them ignoring case. It then moves the known folder ids to the front
 * and stores the first key as the selected folder id in MyApplication. Each bind looks up that
 * key's folder list, labels the row from the first folder's bucket name, and highlights the row
 * whose key equals the selected id. A click stores the new selected id, passes the first folder to
 * the listener and rebinds every row so the highlight moves.
 */
package app.gallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;

import model.ImageFolder;
import utils.OnItemClickListener;
import app.databinding.ItemAlbumBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    /**
     * Held publicly and mutable; positions index straight into it, so any outside change needs a
     * notify call before the next bind.
     */
    public ArrayList<String> albumNames;
    /**
     * Reassigned by every onCreateViewHolder, so it ends up holding only the most recently created
     * row's binding; binds use the holder's own binding instead.
     */
    ItemAlbumBinding binding;
    private LayoutInflater inflater;
    private Context context;

    private OnItemClickListener<Object> clickListener;

    /**
     * Shared instance from which all folder data and the selected id are read.
     */
    private MyApplication app = MyApplication.getInstance();

    public AlbumAdapter(Context context) {
        albumNames = new ArrayList<>(app.getImageFolders().keySet());
        this.context = context;

        // Case-insensitive order, e.g. ["b", "A", "c"] becomes ["A", "b", "c"]; a null key
        // compares equal to anything, and because Collections.sort is stable, equal keys keep
        // their map order.
        Collections.sort(albumNames, new Comparator<String>() {
            @Override
            public int compare(String b1, String b2) {
                int comparisonValue = 0;
                if (b1 != null && b2 != null)
                    try {
                        comparisonValue = b1.compareToIgnoreCase(b2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                return comparisonValue;
            }
        });

        // Prioritize albums
        prioritizeAlbums();

        // After prioritizeAlbums, index 0 is the first non-null priority id, or the first sorted
        // name if there is none; with no keys and no priority ids the list is empty and get(0)
        // throws IndexOutOfBoundsException.
        app.setSelectedFolderId(albumNames.get(0));
        inflater = LayoutInflater.from(context);
    }

    private String getAlbumName(int position) {
        return albumNames.get(position);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder viewHolder, int position) {
        final String albumName = getAlbumName(position);

        ImageFolder folder = null;
        // Only the first folder of the key's list is used, both for the label and as the click
        // payload; an empty list leaves folder null.
        if (app.getCategoryImages(albumName).size() > 0) {
            folder = app.getCategoryImages(albumName).get(0);
        }

        Log.d("AlbumAdpter", "Size : " + app.getCategoryImages(albumName).size());

        viewHolder.binding.albumName.setSelected(true);

        if (folder != null) {
            String bucketName = folder.bucketName;
            // A folder with a null bucketName shows "0"; a key with no folders shows "Unknown".
            if (bucketName == null) {
                viewHolder.binding.albumName.setText("0");
            } else {
                viewHolder.binding.albumName.setText(bucketName);
            }
        } else {
            viewHolder.binding.albumName.setText("Unknown");
        }

        // Copied to a final local so the anonymous click listener can capture it.
        final ImageFolder finalFolder = folder;
        // Selected state is set or cleared on name, icon and frame in both branches, because
        // recycled holders would otherwise keep a previous row's highlight.
        if (albumName.equals(app.getSelectedFolderId())) {
            viewHolder.binding.albumName.setSelected(true);
            viewHolder.binding.albumIcon.setSelected(true);
            viewHolder.binding.albumFrame.setSelected(true);
        } else {
            viewHolder.binding.albumName.setSelected(false);
            viewHolder.binding.albumIcon.setSelected(false);
            viewHolder.binding.albumFrame.setSelected(false);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The counter goes up on every tap, including taps on rows whose folder is
                // missing.
                MyApplication.getInstance().interstitialCount = MyApplication.getInstance().interstitialCount + 1;

                // A key with no folders only shows a toast; the selected id and the listener are
                // left untouched.
                if (finalFolder == null) {
                    Toast.makeText(context, "Data not found !", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Stored before notifying, so the rebind below highlights the tapped row.
                app.setSelectedFolderId(albumName);

                if (clickListener != null) {
                    clickListener.onItemClick(v, finalFolder);
                }
                // A full rebind is needed because the previously highlighted row must also clear
                // its selected state.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = ItemAlbumBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_rv_cat_dark_theme, parent, false));
        return new AlbumViewHolder(binding);
    }

    public void setOnAlbumClickListener(OnItemClickListener<Object> listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return albumNames.size();
    }

    /**
     * Each non-null id is removed (first occurrence) and reinserted at the next front slot, in the
     * order of the checks below. For example, [a, cam, z] with only cameraFolderId = "cam" becomes
     * [cam, a, z]. A non-null id that was not among the keys is still inserted.
     */
    public void prioritizeAlbums() {
        int addIdx = 0;
        if (MyApplication.cameraFolderId != null) {
            albumNames.remove(MyApplication.cameraFolderId);
            albumNames.add(addIdx++, MyApplication.cameraFolderId);
        }
        if (MyApplication.whatsAppFolderId != null) {
            albumNames.remove(MyApplication.whatsAppFolderId);
            albumNames.add(addIdx++, MyApplication.whatsAppFolderId);
        }
        if (MyApplication.xenderFolderId != null) {
            albumNames.remove(MyApplication.xenderFolderId);
            albumNames.add(addIdx++, MyApplication.xenderFolderId);
        }
        if (MyApplication.screenshotFolderId != null) {
            albumNames.remove(MyApplication.screenshotFolderId);
            albumNames.add(addIdx++, MyApplication.screenshotFolderId);
        }
        if (MyApplication.galleryFolderId != null) {
            albumNames.remove(MyApplication.galleryFolderId);
            albumNames.add(addIdx++, MyApplication.galleryFolderId);
        }
        if (MyApplication.albumFolderId != null) {
            albumNames.remove(MyApplication.albumFolderId);
            albumNames.add(addIdx++, MyApplication.albumFolderId);
        }

        // "-1" is moved only when present, and lands right after the priority ids.
        if (albumNames.contains("-1")) {
            albumNames.remove("-1");
            albumNames.add(addIdx++, "-1");
        }
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        ItemAlbumBinding binding;

        AlbumViewHolder(ItemAlbumBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

}
