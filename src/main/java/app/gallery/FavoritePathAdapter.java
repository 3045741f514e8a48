/*
 * Shows saved favourite image paths as thumbnails in a RecyclerView. Each bound item loads its
 * path with Glide and opens MainCameraAct with that path on tap. Each item also gets a delete
 * listener that asks for confirmation before the path is removed and the list is saved. The delete
 * listeners remove from this adapter's own paths list, so getItemCount sees their removals.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bit.aidrawsketch.aidrawing.R;
import com.bit.aidrawsketch.aidrawing.activity.MainCameraAct;
import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import java.util.List;

public class FavoritePathAdapter extends RecyclerView.Adapter<FavoritePathAdapter.FavoritePathHolder> {
    Context context;
    /**
     * These are the favourite paths being shown; ConfirmFavoriteDeleteListener removes entries
     * from this same list.
     */
    List<String> paths;

    public FavoritePathAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @NonNull
    @Override
    public FavoritePathHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_see_all_unfinished, parent, false);
        return new FavoritePathHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoritePathHolder holder, int position) {
        Glide.with(context).load(paths.get(position)).into(holder.thumb);
        holder.thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainCameraAct.class);
                // The path is read when tapped, using the bound position, and is sent with the
                // same three extras the image grid uses to open a picture.
                intent.putExtra("ImagePath", paths.get(position));
                intent.putExtra("TYPE", "");
                intent.putExtra("IsFrom", "NOT");
                context.startActivity(intent);
            }
        });
        // Each bind creates a new listener that carries this adapter and the current position.
        holder.deleteIcon.setOnClickListener(new FavoriteDeleteClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class FavoritePathHolder extends RecyclerView.ViewHolder {
        PorterShapeImageView thumb;
        ImageView deleteIcon;

        public FavoritePathHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.ivThumb);
            deleteIcon = itemView.findViewById(R.id.ivDelete);
        }
    }
}
