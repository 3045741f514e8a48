/*
 * Shows one row per CategoryModel, with the category name and a horizontal strip of thumbnails.
 * Each bind builds a fresh CategoryImagesAdapter from the category's items that have a non-empty
 * thumbnail name. Tapping the row's "more" view first publishes the category list to
 * MyApplication. It then either calls showCategoryAdThenOpen, when the ad config, network and ad
 * timer all allow it, or opens CategoryLevelActivity with the category's items serialized to JSON.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;
import com.bit.aidrawsketch.aidrawing.activity.CategoryLevelActivity;
import com.google.gson.Gson;
import com.dorletia.AdConfig;

import model.CategoryModel;
import model.ImageItem;

import java.util.ArrayList;
import java.util.Map;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private Map<Integer, ArrayList<ImageItem>> categoryImages;

    private Context context;

    /**
     * Kept by reference with no copy; the same object is later assigned to
     * MyApplication.categoryList.
     */
    private ArrayList<CategoryModel> categories;

    public CategoryAdapter(Context context, ArrayList<CategoryModel> categoryList) {
        this.context = context;
        this.categories = categoryList;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so layout_* attributes on the XML root are not applied and
        // the RecyclerView supplies default layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rv_data_cat, null);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryViewHolder holder, final int position) {
        Log.d("getCategoryImage", "onBindViewHolder:----getCategoryImage " +  MyApplication.categoryImageBaseUrl + categories.get(position).getImage());

        // A category with no items gets no title or image strip here, and a recycled row loses
        // the ones it showed. The "more" listener below is still set for it.
        if (!categories.get(position).getItems().isEmpty()) {
            holder.titleView.setText(categories.get(position).getName());

            ArrayList<String> catImagesArray = new ArrayList<>();
            ArrayList<ImageItem> shownItems = new ArrayList<>();

            ArrayList<ImageItem> imgItemArray = categories.get(position).getItems();
            for (ImageItem imageItem : imgItemArray) {
                // Null or empty image names are skipped, in both lists, so each URL stays beside
                // its item.
                if (imageItem.getThumbnail() != null && !imageItem.getThumbnail().isEmpty()) {

                    // Each URL is MyApplication.thumbBaseUrl followed by the item's image
                    // name.
                    catImagesArray.add(MyApplication.thumbBaseUrl+imageItem.getThumbnail());
                    shownItems.add(imageItem);
                    Log.e("catImagesArray",MyApplication.thumbBaseUrl+imageItem.getThumbnail());
                }
            }
            // A new adapter and horizontal layout manager are made on every bind, including when a
            // holder is recycled for another category.
            CategoryImagesAdapter categoryImagesAdapter = new CategoryImagesAdapter(context, catImagesArray, shownItems,categories.get(position).getName());
            holder.imagesView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            holder.imagesView.setAdapter(categoryImagesAdapter);
        } else {
            holder.titleView.setText(null);
            holder.imagesView.setAdapter(null);
        }

        // The listener captures the position given to this bind and reads the category from the
        // current list at click time.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ISTimerAdf","==>> "+MyApplication.getInstance().timerExpired);
                Log.e("ISTimerAdf","isintersual==>> "+MyApplication.getInstance().isNetworkConnected());
                // Assigned before either branch runs, so MyApplication holds this list by the time
                // showCategoryAdThenOpen is called.
                MyApplication.getInstance().categoryList = categories;

                // The ad path needs all three conditions: the config value (default "1" when
                // absent) is not "off", the network is connected, and checkAdTimer returns true.
                // For example, a value of "off" sends even an online tap straight to the activity
                // launch.
                if((!AdConfig.getInstance(context).getString("tag_mediation_of_intersial_ads_for_all_screen", "1").equals("off"))&&MyApplication.getInstance().isNetworkConnected()&&MyApplication.getInstance().checkAdTimer()){
                    MyApplication.getInstance().showCategoryAdThenOpen(context,5,position);
                    Log.e("AD_DISPLAY","AD LOAD EXIST");
                }else {
                    Log.e("AD_DISPLAY","NOT SHOW AD ELSE EXIST");

                    Intent intent = new Intent(context, CategoryLevelActivity.class);
                    // Gson turns the item list into a JSON array string under this key, with the
                    // category name passed beside it.
                    intent.putExtra("themeModelArrayListJson", new Gson().toJson(categories.get(position).getItems())); // Serialize the category's item list
                    intent.putExtra("clickedCategoryName", categories.get(position).getName());

                    context.startActivity(intent);
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder and reused on every bind of that holder.
         */
        TextView titleView, moreView;
        RecyclerView imagesView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvCategoryName);
            moreView = itemView.findViewById(R.id.tvMore);
            imagesView = itemView.findViewById(R.id.rvCategoryImages);
        }
    }
}
