/*
 * Shows each image path in the list as a Glide-loaded thumbnail. A tap opens MainCameraAct with
 * the path under "ImagePath", an empty "TYPE" and "IsFrom" set to "NOT", matching
 * FavoriteAdapter's behavior row for row.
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

public class FavoriteListAdapter extends RecyclerView.Adapter<FavoriteListAdapter.FavoriteListViewHolder> {

    private Context context;
    /**
     * Kept by reference and never modified here; size and binds follow whatever the owner's list
     * currently holds.
     */
    private List<String> imagePaths;

    public FavoriteListAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @NonNull
    @Override
    public FavoriteListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fav, parent, false);
        return new FavoriteListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteListViewHolder holder, int position) {
        // Glide accepts the path string as given, so either a file path or a URI string works as
        // the source.
        Glide.with(context).load(imagePaths.get(position)).into(holder.thumbnail);

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainCameraAct.class);
                // Uses the bind-time position to pick the path when the click happens.
                intent.putExtra("ImagePath", imagePaths.get(position));
                intent.putExtra("TYPE", "");
                intent.putExtra("IsFrom", "NOT");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public class FavoriteListViewHolder extends RecyclerView.ViewHolder {
        PorterShapeImageView thumbnail;

        public FavoriteListViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.ivThumb);
        }
    }
}
