// Replacement for BaseRecyclerViewAdapterHelper 3.x's OnItemLongClickListener (not served): called
// with the adapter, the row view and its position when a row is long-pressed; true consumes the press.
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickListener {
    boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
