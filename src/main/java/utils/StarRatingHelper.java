/*
 * Keeps a star rating and redraws a row of star images to match it; setStars must run before
 * selectStar, which walks that list.
 */
package utils;

import android.widget.ImageView;

import com.bit.aidrawsketch.aidrawing.R;

import java.util.List;

/**
 * The rating stars of the rate-us dialog.
 */
public class StarRatingHelper {
    public int rating;
    private List<ImageView> stars;

    public void setStars(List<ImageView> stars) {
        this.stars = stars;
    }

    /**
     * Fills the stars up to index and empties the others; the rating becomes index + 1.
     */
    public void selectStar(int index) {
        rating = index + 1;
        for (int i = 0; i < stars.size(); i++) {
            // With five stars, index 2 fills stars 0 to 2 and empties 3 and 4, giving rating 3.
            stars.get(i).setImageResource(i <= index ? R.drawable.rating_star_fill : R.drawable.rating_star_blank);
        }
    }
}
