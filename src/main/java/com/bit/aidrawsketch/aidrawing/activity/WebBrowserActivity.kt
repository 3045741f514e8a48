/*
 * Shows a web image search in a WebView and turns a tap on a result carrying an image link into a
 * local copy that opens in the camera screen. The WebViewClient intercepts each navigation, reads
 * the imgurl query parameter, sets the downloading flag and hands the value to ImageDownloader.
 * The file lands in the app's internal WebBrowser folder under a timestamped name. On completion
 * its path goes to MyApplication and to MainCameraAct as an extra. Back presses walk the WebView
 * history before leaving the screen.
 */
package com.bit.aidrawsketch.aidrawing.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.bit.aidrawsketch.aidrawing.databinding.ActivityWebBrowserBinding
import com.bit.aidrawsketch.aidrawing.MyApplication
import com.dorletia.AdLog
import downloader.DownloadError
import downloader.DownloadListener
import downloader.DownloadProgress
import downloader.ImageDownloader
import java.io.File

@Suppress("DEPRECATION")
class WebBrowserActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebBrowserBinding

    @RequiresApi(Build.VERSION_CODES.R)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MyApplication.getInstance().setTransparentStatusBar(this)

        MyApplication.getInstance().webBrowserAct = this

        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.settings.javaScriptEnabled = false
        binding.webView.webChromeClient = WebChromeClient()

        binding.webView.settings.apply {
            javaScriptEnabled = false
            allowFileAccess = true
        }

        // Set a WebViewClient to intercept URL clicks
        binding.webView.webViewClient = object : WebViewClient() {
            @RequiresApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Returning false lets the WebView load the URL, which happens while downloading
                // is set or when there is no imgurl parameter. Returning true cancels the page
                // load and starts the download instead.
                val url = request.url.toString()
                AdLog.logError("sssss", " lla$url")

                val isImageReady = !isDownloading()
                if (isImageReady) {
                    val parsedUri: Uri = Uri.parse(url)
                    AdLog.logError("gggggg", " 1 $parsedUri")
                    // Returns the decoded parameter value, or null when the parameter is absent.
                    val hdImageUrl = parsedUri.getQueryParameter("imgurl")
                    AdLog.logError("gggggg", " 2 $hdImageUrl")

                    if (hdImageUrl != null) {
                        // Set before the download starts, so later taps fall through to normal
                        // navigation instead of starting a parallel download.
                        setDownloading(true)
                        AdLog.logError("gggggg", " hd $hdImageUrl")
                        downloadImage(hdImageUrl)
                        // Start downloading the HD image in the background
                        return true
                    }
                }
                return false
            }
        }
        binding.webView.loadUrl("https://www.google.com/search?q=Aesthetic line drawing")
    }

    private fun downloadImage(imageUrl: String) {
        // Folder under filesDir, created on first use; mkdirs also creates any missing parents.
        val folder = File(filesDir, "WebBrowser")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // Save the downloaded image to internal storage
        val folderPath = folder.absolutePath
        // The millisecond timestamp keeps names distinct between downloads; the listener captures
        // folderPath and fileName to rebuild the path.
        val fileName = "WebBrowser_" + System.currentTimeMillis() + "_image.jpg"
        val imageDownloader = ImageDownloader.download(
            imageUrl,
            folderPath,
            fileName
        ).build()
        imageDownloader
            .setOnProgressListener { downloadProgress: DownloadProgress ->
                logDownloadProgress(
                    downloadProgress
                )
            }
            .start(object : DownloadListener {
                // A failure is only logged, and no screen opens.
                override fun onError(downloadError: DownloadError?) {
                    AdLog.logError(
                        "WebBrowserActivity",
                        "Download error: " + downloadError?.getMessage()
                    )
                }

                override fun onDownloadComplete() {
                    AdLog.logError(
                        "WebBrowserActivity",
                        "Download complete: $folderPath/$fileName"
                    )
                    // Rebuilds the same path from the folder and name given to the downloader.
                    openCameraWithImage(folderPath + File.separator + fileName)
                }
            })
    }

    private fun logDownloadProgress(downloadProgress: DownloadProgress) {
        AdLog.logError(
            "WebBrowserActivity",
            "Download progress: " + downloadProgress.downloaded + "/" + downloadProgress.total
        )
    }

    private var downloading = false

    private fun openCameraWithImage(imagePath: String) {
        // The path goes both into MyApplication and into the ImagePath extra.
        MyApplication.getInstance().imagePath = imagePath
        val intent = Intent(this, MainCameraAct::class.java)
        intent.putExtra("ImagePath", imagePath)
        intent.putExtra("TYPE","")
        intent.putExtra("IsFrom","NOT")
        startActivity(intent)
    }

    fun isDownloading(): Boolean {
        return downloading
    }

    fun setDownloading(value: Boolean) {
        downloading = value
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when {
            // Goes back one page while history exists; only on the first page does back leave the
            // activity.
            binding.webView.canGoBack() -> binding.webView.goBack()
            else -> super.onBackPressed()
        }
    }
}
