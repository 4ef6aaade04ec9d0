package com.rentetec.xkapp.mvp.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter

/**
 * Kotlin Adapter基类
 * 对 [MultipleItemRvAdapter] 延迟完成初始化，并同步 Provider 数据源
 * @param <T> The type of the items in the list.
 * @param <V> A fully-qualified view holder class to be used in RecyclerView pattern.
 */
public abstract class AdvancedRvAdapter<T, V : BaseViewHolder?> protected constructor() :
    MultipleItemRvAdapter<T, V>(null) {

    override fun getItemViewType(i: Int): Int {
        // finishInitialize runs on the first view-type lookup. After it sets multiTypeDelegate,
        // this check is skipped.
        if (multiTypeDelegate == null) {
            finishInitialize()
        }
        return super.getItemViewType(i)
    }

    override fun setNewData(list: List<T>?) {
        super.setNewData(list)
        // Each provider holds its own mData reference, which would still point at the old list
        // after setNewData. Before initialization mProviderDelegate is null, so nothing is synced.
        if (mProviderDelegate != null) {
            // 同步Provider数据源
            val providersMap = mProviderDelegate.itemProviders
            val count = providersMap.size()
            for (index in 0 until count) {
                // itemProviders is keyed by view type, so it is walked by index and looked up by
                // key.
                val provider = providersMap[providersMap.keyAt(index)]
                provider.mData = mData
            }
        }
    }
}
