/*
 * Lists the file paths of unfinished drawings as thumbnails, working on the caller's own list so
 * removals show up there too. Each bound row captures its path. A thumbnail tap starts
 * MainCameraAct with that path. The delete icon opens a confirm dialog whose yes button deletes
 * the file, drops the path from the list and refreshes every row.
 */
package app.gallery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bit.aidrawsketch.aidrawing.R;
import com.bit.aidrawsketch.aidrawing.activity.MainCameraAct;
import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * The unfinished drawings (files in cacheDir/UNFINISH). A tap reopens one in MainCameraAct, marked
 * IsFrom "UNFINISH"; delete asks first, then removes the file and its entry.
 */
public class UnfinishedPathAdapter extends RecyclerView.Adapter<UnfinishedPathAdapter.PathHolder> {
    private final Context context;
    private final ArrayList<String> paths;

    public UnfinishedPathAdapter(Context context, ArrayList<String> paths) {
        // context must be an Activity: the Dialog needs its window to show, and startActivity
        // below adds no new-task flag.
        this.context = context;
        this.paths = paths;
    }

    @NonNull
    @Override
    public PathHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PathHolder(LayoutInflater.from(context).inflate(R.layout.item_see_all_unfinished, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PathHolder holder, int position) {
        String path = paths.get(position);
        Glide.with(context).load(path).into(holder.thumb);
        holder.thumb.setOnClickListener(view -> {
            Intent intent = new Intent(context, MainCameraAct.class);
            intent.putExtra("ImagePath", path);
            // TYPE is sent as an empty string rather than left out.
            intent.putExtra("TYPE", "");
            intent.putExtra("IsFrom", "UNFINISH");
            context.startActivity(intent);
        });
        holder.deleteIcon.setOnClickListener(view -> {
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.delete_dialog);
            Button btnYes = dialog.findViewById(R.id.btnYes);
            Button btnNo = dialog.findViewById(R.id.btnNo);
            btnNo.setOnClickListener(v -> dialog.dismiss());
            btnYes.setOnClickListener(v -> {
                new File(path).delete();
                // Removes the first entry equal to path, by value, so the row's current position
                // doesn't matter.
                paths.remove(path);
                // A full refresh, since every row after the removed one shifts position.
                notifyDataSetChanged();
                dialog.dismiss();
            });
            // A transparent window background, so only delete_dialog's own background shows.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class PathHolder extends RecyclerView.ViewHolder {
        final PorterShapeImageView thumb;
        final ImageView deleteIcon;

        PathHolder(@NonNull View itemView) {
            super(itemView);
            // The ids come from item_see_all_unfinished; findViewById returns null if the layout
            // lacks them.
            thumb = itemView.findViewById(R.id.ivThumb);
            deleteIcon = itemView.findViewById(R.id.ivDelete);
        }
    }
}
