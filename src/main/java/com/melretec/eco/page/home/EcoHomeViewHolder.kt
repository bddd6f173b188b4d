/*
 * Binds one home-feed item's background, either an image or a video, and drives video playback
 * from the holder's pause, resume and destroy callbacks. setData clears the previous media, then
 * loads the image or starts a cached video player. onResume rewinds and replays the video, and
 * onPause pauses and rewinds it. While the item is visible, the detail data for its baseId is also
 * fetched ahead of time. The bgVideo view's VISIBLE state is the shared flag that tells every
 * media method whether a player is in use.
 */
package com.melretec.eco.page.home

import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.lib.thread.ThreadPoolUtil
import com.cysalix.lib.utils.LogUtil
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.mixc.PlayerFactory
import com.cysalix.mixc.TextHelper
import com.melretec.basecommonlib.view.mcplayer.McSimpleVideoView
import com.melretec.eco.R
import com.melretec.eco.databinding.ItemEcoHomeBinding
import com.melretec.eco.restful.EcoFlashRestfulTool
import com.melretec.eco.restful.RequestType

class EcoHomeViewHolder(itemView: View, val viewBinding: ItemEcoHomeBinding, val callback: ((eventId: Int?, params: Any?) -> Any)?) : BaseKotlinRecyclerViewHolder<EcoHomeItemMode>(itemView) {
    var mData: EcoHomeItemMode? = null
    /**
     * True between onResume and onPause; initPlayer passes it to playWithCache along with the url.
     */
    var isVisiable = false
    /**
     * Registered on the view's context when that context is a LifecycleOwner, so the player is
     * released and the observer removed when the host is destroyed.
     */
    private val lifeObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            destroyAllMedia()
            removeObserver()
        }
    }

    private fun removeObserver() {
        val context = viewBinding.root.context
        if (context is LifecycleOwner) {
            context.lifecycle?.removeObserver(lifeObserver)
        }
    }

    private fun addObserver() {
        val context = viewBinding.root.context
        if (context is LifecycleOwner) {
            context.lifecycle?.addObserver(lifeObserver)
        }
    }

    override fun setData(data: EcoHomeItemMode?) {
        LogUtil.d("ecohome","setData =" + mBasePosition + " index=" +data?.cCPARAM_INDEX)
        // Called on every bind; Lifecycle.addObserver ignores an observer that is already
        // registered, so repeated binds do not stack observers.
        addObserver()
        mData = data
        viewBinding.bgImg.visibility = View.GONE
        // Runs before bgVideo is hidden because destroyAllMedia only clears the player while the
        // view is still VISIBLE; swapping the order would leave the previous item's player alive.
        destroyAllMedia()
        viewBinding.bgVideo.visibility = View.GONE
        data?.background?.apply {
            when (TextHelper.getMediaType(type)) {
                TextHelper.TYPE_IMAGE -> {
                    viewBinding.bgImg.visibility = View.VISIBLE
                    ImageLoader.newInstance(context).setOriImage(viewBinding.bgImg, url, R.drawable.transparent,
                            R.drawable.transparent, null)
                }
                TextHelper.TYPE_VIDEO -> {
                    url?.run {
                        viewBinding.bgVideo.visibility = View.VISIBLE
                        // Event 7 reports that this position shows a video; event 6 is sent when
                        // there is no video, when playback ends or when it fails.
                        callback?.invoke(7,mBasePosition)
                        initPlayer(viewBinding.bgVideo, this, PlayActionImp(true))
                    }
                }
            }
        }
    }


    private fun stop(videoView: McSimpleVideoView) {
        videoView.pause()
        videoView.seekTo(0)
    }

    private fun stopAllMedia() {
        if (viewBinding.bgVideo.visibility == View.VISIBLE)
            stop(viewBinding.bgVideo)
    }

    private fun destroyAllMedia() {
        if (viewBinding.bgVideo.visibility == View.VISIBLE)
            viewBinding.bgVideo.clearPlayer(true)
    }

    private fun cancelPreloadDetail(){
        ThreadPoolUtil.removeCallbacks(myRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyAllMedia()
        removeObserver()
    }

    override fun onPause() {
        super.onPause()
        isVisiable = false
        stopAllMedia()
        cancelPreloadDetail()
    }

    override fun onResume() {
        super.onResume()
        isVisiable = true
        playAllMedia()
        preloadDetail()
    }

    private fun initPlayer(videoView: McSimpleVideoView, url: String, listener: McSimpleVideoView.PlayActionListener) {
        videoView.setReportPage(ResourceUtils.getString(R.string.eco_datastatistics_flash_home))
        // A player is created only when the view has none, so rebinding the same holder reuses its
        // player.
        if (!videoView.hasPlayer())
            videoView.setPlayer(PlayerFactory.createPlayer(context),true)
        videoView.playWithCache(url, isVisiable)
        videoView.setPlayActionListener(listener)
    }

    private fun playAllMedia() {
        if (viewBinding.bgVideo.visibility == View.VISIBLE) {
            reStart(viewBinding.bgVideo)
            callback?.invoke(7,mBasePosition)
        }else{
            callback?.invoke(6,mBasePosition)
        }
    }

    private fun reStart(videoView: McSimpleVideoView) {
        // An idle player (for example after an error or after being cleared) has to be prepared
        // again before it can play; otherwise it is only rewound and resumed.
        if (videoView.playbackState == Player.STATE_IDLE) {
            videoView.play()
            videoView.prepare()
            videoView.seekTo(0)
        } else {
            videoView.seekTo(0)
            videoView.play()
        }
    }

    /**
     * If the detail is already in cacheDetailData, the network refresh is delayed by myRunnable;
     * otherwise it is requested at once. A null or blank baseId does nothing.
     */
    private fun preloadDetail(){
        val detailId = mData?.baseId
        if (!detailId.isNullOrBlank()){
            // Already cached: refresh it from the network after a short delay
            if (EcoFlashRestfulTool.instance.cacheDetailData.containsKey(detailId)){
                ThreadPoolUtil.postMainDelayed(myRunnable,1000)
            }else{
                EcoFlashRestfulTool.instance.requestDetailInfo(detailId,RequestType.OnlyNetwork,null,true)
            }
        }
    }


    /**
     * Posted on the main thread with a 1000 ms delay and removed in onPause, so a holder paused
     * within a second of resuming never sends the refresh. It reads mData when it runs, not when
     * it is posted.
     */
    var myRunnable = Runnable {
        val detailId = mData?.baseId
        if (!detailId.isNullOrBlank()){
            EcoFlashRestfulTool.instance.requestDetailInfo(detailId,RequestType.OnlyNetwork,null,true)
        }
    }

    private inner class PlayActionImp(val needCallback: Boolean) : McSimpleVideoView.PlayActionListener {
        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            // Without needCallback, state changes are passed to the superclass only and no event
            // is sent.
            if (!needCallback) return
            if (state == Player.STATE_ENDED) {
                callback?.invoke(6,mBasePosition)
            }
        }

        override fun onPlayError(error: PlaybackException?) {
            super.onPlayError(error)
            LogUtil.e("ecohome","$mBasePosition index=" + mData?.cCPARAM_INDEX + " error= " + error)
            if (needCallback){
                callback?.invoke(6,mBasePosition)
            }

        }
    }
}
