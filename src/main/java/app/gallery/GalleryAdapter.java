/*
 * Shows a list of files as Glide-loaded thumbnails in item_album rows. Tapping one opens
 * ShowImageActivity with the file's path string under the "Path" extra.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bit.aidrawsketch.aidrawing.R;
import com.bit.aidrawsketch.aidrawing.activity.ShowImageActivity;
import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import java.io.File;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    private Context context;
    /**
     * Kept by reference; the adapter only reads it.
     */
    private List<File> files;

    public GalleryAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    @NonNull
    @Override
    public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false);
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryViewHolder holder, int position) {
        File file = files.get(position);
        // Glide loads straight from the File object, with no placeholder set here.
        Glide.with(context).load(file).into(holder.thumbnail);

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShowImageActivity.class);
                Log.e("IMAGES",String.valueOf(file));
                // String.valueOf(file) gives File.toString(), which is the path the File was built
                // with, so a relative File passes a relative path.
                intent.putExtra("Path",String.valueOf(file));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        PorterShapeImageView thumbnail;

        public GalleryViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.ivThumb);
        }
    }
}
