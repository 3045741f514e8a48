/*
 * Shows up to four thumbnails of one category level through view binding and turns a tap into
 * either a "see all" screen or an opened picture. Thumbnails come from thumbBaseUrl plus each
 * item's thumbnail. Taps on cells 0 to 2 look for filesDir/<category>/<name> and open
 * MainCameraAct, directly or through showCategoryAdThenOpen, downloading the file first when it is
 * missing. Cell 3 stores the list, folder and level on MyApplication and opens SeeAllAct or takes
 * the ad route. currentFile carries the target from the click to the download callback, and each
 * download owns its own dialog.
 */
package app.gallery

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ListItemBinding

import com.bit.aidrawsketch.aidrawing.MyApplication
import com.bit.aidrawsketch.aidrawing.R
import com.bit.aidrawsketch.aidrawing.activity.MainCameraAct
import com.bit.aidrawsketch.aidrawing.activity.SeeAllAct
import com.bumptech.glide.Glide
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
 * A single list drives both the thumbnails and the downloads. clickedCategoryName names the
 * storage folder, and categoryLevel is passed through to SeeAllAct.
 */
class CategoryLevelImagesAdapter(
    private val context: Context,
    private val categoryLevelImagesArrayList: ArrayList<ImageItem>,
    private val clickedCategoryName: String,
    private val categoryLevel: String
) : RecyclerView.Adapter<CategoryLevelImagesAdapter.BindingHolder>() {

    /**
     * Wraps the generated binding, so views are reached as binding fields rather than by id
     * lookups.
     */
    class BindingHolder(val binding: ListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Only the favorite branch of downloadImage changes this list. It starts empty, and nothing
     * here reads the saved "fav_array" back.
     */
    private var favoriteList: ArrayList<String>? = ArrayList()
    /**
     * Set by each tap on cells 0 to 2 and read by onDownloadComplete. It is null before the first
     * such tap.
     */
    private var currentFile: File? = null

    override fun getItemCount(): Int {
        // Caps the grid at four cells: 7 items give 4, 2 items give 2, and an empty list gives
        // none.
        return if (categoryLevelImagesArrayList.size > 4) {
            4
        } else {
            categoryLevelImagesArrayList.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val view = LayoutInflater.from(context)
        // Inflated against the parent without attaching it, so the XML root's layout params are
        // applied and RecyclerView adds the view itself.
        val binding = ListItemBinding.inflate(view, parent, false)



        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {

        // Logs the same thumbnail URL that Glide loads below.
        Log.e(
            "InnerCategoryLevelImagesAdapter",
            MyApplication.thumbBaseUrl + categoryLevelImagesArrayList[position].getThumbnail()
        )

        // Always true, since getItemCount never goes above four.
        if (position < 4) {


            Glide.with(context).load(
                MyApplication.thumbBaseUrl + categoryLevelImagesArrayList[position].getThumbnail()
            ).error(R.drawable.app_icon).into(holder.binding.ivCatImage)
        }


        if (categoryLevelImagesArrayList.size > 4) {
            if (position == 3) {
                holder.binding.tvRemainingCatImages.visibility = View.VISIBLE
                holder.binding.ivBlack50.visibility = View.VISIBLE
                // Counts the overlaid item plus those never shown: 9 items give "+ 6". The text
                // has a space after the plus sign.
                holder.binding.tvRemainingCatImages.text = "+ " + (categoryLevelImagesArrayList.size - 3).toString()


            } else {
                // Reset for recycled holders that showed the overlay before.
                holder.binding.tvRemainingCatImages.visibility = View.GONE
                holder.binding.ivBlack50.visibility = View.GONE
            }
        } else {

            // Four items or fewer never need the overlay, but a reused holder may still show it.
            holder.binding.tvRemainingCatImages.visibility = View.GONE
            holder.binding.ivBlack50.visibility =  View.GONE
        }


        // Keeps the position from bind time. Position 3 leads to the level screen even with
        // exactly four items, where no overlay is shown.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                if (position == 3) {

                    // The event name uses firstLaunchCount before its increment: at 0 it is
                    // "Cat_Click_0" and the count becomes 1.
                    MyApplication.getInstance().logEvent(
                        "Cat_Click" + "_" + MyApplication.getInstance().firstLaunchCount,
                        Bundle()
                    )


                    MyApplication.getInstance().interstitialCount += 1

                    MyApplication.getInstance().firstLaunchCount += 1
                    // List, folder and level are stored on MyApplication before the ad check. The
                    // ad call receives only two numbers, while the direct route below also sends
                    // all three as extras.
                    val imageArrayListJson = Gson().toJson(categoryLevelImagesArrayList)
                    MyApplication.getInstance().arrayListJson = imageArrayListJson
                    MyApplication.getInstance().folderName = clickedCategoryName
                    MyApplication.getInstance().categoryLevel = categoryLevel

                    // A second event is named after the category itself.
                    MyApplication.getInstance().logEvent(
                        clickedCategoryName,
                        Bundle()
                    )

                    // The ad route runs only when the remote flag is not "off" (default "1"), the
                    // device is connected, and checkAdTimer allows it.
                    if (AdConfig.getInstance(context)
                            .getString("tag_mediation_of_intersial_ads_for_all_screen", "1") != "off"
                        &&MyApplication.getInstance().isNetworkConnected
                            && MyApplication.getInstance().checkAdTimer()) {

                        // Passes 10 here, where picture taps pass 3.
                        MyApplication.getInstance().showCategoryAdThenOpen(context, 10, 0)

                    } else {

                        val intent = Intent(context, SeeAllAct::class.java)
                        intent.putExtra("folderName", clickedCategoryName)
                        intent.putExtra("arrayListJson", imageArrayListJson)
                        intent.putExtra("categoryLevel", categoryLevel)
                        // Start the new activity
                        context.startActivity(intent)

                    }
                } else {

                    // Same counting pattern as for cell 3, but with secondLaunchCount.
                    MyApplication.getInstance().logEvent(
                        "Cat_Image_Click" + "_" + MyApplication.getInstance().secondLaunchCount,
                        Bundle()
                    )

                    MyApplication.getInstance().interstitialCount += 1
                    MyApplication.getInstance().secondLaunchCount += 1


                    // The item name is both the URL suffix and the local file name.
                    val url = MyApplication.imageBaseUrl + categoryLevelImagesArrayList[position].getName()

                    val fileName = categoryLevelImagesArrayList[position].getName()

                    val storageDir: File = context.filesDir

                    val folder = File(storageDir, clickedCategoryName)
                    val fullPathWithName = folder.toString() + File.separator + fileName
                    // Set before downloadImage because onDownloadComplete reads this field for the
                    // finished path.
                    currentFile = File(fullPathWithName)
                    // A saved file skips the download and goes straight to the ad choice, with no
                    // timerExpired check.
                    if (currentFile!!.exists()) {
                        MyApplication.getInstance().imagePath =
                            currentFile!!.absolutePath
                        Log.e("Conter", "${MyApplication.getInstance().secondLaunchCount} is even.")

                        if (AdConfig.getInstance(context)
                                .getString("tag_mediation_of_intersial_ads_for_all_screen", "1") != "off" &&
                            MyApplication.getInstance().isNetworkConnected && MyApplication.getInstance().checkAdTimer()) {

                            // imagePath was set above, and this call gets no path of its own.
                            MyApplication.getInstance().showCategoryAdThenOpen(context, 3, 0)

                        } else {
                            val intent = Intent(context, MainCameraAct::class.java)
                            Log.e("IMAGE_PATH==>1", currentFile!!.absolutePath)
                            // This route sends "1"; the download route sends "3" instead.
                            intent.putExtra("ImagePaSS", "1")
                            intent.putExtra("ImagePath", currentFile!!.absolutePath)
                            intent.putExtra("TYPE", "")
                            intent.putExtra("IsFrom", "NOT")
                            context.startActivity(intent)
                        }

                        Log.e("filepath", currentFile!!.absolutePath)



                        Log.e("Exist", "Path exists")
                    } else {
                        Log.e("Exist", "Path does not exist")


                        // Passes the folder rather than the full path; currentFile already holds
                        // the full path for the callback.
                        downloadImage(
                            url,
                            File(storageDir, clickedCategoryName).absolutePath,
                            fileName,
                            position,
                            false,
                            holder
                        )

                    }
                }
            }
        })
    }


    /**
     * Does nothing but show a toast when offline. The dialog is local to this call and closed by
     * onDownloadComplete or onError. With favorite true, the path is toggled in "fav_array" instead of
     * opened.
     */
    private fun downloadImage(
        url: String,
        filepath: String,
        filename: String,
        position: Int,
        favorite: Boolean,
        holder: BindingHolder
    ) {
        // When offline, only a toast appears.
        if (NetworkUtils.isNetworkAvailable(context)) {

            val dialogBuilder = AlertDialog.Builder(context, R.style.fullscreenalert)
            dialogBuilder.setView(R.layout.progress_dialog)
            dialogBuilder.setCancelable(false)
            // The dialog is local to this call, so each download dismisses its own dialog even if
            // another download has started since.
            val alertDialog: android.app.AlertDialog = dialogBuilder.create()

            val window = alertDialog.window
            // The window can be null, so the transparent background is set only when a window
            // exists.
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            alertDialog.show()

            val downloadId = ImageDownloader.download(
                url,
                "$filepath${File.separator}",
                filename
            )
                .build()
                .setOnStartListener {

                }
                .setOnPauseListener {

                }
                .setOnCancelListener(DownloadCancelListener())
                .setOnProgressListener { progress: DownloadProgress ->
                    Log.e("Progress", progress.toString())
                }
                .start(object : DownloadListener {

                    // Closes the dialog, tells the user and logs the error flags.
                    override fun onError(error: DownloadError) {
                        alertDialog.dismiss()
                        Toast.makeText(context, "Download failed !", Toast.LENGTH_SHORT).show()
                        Log.e("Download ", " ==> " + error.isServerError())
                        Log.e("Download ", " ==> " + error.isConnectionError())
                        Log.e("Download ", " ==> " + error.getDetails())

                    }

                    @SuppressLint("WrongConstant")
                    override fun onDownloadComplete() {

                        Log.e("Download ", "final complate ==> ")
                        Log.e("filepath", currentFile!!.absolutePath)

                        val path = currentFile!!.absolutePath

                        // Toggle: a path already present is removed and an absent path is added.
                        // The full list is saved as JSON under "fav_array" and read straight back
                        // for the log. For example, an empty list with "a" saves ["a"].
                        if (favorite) {
                            if (favoriteList == null) {
                                favoriteList = ArrayList()
                            }
                            if (favoriteList!!.contains(path)) {
                                favoriteList!!.remove(path)
                                val json = Gson().toJson(favoriteList)
                                val preferencesHelper = PrefsHelper.getInstance(context)
                                preferencesHelper.putString("fav_array", json)
                                Log.e(
                                    "favArrayList_PREF_1",
                                    preferencesHelper.getString("fav_array", "").toString()
                                )
                                Log.e("favArrayList", Gson().toJson(favoriteList))
                            } else {
                                favoriteList!!.add(path)
                                val json = Gson().toJson(favoriteList)
                                val preferencesHelper = PrefsHelper.getInstance(context)
                                preferencesHelper.putString("fav_array", json)
                                Log.e(
                                    "favArrayList_PREF_0",
                                    preferencesHelper.getString("fav_array", "").toString()
                                )
                                Log.e("favArrayList", Gson().toJson(favoriteList))
                            }
                        } else {
                            // imagePath is set before the ad choice; the ad call below is passed
                            // no path.
                            MyApplication.getInstance().imagePath = path

                            Log.e("Conter", "$position is even.")

                            // Same ad test as for a tap on a saved file.
                            if (AdConfig.getInstance(context)
                                    .getString("tag_mediation_of_intersial_ads_for_all_screen", "1") != "off" &&
                                MyApplication.getInstance().isNetworkConnected && MyApplication.getInstance().checkAdTimer()) {

                                MyApplication.getInstance().showCategoryAdThenOpen(context, 3, 0)

                            } else {

                                val intent = Intent(context, MainCameraAct::class.java)
                                Log.e("IMAGE_PATH==>3", path)
                                // Marks this route with "3".
                                intent.putExtra("ImagePaSS", "3")
                                intent.putExtra("ImagePath", path)
                                intent.putExtra("TYPE", "")
                                intent.putExtra("IsFrom", "NOT")

                                context.startActivity(intent)
                            }


                        }


                        // Dismissed only after the next screen is started or the favorite is
                        // saved; on error, onError dismisses it instead.
                        alertDialog.dismiss()


                    }
                })


        } else {
            Toast.makeText(context, "No Internet !", Toast.LENGTH_SHORT).show()


        }

    }


}
