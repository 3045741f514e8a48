/*
 * Shows the activity's imageUris list as a row of square slots, reading and writing that list and
 * currentPosition directly on CustomGalleryAct instead of keeping its own copy. Binding marks the
 * current slot and loads its picture. A tap empties the slot, moves currentPosition there, redraws
 * every slot and then calls the listener with the picture the slot held.
 */
package adapter;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bit.aidrawsketch.aidrawing.R;
import com.bit.aidrawsketch.aidrawing.activity.CustomGalleryAct;
import com.bumptech.glide.Glide;

import utils.OnItemClickListener;

/**
 * The strip of chosen picture slots of the gallery, one per entry of the activity's imageUris
 * (Uri.EMPTY for an empty slot). The slot at currentPosition is marked; tapping a slot empties it,
 * makes it the current one and tells the listener.
 */
public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SlotHolder> {
    private final CustomGalleryAct activity;
    private OnItemClickListener<Object> clickListener;

    public SelectedImageAdapter(CustomGalleryAct activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public SlotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView slot = new ImageView(parent.getContext());
        // 64 dp in pixels, truncated by the cast: at density 2.625 this is 168 px, at 1.5 it is 96
        // px.
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        slot.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        slot.setScaleType(ImageView.ScaleType.CENTER_CROP);
        slot.setBackgroundResource(R.drawable.bg_selectable);
        return new SlotHolder(slot);
    }

    @Override
    public void onBindViewHolder(@NonNull SlotHolder holder, int position) {
        Uri uri = activity.imageUris.get(position);
        holder.slot.setSelected(position == activity.currentPosition);
        // Uri.EMPTY becomes a null model, so Glide clears the view instead of leaving a recycled
        // slot's old picture in it.
        Glide.with(activity).load(Uri.EMPTY.equals(uri) ? null : uri).into(holder.slot);
        holder.slot.setOnClickListener(v -> {
            // The position is read at click time because the bound position can be stale after the
            // list has changed.
            int slotPosition = holder.getAdapterPosition();
            activity.imageUris.set(slotPosition, Uri.EMPTY);
            activity.currentPosition = slotPosition;
            // A full refresh, since both the old and the new current slot change their selected
            // state.
            notifyDataSetChanged();
            if (clickListener != null) {
                // uri was captured when the slot was bound, so the listener gets the picture just
                // removed, not Uri.EMPTY.
                clickListener.onItemClick(v, uri);
            }
        });
    }

    @Override
    public int getItemCount() {
        return activity.imageUris.size();
    }

    static class SlotHolder extends RecyclerView.ViewHolder {
        final ImageView slot;

        SlotHolder(ImageView slot) {
            super(slot);
            this.slot = slot;
        }
    }
}
