/*
 * Lists local image files as thumbnails, opening a tapped one in ShowImageActivity. Delete goes
 * through a confirmation dialog whose Yes step calls deleteFromMediaStore with the file's path.
 * That step then removes the file from files and refreshes the list. The dialog listeners reach
 * files and context through this adapter's fields.
 */
package app.gallery;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bit.aidrawsketch.aidrawing.R;
import com.bit.aidrawsketch.aidrawing.activity.ShowImageActivity;
import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import java.io.File;
import java.util.List;

public class UnfinishedImageAdapter extends RecyclerView.Adapter<UnfinishedImageAdapter.ImageHolder> {
    Context context;
    /**
     * These are the shown files; the confirm-delete listener removes entries from this same list.
     */
    List<File> files;

    public UnfinishedImageAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_see_all_unfinished, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        File file = files.get(position);
        Glide.with(context).load(file).into(holder.thumb);
        holder.thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShowImageActivity.class);
                // file is taken from the bound position once at bind time, so the tap opens that
                // file even if the list later shifts.
                Log.e("IMAGES", String.valueOf(file));
                intent.putExtra("Path", String.valueOf(file));
                context.startActivity(intent);
            }
        });
        // The delete listener keeps this bind's position, which is later used to find and remove
        // the file.
        holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, position));

    }

    /**
     * Removes MediaStore image rows whose DATA column equals the given path. imagePath is a plain
     * path string. Parsing it as a Uri and taking getPath gives back the same absolute path, so
     * /storage/x/a.png is still /storage/x/a.png.
     */
    public static void deleteFromMediaStore(ContentResolver contentResolver, String imagePath) {
        Uri uri = Uri.parse(imagePath);
        String filePath = uri.getPath();

        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = {filePath};

        String[] projection = {MediaStore.Images.Media._ID};

        // A null cursor means nothing is deleted and nothing is logged.
        Cursor cursor = contentResolver.query(mediaUri, projection, selection, selectionArgs, null);

        if (cursor != null) {
            try {
                // Each matching row is deleted by its _ID appended to the images URI. A failure on
                // one row is logged and the loop continues with the next row.
                if (cursor.moveToFirst()) {
                    do {
                        // _ID is in the projection, so its column index is found.
                        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                        Uri deleteUri = ContentUris.withAppendedId(mediaUri, id);
                        try {
                            contentResolver.delete(deleteUri, null, null);
                            Log.d("DeleteImage", "Deleted image from MediaStore: " + filePath);
                        } catch (Exception e) {
                            Log.e("DeleteImage", "Error deleting image from MediaStore: " + filePath, e);
                        }
                    } while (cursor.moveToNext());
                } else {
                    Log.d("DeleteImage", "No matching entries found in MediaStore for: " + filePath);
                }
            } finally {
                // The cursor is closed in finally so it is released even if reading a row throws.
                cursor.close();
            }
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        PorterShapeImageView thumb;
        ImageView deleteIcon;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.ivThumb);
            deleteIcon = itemView.findViewById(R.id.ivDelete);
        }
    }
}
