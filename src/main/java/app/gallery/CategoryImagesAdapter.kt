/*
 * Shows up to four pictures of one category in a grid and turns a tap into an opened picture.
 * Cells 0 to 2 load a picture from catImagesArray, but a tap takes the item name from
 * themeModelArrayList at the same index, so the two lists must line up. A tap looks for
 * filesDir/<category>/<name>. If the file exists, MainCameraAct opens directly or through
 * showCategoryAdThenOpen; if not, downloadImage fetches it behind a progress dialog and then takes
 * the same route. Cell 3 passes the whole list to CategoryLevelActivity, and the click handler and
 * download callbacks share currentFile and progressDialog.
 */
package app.gallery

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bit.aidrawsketch.aidrawing.MyApplication
import com.bit.aidrawsketch.aidrawing.R
import com.bit.aidrawsketch.aidrawing.activity.CategoryLevelActivity
import com.bit.aidrawsketch.aidrawing.activity.MainCameraAct
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.dorletia.AdConfig

import java.io.File

import downloader.DownloadError
import downloader.DownloadListener
import downloader.ImageDownloader
import downloader.DownloadProgress
import model.ImageItem
import utils.NetworkUtils
import utils.PrefsHelper

/**
 * catImagesArray supplies the thumbnail URLs. themeModelArrayList supplies the item names used for
 * downloads and is passed on from cell 3. clickedCategoryName is both the storage subfolder and an
 * extra for CategoryLevelActivity.
 */
class CategoryImagesAdapter(
    private val context: Context,
    private val catImagesArray: ArrayList<String>,
    private val themeModelArrayList: ArrayList<ImageItem>,
    private val clickedCategoryName: String,
) : RecyclerView.Adapter<CategoryImagesAdapter.ThumbnailHolder>() {

    /**
     * Only downloadImage with favorite true changes this list. Nothing in this class reads
     * "fav_array" back, so each adapter starts from an empty list, and its first toggle saves a
     * list that holds just that one path.
     */
    var favoriteList: ArrayList<String>? = ArrayList()
    /**
     * Holds the target of the latest tap. The click handler sets it and onDownloadComplete reads
     * it, so it stays null until a cell other than 3 is tapped.
     */
    var currentFile: File? = null
    /**
     * Holds the dialog from the most recent downloadImage call. Each call replaces it, and the
     * callbacks dismiss whatever it holds when they run.
     */
    var progressDialog: AlertDialog? = null


    /**
     * Holds the three views of one cell. The overlay and the count text show only on the fourth
     * cell of a category with more than four pictures.
     */
    inner class ThumbnailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val catImage: ShapeableImageView = itemView.findViewById(R.id.ivCatImage)
        val remainingText: TextView = itemView.findViewById(R.id.tvRemainingCatImages)
        val blackOverlay: ShapeableImageView = itemView.findViewById(R.id.ivBlack50)
    }


    /**
     * Four cells at most, one per picture: a category with fewer pictures shows fewer cells.
     */
    override fun getItemCount(): Int {
        return minOf(4, catImagesArray.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_rv_data_cat_images, null)
        return ThumbnailHolder(view)
    }

    override fun onBindViewHolder(holder: ThumbnailHolder, position: Int) {

        // getItemCount caps the count at four, so this holds for every bound position.
        if (position < 4) {
            Glide.with(context)
                .load(catImagesArray[position])
                .error(R.drawable.app_icon)
                .into(holder.catImage)
        }


        // Worked example: with 10 pictures, cells 0 to 3 show pictures 0 to 3 and cell 3 reads
        // "+7". That number counts the picture under the overlay plus the six that are never
        // shown.
        if (catImagesArray.size > 4) {
            if (position == 3) {
                holder.remainingText.visibility = View.VISIBLE
                holder.blackOverlay.visibility = View.VISIBLE
                // Show the remaining number of images
                val remainingImages = catImagesArray.size - 3
                holder.remainingText.text = "+$remainingImages"
            } else {
                // Holders are recycled, so cells other than 3 must hide any overlay that a reused
                // holder may still show.
                holder.remainingText.visibility = View.GONE
                holder.blackOverlay.visibility = View.GONE
            }
        } else {

            // With four pictures or fewer no overlay is wanted, but a recycled holder may still
            // have it visible.
            holder.remainingText.visibility = View.GONE
            holder.blackOverlay.visibility = View.GONE
        }

        // The listener keeps the position from this bind, and the code below reads that position.
        holder.itemView.setOnClickListener {
            // Cell 3 opens the level screen whenever it exists. This includes a category with
            // exactly four pictures, where no overlay is drawn.
            if (position == 3) {
                val intent = Intent(context, CategoryLevelActivity::class.java)
                // The full item list, not only the four shown, goes to the next screen as JSON.
                val imageArrayListJson = Gson().toJson(themeModelArrayList)
                intent.putExtra("themeModelArrayListJson", imageArrayListJson)
                intent.putExtra("clickedCategoryName", clickedCategoryName)
                context.startActivity(intent)
            } else {

                // The event name uses the count before the increment below. With secondLaunchCount
                // at 2 the event is "Cat_Image_Click_2" and the count becomes 3.
                MyApplication.getInstance().logEvent(
                    "Cat_Image_Click" + "_" + MyApplication.getInstance().secondLaunchCount,
                    Bundle()
                )

                MyApplication.getInstance().interstitialCount += 1
                MyApplication.getInstance().secondLaunchCount += 1
                Log.e(
                    "subcatClickCount",
                    MyApplication.getInstance().secondLaunchCount.toString()
                )


                // The item name is both the URL suffix and the local file name, so a saved file is
                // found again by the same name.
                val url = MyApplication.imageBaseUrl + themeModelArrayList[position].getName()

                val fileName = themeModelArrayList[position].getName()

                val storageDir: File? = context.getExternalFilesDir(null)

                // Files are stored per category in internal storage as filesDir/<category>/<name>.
                var fullPathWithName = File(context.filesDir, clickedCategoryName).absolutePath + File.separator + fileName
                var file = File(fullPathWithName)
                // onDownloadComplete reads this field, not the local, to find the finished file, so it
                // must be set before downloadImage runs.
                currentFile = file

                // A saved file opens without any network call.
                if (file.exists()){

                    fullPathWithName = file.absolutePath
                    MyApplication.getInstance().imagePath = fullPathWithName
                    // While timerExpired is false, no ad is considered and the camera screen opens
                    // at once.
                    if (!MyApplication.getInstance().timerExpired) {
                        val intent = Intent(context, MainCameraAct::class.java)
                        intent.putExtra("ImagePath", fullPathWithName)
                        intent.putExtra("TYPE", "")
                        intent.putExtra("IsFrom", "NOT")
                        context.startActivity(intent)
                    } else if (AdConfig.getInstance(context)
                            .getString("tag_mediation_of_intersial_ads_for_all_screen", "1") != "off" && MyApplication.getInstance()
                            .isNetworkConnected && MyApplication.getInstance().checkAdTimer()
                    ) {
                        // This ad route needs three things: the remote flag is anything but "off"
                        // (it reads "1" when unset), the device is connected, and checkAdTimer
                        // returns true. The call is given no path; imagePath was set above before
                        // this branch is chosen.
                        MyApplication.getInstance().showCategoryAdThenOpen(context, 3, 0)
                        Log.e("AD_DISPLAY", "AD LOAD EXIST")
                    } else {
                        Log.e("AD_DISPLAY", "NOT SHOW AD ELSE EXIST")
                        val intent = Intent(context, MainCameraAct::class.java)
                        intent.putExtra("ImagePath", fullPathWithName)
                        intent.putExtra("TYPE", "")
                        intent.putExtra("IsFrom", "NOT")
                        context.startActivity(intent)
                    }

                }else{
                    // downloadImage gets the folder and the name separately, and the downloader
                    // joins them with a separator.
                    fullPathWithName = File(context.filesDir, clickedCategoryName).absolutePath
                    downloadImage(url, fullPathWithName, fileName, position,false,holder)
                }

            }
        }



    }

    /**
     * Does nothing but show a toast when offline. Otherwise it shows a non-cancelable dialog that
     * only onDownloadComplete or onError dismiss. With favorite true, the finished path is toggled in
     * favoriteList instead of opened.
     */
    fun downloadImage(
        url: String?,
        directoryPath: String,
        filename: String?,
        position: Int,
        favorite: Boolean,
        holder: ThumbnailHolder?
    ) {

        // When offline, no dialog appears and nothing is downloaded.
        if (NetworkUtils.isNetworkAvailable(context)) {

            val builder = AlertDialog.Builder(context, R.style.fullscreenalert)
            builder.setView(R.layout.progress_dialog)
            // Because the dialog can't be cancelled, it stays on screen until a callback dismisses
            // it.
            builder.setCancelable(false)
            progressDialog = builder.create()
            val window: Window? = progressDialog!!.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog!!.show()

            // Start and pause are ignored and progress is only logged. Only completion and error
            // change what the user sees.
            ImageDownloader.download(url, directoryPath+File.separator, filename).build()
                    .setOnStartListener{}
                    .setOnPauseListener { }
                    .setOnCancelListener(DownloadCancelListener()).setOnProgressListener { progress: DownloadProgress? ->
                        Log.e("Progress", progress.toString())
                    }
                    .start(object : DownloadListener {

                        @SuppressLint("SuspiciousIndentation")
                        override fun onDownloadComplete() {

                            Log.e("Download ", "final complate ==> ")
                            Log.e("filepath", currentFile!!.absolutePath)

                            val path = currentFile!!.absolutePath

                            // Toggle: a path already in the list is removed, otherwise it is
                            // added, and the whole list is saved as JSON under "fav_array". For
                            // example, ["a"] toggled with "a" saves "[]".
                            if (favorite) {
                                if (favoriteList == null) {
                                    favoriteList = ArrayList()
                                }
                                if (favoriteList!!.contains(path)) {
                                    favoriteList!!.remove(path)
                                    val json = Gson().toJson(favoriteList)
                                    PrefsHelper.getInstance(context).putString("fav_array", json)
                                } else {
                                    favoriteList!!.add(path)
                                    val json = Gson().toJson(favoriteList)
                                    PrefsHelper.getInstance(context).putString("fav_array", json)
                                }
                            } else {
                                // Same ad choice as for a saved file, but without the timerExpired
                                // check, so a fresh download may go through the ad route.
                                MyApplication.getInstance().imagePath = path
                                if (AdConfig.getInstance(context)
                                        .getString("tag_mediation_of_intersial_ads_for_all_screen", "1") != "off" &&
                                    MyApplication.getInstance().isNetworkConnected && MyApplication.getInstance().checkAdTimer()
                                ) {
                                    MyApplication.getInstance().showCategoryAdThenOpen(context, 3, 0)
                                } else {
                                    val intent = Intent(context, MainCameraAct::class.java)
                                    intent.putExtra("ImagePath", path)
                                    intent.putExtra("TYPE", "")
                                    intent.putExtra("IsFrom", "NOT")
                                    context.startActivity(intent)
                                }
                            }

                            // Dismissed after the next screen is started or the favorite is saved.
                            progressDialog!!.dismiss()
                        }

                        override fun onError(error: DownloadError) {
                            // A failed download closes the dialog and tells the user.
                            progressDialog!!.dismiss()
                            Toast.makeText(context, "Download failed !", Toast.LENGTH_SHORT).show()

                        }
                    })
        } else {
            Toast.makeText(context, "No Internet !", Toast.LENGTH_SHORT).show()
        }
    }





}
