/*
 * Shows each image path in the list as a thumbnail loaded by Glide into a shaped image view.
 * Tapping a thumbnail opens MainCameraAct and passes the path, an empty type and "NOT" as extras.
 * The adapter reads the list but never changes it.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bit.aidrawsketch.aidrawing.R;
import com.bit.aidrawsketch.aidrawing.activity.MainCameraAct;
import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    private Context context;
    /**
     * Kept by reference with no copy; whoever changes this list must notify the adapter, or
     * positions and sizes fall out of step.
     */
    private List<String> imagePaths;

    public FavoriteAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the XML root's layout params apply
        // while RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fav, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
        // Load the image using Glide
        Glide.with(context).load(imagePaths.get(position)).into(holder.thumbnail);

        // Set click listener on the image
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launch MainCameraAct and pass the image path
                Intent intent = new Intent(context, MainCameraAct.class);
                // Reads the path again from the list at click time, using the position captured at
                // bind time.
                intent.putExtra("ImagePath", imagePaths.get(position)); // Pass the image path
                intent.putExtra("TYPE", ""); // Pass an empty type
                intent.putExtra("IsFrom", "NOT"); // Set 'IsFrom' as NOT
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
        PorterShapeImageView thumbnail;

        public FavoriteViewHolder(@NonNull View itemView) {
            super(itemView);
            // Initialize the view with the layout ID
            thumbnail = itemView.findViewById(R.id.ivThumb);
        }
    }
}
