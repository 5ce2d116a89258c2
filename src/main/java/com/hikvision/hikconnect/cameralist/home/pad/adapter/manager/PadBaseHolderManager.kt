/*
 * Sizes pad-style list cards. Before each card is laid out, updateCardLayout reads one shared
 * PadItemCardParamsCache, creating it lazily under a class lock. It copies the cached height and
 * width into the item view's layout params. Every card bound through a subclass therefore gets the
 * same dimensions.
 */
package com.hikvision.hikconnect.cameralist.home.pad.adapter.manager

import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager
import com.hikvision.hikconnect.cameralist.home.pad.common.PadItemCardParamsCache
import unnamed.ItemViewHolder

/**
 * Pad类型的item holder管理器，设置pad item卡片的layout params
 */
abstract class PadBaseHolderManager<DATA, VH: ItemViewHolder> : BaseViewHolderManager<DATA, VH>() {

    /**
     * 更新卡片的大小参数
     */
    override fun updateCardLayout(data: DATA, viewHolder: VH) {
        val itemView: View = viewHolder.itemView
        val layoutParams: ViewGroup.LayoutParams = itemView.layoutParams
        // 双重检查锁创建缓存单例
        if (PadItemCardParamsCache.instance == null) {
            // The lock is the cache class object. The inner null check stops a thread that waited
            // on the lock from replacing an instance another thread just created.
            synchronized(PadItemCardParamsCache::class) {
                if (PadItemCardParamsCache.instance == null) {
                    PadItemCardParamsCache.instance = PadItemCardParamsCache()
                }
            }
        }
        // Height and width come from the single cached instance, so changing card size means
        // changing the cache rather than this holder.
        layoutParams.height = PadItemCardParamsCache.instance!!.cardHeight
        if (PadItemCardParamsCache.instance == null) {
            synchronized(PadItemCardParamsCache::class) {
                if (PadItemCardParamsCache.instance == null) {
                    PadItemCardParamsCache.instance = PadItemCardParamsCache()
                }
            }
        }
        layoutParams.width = PadItemCardParamsCache.instance!!.cardWidth
        // Assigning the params back to the view makes Android re-lay out the card with the new
        // size. Mutating the object alone does not request that.
        itemView.layoutParams = layoutParams
    }
}
